/*
 * Builds a named skull item and registers it as a shaped crafting recipe, but only when
 * PluginSettings.CraftingRecipe.Enabled is true. Each of the nine grid cells takes its own
 * ingredient from config keys Slot1 to Slot9. The method is meant to be called once, since each
 * call adds another recipe to the server.
 */
package me.talvatec.superluckyblock.utils;

import me.talvatec.superluckyblock.SuperLuckyBlock;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

public class CraftingUtils {
	
	private Plugin plugin = SuperLuckyBlock.getPlugin();
	private FileConfiguration config = ConfigUtils.getConfig();
	private GeneralUtils gutils = new GeneralUtils();
	
	public void createCraftingRecipe() {
            if (config.getBoolean("PluginSettings.CraftingRecipe.Enabled")) {
                ItemStack lb = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
                // The meta comes from the item factory for SKULL_ITEM and is cast to SkullMeta so
                // that an owner can be set; the display name is colour-translated from '&' codes.
                SkullMeta meta = (SkullMeta) Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);
                meta.setOwner("Luck");
                meta.setDisplayName(gutils.colorText("&e&lLucky Block"));
                lb.setItemMeta(meta);
                ShapedRecipe luckyblock = new ShapedRecipe(lb);
                // Nine distinct characters map each grid cell to its own key: Slot1 to Slot3 are
                // the top row, left to right, and Slot7 to Slot9 the bottom row.
                luckyblock.shape("123", "456", "789");
                // Each slot must hold an exact Material name. An unknown name throws from valueOf
                // before addRecipe is reached, so no recipe is registered at all.
                luckyblock.setIngredient('1', Material.valueOf(config.getString("PluginSettings.CraftingRecipe.Slot1")));
                luckyblock.setIngredient('2', Material.valueOf(config.getString("PluginSettings.CraftingRecipe.Slot2")));
                luckyblock.setIngredient('3', Material.valueOf(config.getString("PluginSettings.CraftingRecipe.Slot3")));
                luckyblock.setIngredient('4', Material.valueOf(config.getString("PluginSettings.CraftingRecipe.Slot4")));
                luckyblock.setIngredient('5', Material.valueOf(config.getString("PluginSettings.CraftingRecipe.Slot5")));
                luckyblock.setIngredient('6', Material.valueOf(config.getString("PluginSettings.CraftingRecipe.Slot6")));
                luckyblock.setIngredient('7', Material.valueOf(config.getString("PluginSettings.CraftingRecipe.Slot7")));
                luckyblock.setIngredient('8', Material.valueOf(config.getString("PluginSettings.CraftingRecipe.Slot8")));
                luckyblock.setIngredient('9', Material.valueOf(config.getString("PluginSettings.CraftingRecipe.Slot9")));   
                plugin.getServer().addRecipe(luckyblock);
            }
	}
}
