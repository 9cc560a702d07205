// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Block {

    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    String skullOwner;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        world.log("block " + x + " " + y + " " + z + " set to " + type);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public BlockState getState() {
        return type == Material.SKULL ? new Skull(this) : new BlockState(this);
    }

    /** Turns the block to air and drops it as its item; a head drops as a player head with its owner. */
    public boolean breakNaturally() {
        ItemStack drop = type == Material.SKULL ? new ItemStack(Material.SKULL_ITEM, 1, (short) 3) : new ItemStack(type);
        if (type == Material.SKULL) {
            SkullMeta meta = (SkullMeta) Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);
            meta.setOwner(skullOwner);
            drop.setItemMeta(meta);
        }
        // Water and lava return false here, while Bukkit 1.12 returns true for any block that is
        // not air.
        boolean solid = type != Material.AIR && type != Material.WATER && type != Material.LAVA;
        setType(Material.AIR);
        if (solid) {
            world.dropItemNaturally(getLocation(), drop);
        }
        return solid;
    }
}
