/*
 * Drop-style surprise handlers: each method takes the broken block's location and the player, and
 * puts items or falling blocks into the player's world at that spot. The player's world is used,
 * not the location's, and the block coordinates of l decide the position. Looped drops take their
 * count from GeneralUtils.getDropAmount, keyed by the surprise name under SurpriseSettings. That
 * call sits in the loop condition, so it runs again on every test and throws
 * InvalidSurpriseException when the DropAmount key is unset. Fixed kits drop a set list of items
 * and read no config.
 */
package me.talvatec.superluckyblock.surprises;

import me.talvatec.superluckyblock.utils.ConfigUtils;
import me.talvatec.superluckyblock.utils.GeneralUtils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

public class DroppingSurprises {

    /**
     * Config is fetched once when the object is built and is read by EnchantmentItems and Food.
     */
    private FileConfiguration config = ConfigUtils.getConfig();
    private GeneralUtils gu = new GeneralUtils();
    
    /**
     * Spawns a falling iron block ten blocks above the broken block; the +0.5 offsets centre it in
     * the column so it lands back on that spot.
     */
    public void IronBlock(Location l, Player p) {
        Location loc = new Location(p.getWorld(), l.getBlockX() + 0.5, l.getBlockY() + 10.5, l.getBlockZ() + 0.5);
        p.getWorld().spawnFallingBlock(loc, new MaterialData(Material.IRON_BLOCK));
    }
    
    /**
     * Same placement as IronBlock, ten blocks up and centred, but with a gold block.
     */
    public void GoldBlock(Location l, Player p) {
        Location loc = new Location(p.getWorld(), l.getBlockX() + 0.5, l.getBlockY() + 10.5, l.getBlockZ() + 0.5);
        p.getWorld().spawnFallingBlock(loc, new MaterialData(Material.GOLD_BLOCK));
    }
    
    /**
     * The enchantment table always drops. Lapis blocks follow only when DropLapisBlock is true,
     * and only then is the EnchantmentItems DropAmount read, so a missing key throws after the
     * table has already dropped.
     */
    public void EnchantmentItems(Location l, Player p) {
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.ENCHANTMENT_TABLE));
        if (config.getBoolean("SurpriseSettings.EnchantmentItems.DropLapisBlock")) {
            for (int i = 0; i < gu.getDropAmount("EnchantmentItems"); i++) {
                p.getWorld().dropItemNaturally(l, new ItemStack(Material.LAPIS_BLOCK));
            }
        }
    }
    
    /**
     * Fixed kit of exactly five items, one per tool type, with no config read; the iron, gold,
     * stone and wooden tool methods below follow the same pattern.
     */
    public void DiamondTools(Location l, Player p) {
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.DIAMOND_AXE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.DIAMOND_SWORD));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.DIAMOND_SPADE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.DIAMOND_HOE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.DIAMOND_PICKAXE));
    }
    
    public void IronTools(Location l, Player p) {
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.IRON_AXE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.IRON_SWORD));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.IRON_SPADE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.IRON_HOE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.IRON_PICKAXE));
    }
    
    public void GoldTools(Location l, Player p) {
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.GOLD_AXE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.GOLD_SWORD));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.GOLD_SPADE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.GOLD_HOE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.GOLD_PICKAXE));
    }
    
    public void StoneTools(Location l, Player p) {
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.STONE_AXE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.STONE_SWORD));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.STONE_SPADE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.STONE_HOE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.STONE_PICKAXE));
    }
    
    public void Obsidian(Location l, Player p) {
            // A DropAmount of 0 or less drops nothing, since the condition fails on the first
            // test.
            for (int i = 0; i < gu.getDropAmount("Obsidian"); i++) {
                p.getWorld().dropItemNaturally(l, new ItemStack(Material.OBSIDIAN));
        }
    }
    
    public void Food(Location l, Player p) {
        for (int i = 0; i < gu.getDropAmount("Food"); i++) {
            // FoodType must be an exact Material constant name. An unknown name makes valueOf
            // throw IllegalArgumentException on the first iteration, and with a DropAmount of 0
            // the name is never read.
            p.getWorld().dropItemNaturally(l, new ItemStack(Material.valueOf(config.getString("SurpriseSettings.Food.FoodType"))));
        }
    }
    
    public void RandomBlocks(Location l, Player p) {
        // Each pass drops three items, one dirt, one cobblestone and one wool, so a DropAmount of
        // 4 yields 12 items.
        for (int i = 0; i < gu.getDropAmount("RandomBlocks"); i++) {
            p.getWorld().dropItemNaturally(l, new ItemStack(Material.DIRT));
            p.getWorld().dropItemNaturally(l, new ItemStack(Material.COBBLESTONE));
            p.getWorld().dropItemNaturally(l, new ItemStack(Material.WOOL));
        }
    }
    
    public void WoodenTools(Location l, Player p) {
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.WOOD_AXE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.WOOD_SWORD));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.WOOD_SPADE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.WOOD_HOE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.WOOD_PICKAXE));
    }
    
    public void GoldenApples(Location l, Player p) {
        for (int i = 0; i < gu.getDropAmount("GoldenApples"); i++) {
            p.getWorld().dropItemNaturally(l, new ItemStack(Material.GOLDEN_APPLE));
        }
    }
    
    public void TNTItems(Location l, Player p) {
        for (int i = 0; i < gu.getDropAmount("TNTItems"); i++) {
            p.getWorld().dropItemNaturally(l, new ItemStack(Material.TNT));
        }
    }
    
    public void MineCart(Location l, Player p) {
        // The rails count is read from the "MineCart-Rails" key, not "MineCart". The rails loop
        // runs first, so if that key is unset the exception is thrown before the single minecart
        // drops.
        for (int i = 0; i < gu.getDropAmount("MineCart-Rails"); i++) {
            p.getWorld().dropItemNaturally(l, new ItemStack(Material.RAILS));
        }
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.MINECART));
    }
    
    public void UsefulBlocks(Location l, Player p) {
        // Fixed set of four items: a workbench, a furnace and two chests, the chest being dropped
        // twice.
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.WORKBENCH));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.FURNACE));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.CHEST));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.CHEST));
    }
    
    public void SlimeBlocks(Location l, Player p) {
        for (int i = 0; i < gu.getDropAmount("SlimeBlocks"); i++) {
            p.getWorld().dropItemNaturally(l, new ItemStack(Material.SLIME_BLOCK));
        }
    }
}
