// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.entity;

import org.bukkit.World;

public class Entity {

    private final World world;
    private final String name;

    public Entity(World world, String name) {
        this.world = world;
        this.name = name;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Only logs the pair and reports success, and no entity is mounted.
     */
    public boolean addPassenger(Entity passenger) {
        world.log(this + " carries " + passenger);
        return true;
    }

    public void setSilent(boolean silent) {
        world.log(this + (silent ? " is silent" : " makes sounds"));
    }

    @Override
    public String toString() {
        return name;
    }
}
