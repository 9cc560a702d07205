/*
 * Cancels liquid flow into skull blocks when the PreventBreakingByWater option is on, so flowing
 * water cannot wash heads away.
 */
package me.talvatec.superluckyblock.listeners;

import me.talvatec.superluckyblock.utils.ConfigUtils;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;

public class WaterFlowListener implements Listener {

	private FileConfiguration config = ConfigUtils.getConfig();

	@EventHandler
	public void checkWaterFlow(BlockFromToEvent event) {
		if(config.getBoolean("PluginSettings.PreventBreakingByWater")) {
			// Every skull is protected, not only lucky blocks, because the owner is not checked.
			if (event.getToBlock().getType() == Material.SKULL) {
				event.setCancelled(true);
			}
		}
	}
	
}
