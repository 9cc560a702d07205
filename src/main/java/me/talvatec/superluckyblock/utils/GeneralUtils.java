/*
 * Shared helpers for config-driven text and per-surprise drop counts, used by the surprise and
 * crafting classes.
 */
package me.talvatec.superluckyblock.utils;

import me.talvatec.superluckyblock.exceptions.InvalidSurpriseException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class GeneralUtils {
	
	private FileConfiguration config = ConfigUtils.getConfig();
		
	public String replaceVar(String path, String var, String replacement) {
            return config.getString(path).replace(var, replacement);
	}
	
	public String colorText(String message) {
            return ChatColor.translateAlternateColorCodes('&', message);
	}
        
        public int getDropAmount(String surprise) {
            // isSet separates an unset key from an explicit 0: an unset key throws, and a
            // configured 0 returns 0 so the caller's loop drops nothing.
            if (config.isSet("SurpriseSettings." + surprise + ".DropAmount")) {
                return config.getInt("SurpriseSettings." + surprise + ".DropAmount");
            } else {
                throw new InvalidSurpriseException(surprise);
            }
        }
}
