// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {

    public LivingEntity(World world, String name) {
        super(world, name);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        // Only logs the effect.
        getWorld().log(this + " has " + effect);
        return true;
    }
}
