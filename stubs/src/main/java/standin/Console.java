// Stand-in for a Minecraft 1.12 server's console: it loads the plug-in that plugin.yml names, enables it and
// plays the server for typed lines. It is not the real server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Console {

    private static final String FORMS = "Lines: join NAME [op] [WORLD] | /slb ARGS | NAME /slb ARGS | NAME inv"
            + " | NAME place X Y Z | NAME break X Y Z | NAME craft M1 ... M9 | flow X Y Z [WORLD] | stop";

    public final Server server;

    /** Starts the server with a world named "world", its plugins folder in the given folder, and enables the plug-in. */
    public Console(File folder) throws ReflectiveOperationException {
        server = new Server(new File(folder, "plugins"));
        server.getWorld("world");
        server.loadPlugin();
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Console console = new Console(new File(args.length > 0 ? args[0] : "."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                console.handle(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        console.server.disablePlugin();
    }

    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? server.getPlayer(words[0]) : null;
        if (words[0].startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
        } else if (words[0].equals("join") && words.length > 1) {
            boolean op = words.length > 2 && words[2].equals("op");
            int world = op ? 3 : 2;
            server.join(words[1], op, words.length > world ? words[world] : "world");
        } else if (words[0].equals("flow") && words.length > 3) {
            Block block = blockAt(server.getWorld(words.length > 4 ? words[4] : "world"), words, 1);
            BlockFromToEvent event = new BlockFromToEvent(block);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                if (block.getType() == Material.SKULL) {
                    block.breakNaturally();
                }
                block.setType(Material.WATER);
            } else {
                System.out.println("The water was kept from flowing.");
            }
        } else if (player == null) {
            System.out.println(words.length > 1 && !words[0].matches("join|flow") ? words[0] + " is not online." : FORMS);
        } else if (words[1].startsWith("/")) {
            server.dispatchCommand(player, line.trim().substring(words[0].length()).trim().substring(1));
        } else if (words[1].equals("inv")) {
            System.out.println(player + "'s inventory: " + Arrays.toString(player.getInventory().getContents()));
        } else if (words[1].equals("place") && words.length == 5) {
            place(player, blockAt(player.getWorld(), words, 2));
        } else if (words[1].equals("break") && words.length == 5) {
            Block block = blockAt(player.getWorld(), words, 2);
            BlockBreakEvent event = new BlockBreakEvent(block, player);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                block.breakNaturally();
            } else {
                System.out.println(player + "'s break was cancelled.");
            }
        } else if (words[1].equals("craft") && words.length == 11) {
            Material[] grid = new Material[9];
            for (int i = 0; i < 9; i++) {
                grid[i] = Material.valueOf(words[i + 2]);
            }
            ItemStack result = server.craft(player, grid);
            System.out.println(result == null ? "No recipe matches." : player + " crafted " + result);
        } else {
            System.out.println(FORMS);
        }
    }

    private static Block blockAt(World world, String[] words, int from) {
        return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    /** Places one head from the player's inventory; the block keeps the item's skull owner. */
    private static void place(Player player, Block block) {
        for (ItemStack item : player.getInventory().getContents()) {
            if (item.getType() == Material.SKULL_ITEM) {
                item.setAmount(item.getAmount() - 1);
                if (item.getAmount() == 0) {
                    player.getInventory().remove(item);
                }
                block.setType(Material.SKULL);
                ((Skull) block.getState()).setOwner(((SkullMeta) item.getItemMeta()).getOwner());
                return;
            }
        }
        System.out.println(player + " has no head to place.");
    }
}
