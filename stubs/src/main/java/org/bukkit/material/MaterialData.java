// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {

    private final Material type;

    public MaterialData(Material type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
