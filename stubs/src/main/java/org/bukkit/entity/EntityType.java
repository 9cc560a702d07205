// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.entity;

public enum EntityType {
    BAT(true), SKELETON(true), ZOMBIE(true), PRIMED_TNT(false), DROPPED_ITEM(false), FALLING_BLOCK(false);

    private final boolean alive;

    EntityType(boolean alive) {
        this.alive = alive;
    }

    public boolean isAlive() {
        return alive;
    }
}
