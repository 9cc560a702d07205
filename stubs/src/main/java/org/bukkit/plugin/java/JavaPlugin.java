// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** A plug-in described by the plugin.yml beside its classes, with its data in plugins/<name>. */
public class JavaPlugin implements Plugin {

    private final PluginDescriptionFile description = new PluginDescriptionFile(resource("plugin.yml"));
    private final File dataFolder = new File(getServer().getPluginsFolder(), description.getName());
    private final File configFile = new File(dataFolder, "config.yml");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    private InputStream resource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** Loaded on first use from config.yml in the data folder, or from the one the plug-in ships. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            reloadConfig();
        }
        return config;
    }

    /** Reads config.yml again into the same configuration object. */
    public void reloadConfig() {
        // Bukkit also sets the bundled config.yml as defaults, so absent keys fall back to it;
        // here a config.yml in the data folder is read alone, and missing keys give null or zero.
        try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : resource("config.yml")) {
            getConfig().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            try (InputStream in = resource("config.yml")) {
                dataFolder.mkdirs();
                Files.copy(in, configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public PluginCommand getCommand(String name) {
        Map<String, Object> declared = getDescription().getCommands().get(name);
        return declared == null ? null
                : commands.computeIfAbsent(name, key -> new PluginCommand(String.valueOf(declared.getOrDefault("usage", "/<command>"))));
    }
}
