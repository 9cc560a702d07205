// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    Server getServer();

    FileConfiguration getConfig();

    void saveConfig();

    void reloadConfig();
}
