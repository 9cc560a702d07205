// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.block;

public class Skull extends BlockState {

    Skull(Block block) {
        super(block);
    }

    public String getOwner() {
        return block.skullOwner;
    }

    public boolean setOwner(String owner) {
        block.skullOwner = owner;
        return true;
    }
}
