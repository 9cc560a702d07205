// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.inventory.meta;

public class ItemMeta {

    private String displayName;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return displayName == null ? "" : " named " + displayName;
    }
}
