// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.block;

public class BlockState {

    final Block block;

    BlockState(Block block) {
        this.block = block;
    }
}
