// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Without a size limit: every item fits, so nothing is left over. */
public class PlayerInventory {

    private final List<ItemStack> contents = new ArrayList<>();

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        contents.addAll(Arrays.asList(items));
        return new HashMap<>();
    }

    public ItemStack[] getContents() {
        return contents.toArray(new ItemStack[0]);
    }

    public void remove(ItemStack item) {
        contents.remove(item);
    }
}
