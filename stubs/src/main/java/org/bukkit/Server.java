// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** One server with its worlds, online players, recipes and the one plug-in it loads from plugin.yml. */
public class Server {

    private final File pluginsFolder;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<ShapedRecipe> recipes = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ItemFactory itemFactory = new ItemFactory();
    private final Logger logger = Logger.getAnonymousLogger();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println("[CONSOLE] " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };
    private JavaPlugin plugin;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                System.out.println(record.getLevel() + ": " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ItemFactory getItemFactory() {
        return itemFactory;
    }

    public Logger getLogger() {
        return logger;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public World getWorld(String name) {
        // An unknown name creates a new world here, where Bukkit's getWorld returns null.
        return worlds.computeIfAbsent(name, World::new);
    }

    public Player getPlayer(String name) {
        // Only an exact name matches, ignoring case, while Bukkit's getPlayer(String) also accepts
        // the start of an online player's name.
        return players.get(name.toLowerCase());
    }

    public Player join(String name, boolean op, String world) {
        Player player = new Player(getWorld(world), name, op);
        players.put(name.toLowerCase(), player);
        System.out.println(name + " joined " + world + (op ? " as an operator" : ""));
        return player;
    }

    public int broadcastMessage(String message) {
        System.out.println("[Broadcast] " + message);
        // Every online player gets the message here, while Bukkit sends it only to those with the
        // bukkit.broadcast.user permission.
        players.values().forEach(player -> player.sendMessage(message));
        return players.size();
    }

    public boolean addRecipe(ShapedRecipe recipe) {
        return recipes.add(recipe);
    }

    /** Puts the result of the first recipe whose shape the 3x3 grid, row by row, fills into the player's inventory. */
    public ItemStack craft(Player player, Material[] grid) {
        for (ShapedRecipe recipe : recipes) {
            String shape = String.join("", recipe.getShape());
            Material[] needed = new Material[shape.length()];
            for (int i = 0; i < needed.length; i++) {
                needed[i] = recipe.getIngredientMap().get(shape.charAt(i));
            }
            if (Arrays.equals(needed, grid)) {
                ItemStack result = recipe.getResult();
                player.getInventory().addItem(result);
                return result;
            }
        }
        return null;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void loadPlugin() throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        System.out.println("Enabling " + description.getName() + " v" + description.getVersion());
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void disablePlugin() {
        System.out.println("Disabling " + plugin.getDescription().getName());
        plugin.onDisable();
    }
}
