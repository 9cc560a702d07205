// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** An operator has every permission, any other player none. */
public class Player extends LivingEntity implements CommandSender {

    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(World world, String name, boolean op) {
        super(world, name);
        this.op = op;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public String getName() {
        return toString();
    }

    public String getDisplayName() {
        return toString();
    }

    public void sendMessage(String message) {
        System.out.println("[" + this + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return op;
    }
}
