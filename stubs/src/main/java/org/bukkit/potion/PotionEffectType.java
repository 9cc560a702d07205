// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.potion;

public enum PotionEffectType {
    INVISIBILITY, BLINDNESS
}
