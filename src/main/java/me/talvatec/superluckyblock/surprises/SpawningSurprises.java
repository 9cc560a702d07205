/*
 * Spawn-style surprise handlers that put entities, blocks or effects into the player's world
 * around a broken block's location. Some use fixed layouts and counts, and Explosion and Zombies
 * also read SurpriseSettings from config. Bats are used as invisible, silent carriers, so their
 * passengers (skeletons or primed TNT) seem to fly.
 */
package me.talvatec.superluckyblock.surprises;

import me.talvatec.superluckyblock.SuperLuckyBlock;
import me.talvatec.superluckyblock.utils.CalculationUtils;
import me.talvatec.superluckyblock.utils.ConfigUtils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpawningSurprises {

    private FileConfiguration config = ConfigUtils.getConfig();
    private CalculationUtils calc = new CalculationUtils();
    private Plugin plugin = SuperLuckyBlock.getPlugin();
    
    public void PrimedTNT(Location l, Player p) {
        // Three primed TNT spawn five blocks above the block, at X offsets +1.5, +0.5 and -0.5.
        Location loc1 = new Location(p.getWorld(), l.getBlockX() + 1.5, l.getBlockY() + 5.5, l.getBlockZ() + 0.5);
        Location loc2 = new Location(p.getWorld(), l.getBlockX() + 0.5, l.getBlockY() + 5.5, l.getBlockZ() + 0.5);
        Location loc3 = new Location(p.getWorld(), l.getBlockX() - 0.5, l.getBlockY() + 5.5, l.getBlockZ() + 0.5);
        p.getWorld().spawnEntity(loc1, EntityType.PRIMED_TNT);
        p.getWorld().spawnEntity(loc2, EntityType.PRIMED_TNT);
        p.getWorld().spawnEntity(loc3, EntityType.PRIMED_TNT);
    }
    
    public void Lava(Location l, Player p) {
        // Replaces three blocks in a row along X at the broken block's own height, including that
        // block, with lava whatever they held before.
        Location loc1 = new Location(p.getWorld(), l.getBlockX() + 1, l.getBlockY(), l.getBlockZ());
        Location loc2 = new Location(p.getWorld(), l.getBlockX(), l.getBlockY(), l.getBlockZ());
        Location loc3 = new Location(p.getWorld(), l.getBlockX() - 1, l.getBlockY(), l.getBlockZ());
        p.getWorld().getBlockAt(loc1).setType(Material.LAVA);
        p.getWorld().getBlockAt(loc2).setType(Material.LAVA);
        p.getWorld().getBlockAt(loc3).setType(Material.LAVA);
    }
	
    public void FlyingSkeletons(Location l, Player p) {
        for (int i = 0; i < 6; i++) {
            World world = p.getWorld();
            // spawnEntity returns a plain Entity; the cast to LivingEntity is what allows
            // addPotionEffect on the bat.
            LivingEntity bat = (LivingEntity) world.spawnEntity(l,
                    EntityType.BAT);
            Entity skeleton = world.spawnEntity(l, EntityType.SKELETON);
            bat.addPassenger(skeleton);
            // Invisibility with a very long duration hides the bat, and setSilent mutes it, so
            // only the riding skeleton is noticed.
            bat.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,
                    10000000, 2));
            bat.setSilent(true);
        }
    }
	
    public void FlyingTNT(Location l, Player p) {
        // Same bat-carrier setup as FlyingSkeletons, but eight bats each carrying a primed TNT
        // entity.
        for (int i = 0; i < 8; i++) {
            World world = p.getWorld();
            LivingEntity bat = (LivingEntity) world.spawnEntity(l,
                    EntityType.BAT);
            Entity primedtnt = world.spawnEntity(l, EntityType.PRIMED_TNT);
            bat.addPassenger(primedtnt);
            bat.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,
                    10000000, 2));
            bat.setSilent(true);
        }
    }
	
    public void Explosion(Location l, Player p) {
        int MinPower = config.getInt("SurpriseSettings.Explosion.MinExplosionPower");
        int MaxPower = config.getInt("SurpriseSettings.Explosion.MaxExplosionPower");
        
        // Explosion power is a random integer from CalculationUtils between the configured
        // MinExplosionPower and MaxExplosionPower; both default to 0 if unset.
        p.getWorld().createExplosion(l, calc.getRandomNumber(MinPower, MaxPower));
    }
    
    public void Zombies(Location l, Player p) {
    	// Brief blindness for the player, with a wooden sword dropped to fight the zombies.
    	p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 30, 2));
        p.getWorld().dropItemNaturally(l, new ItemStack(Material.WOOD_SWORD));
        // setTime changes the time for the whole world, not just this player.
        if (config.getBoolean("SurpriseSettings.Zombies.SetNight")) {
            p.getWorld().setTime(13000L);
        }
		// Each of the three loops covers X offsets -2, -1, 0 and 1, one for each row at Z+1, Z and
		// Z-1, giving a 4 by 3 grid of 12 zombies at the block's height.
		for(int i = -2; i < 2; i++) {
		p.getWorld().spawnEntity(new Location(p.getWorld(), l.getBlockX()+i, l.getBlockY(), l.getBlockZ()+1), 
				EntityType.ZOMBIE);
		}
		for(int i = -2; i < 2; i++) {
			p.getWorld().spawnEntity(new Location(p.getWorld(), l.getBlockX()+i, l.getBlockY(), l.getBlockZ()), 
					EntityType.ZOMBIE);
			}
		for(int i = -2; i < 2; i++) {
			p.getWorld().spawnEntity(new Location(p.getWorld(), l.getBlockX()+i, l.getBlockY(), l.getBlockZ()-1), 
					EntityType.ZOMBIE);
			}
    }
}
