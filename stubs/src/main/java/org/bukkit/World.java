// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

/** Keeps its blocks, entities and time, and prints each change for the person at the console. */
public class World {

    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long time;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
    }

    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type, "");
    }

    public Entity dropItemNaturally(Location location, ItemStack item) {
        return spawn(location, EntityType.DROPPED_ITEM, " of " + item);
    }

    public Entity spawnFallingBlock(Location location, MaterialData data) {
        return spawn(location, EntityType.FALLING_BLOCK, " of " + data);
    }

    private Entity spawn(Location location, EntityType type, String holding) {
        String entity = type + "#" + (entities.size() + 1) + holding;
        Entity spawned = type.isAlive() ? new LivingEntity(this, entity) : new Entity(this, entity);
        entities.add(spawned);
        log("spawned " + entity + " at " + location);
        return spawned;
    }

    public boolean createExplosion(Location location, float power) {
        // Only prints and always returns true, while Bukkit's createExplosion damages blocks and
        // entities and returns false when the explosion is cancelled.
        log("explosion of power " + power + " at " + location);
        return true;
    }

    public void setTime(long time) {
        this.time = time;
        log("time set to " + this.time);
    }

    public void log(String change) {
        System.out.println(name + ": " + change);
    }
}
