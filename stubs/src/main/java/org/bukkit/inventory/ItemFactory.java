// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemFactory {

    public ItemMeta getItemMeta(Material material) {
        return material == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }
}
