/*
 * Static shortcuts that read and save the configuration of whichever plug-in
 * SuperLuckyBlock.getPlugin() returns at the moment of each call.
 */
package me.talvatec.superluckyblock.utils;

import me.talvatec.superluckyblock.SuperLuckyBlock;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigUtils {

	// The configuration of the running plug-in, SuperLuckyBlock.getPlugin().
	public static FileConfiguration getConfig() {
		return SuperLuckyBlock.getPlugin().getConfig();
	}

	public static void saveConfig() {
		SuperLuckyBlock.getPlugin().saveConfig();
	}
}
