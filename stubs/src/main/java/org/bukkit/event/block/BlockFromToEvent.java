// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/** Liquid flowing into the to-block. */
public class BlockFromToEvent {

    private final Block toBlock;
    private boolean cancelled;

    public BlockFromToEvent(Block toBlock) {
        this.toBlock = toBlock;
    }

    public Block getToBlock() {
        return toBlock;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
