/*
 * Turns the breaking of a lucky block into a random surprise. A broken skull counts only when its
 * owner name matches the lucky-block owner and its world is not listed under disabled worlds.
 * Players on the config ban list are then stopped or warned as the config says. Other players lose
 * the block without its normal drop, may trigger a broadcast, and get one surprise from the
 * spawning or dropping helpers. The config reference is taken when the listener is constructed.
 */
package me.talvatec.superluckyblock.listeners;

import me.talvatec.superluckyblock.surprises.DroppingSurprises;
import me.talvatec.superluckyblock.surprises.SpawningSurprises;
import me.talvatec.superluckyblock.utils.CalculationUtils;
import me.talvatec.superluckyblock.utils.ConfigUtils;
import me.talvatec.superluckyblock.utils.GeneralUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Skull;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {

	private FileConfiguration config = ConfigUtils.getConfig();
	private CalculationUtils calc = new CalculationUtils();
	private GeneralUtils gutils = new GeneralUtils();
	private SpawningSurprises spawn = new SpawningSurprises();
	private DroppingSurprises drop = new DroppingSurprises();

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		Player p = event.getPlayer();
		Location l = event.getBlock().getLocation();
		// The breaking player's world is used for the disabled-worlds check.
		World w = p.getWorld();
		if(event.getBlock().getType() == Material.SKULL) {
			// The type was checked as SKULL above, so the block state is a Skull.
			Skull luckyblock = (Skull) event.getBlock().getState();
			if("Luck".equalsIgnoreCase(luckyblock.getOwner()) && !config.getStringList("PluginSettings.DisabledWorlds").contains(w.getName())) {
				// The ban list is matched on the exact, case-sensitive player name.
				if(config.getStringList("PluginSettings.Banlist.Players").contains(p.getName())) {
					// If PreventBreak is off, a banned player breaks the head like any ordinary
					// block and no surprise runs.
					if(config.getBoolean("PluginSettings.Banlist.PreventBreak")) {
						event.setCancelled(true);
					}
					if(config.getBoolean("PluginSettings.Banlist.MessageOnBreak")) {
						p.sendMessage(gutils.colorText("&c&lYou are not allowed to break luckyblocks as you are on the ban list!"));
					}
				} else {
					// Cancelling stops the normal break and its item drop. Setting the block to
					// air then removes it without dropping the head, so a lucky block cannot be
					// picked back up.
					event.setCancelled(true);
					event.getPlayer().getWorld().getBlockAt(event.getBlock().getLocation()).setType(Material.AIR);
					if (config.getBoolean("PluginSettings.BroadcastOnBreak.Enabled")) {
						// replaceVar is handed the config path of the message, not the message
						// text, together with the placeholder and the player's display name.
						String text = gutils.replaceVar("PluginSettings.BroadcastOnBreak.Message", "%player%", p.getDisplayName());
						Bukkit.broadcastMessage(gutils.colorText(text));
					}
					// Each value from 1 to 22 maps to one surprise. For example, a roll of 21 with
					// UsefulBlocks disabled falls into case 22 and drops slime blocks if those are
					// enabled. If 22 is also disabled, the switch ends and the block is gone with
					// no surprise.
					int RandomNumber = calc.getRandomNumber(1, 22);
					// A disabled surprise falls through to the next one in the list
					switch (RandomNumber) {
					case 1:
						if (config.getBoolean("Surprises.Enabled.RandomBlocks")) {
							drop.RandomBlocks(l, p);
							break;
						}
					case 2:
						if (config.getBoolean("Surprises.Enabled.Explosion")) {
							spawn.Explosion(l, p);
							break;
						}
					case 3:
						if (config.getBoolean("Surprises.Enabled.Food")) {
							drop.Food(l, p);
							break;
						}
					case 4:
						if (config.getBoolean("Surprises.Enabled.Obsidian")) {
							drop.Obsidian(l, p);
							break;
						}
					case 5:
						// Tool surprises are switched under SurpriseSettings.Tools.Enabled rather
						// than Surprises.Enabled.
						if (config.getBoolean("SurpriseSettings.Tools.Enabled.WoodenTools")) {
							drop.WoodenTools(l, p);
							break;
						}
					case 6:
						if (config.getBoolean("SurpriseSettings.Tools.Enabled.StoneTools")) {
							drop.StoneTools(l, p);
							break;
						}
					case 7:
						if (config.getBoolean("SurpriseSettings.Tools.Enabled.GoldTools")) {
							drop.GoldTools(l, p);
							break;
						}
					case 8:
						if (config.getBoolean("SurpriseSettings.Tools.Enabled.IronTools")) {
							drop.IronTools(l, p);
							break;
						}
					case 9:
						if (config.getBoolean("SurpriseSettings.Tools.Enabled.DiamondTools")) {
							drop.DiamondTools(l, p);
							break;
						}
					case 10:
						if (config.getBoolean("Surprises.Enabled.EnchantmentItems")) {
							drop.EnchantmentItems(l, p);
							break;
						}
					case 11:
						if (config.getBoolean("Surprises.Enabled.FlyingTNT")) {
							spawn.FlyingTNT(l, p);
							break;
						}
					case 12:
						if (config.getBoolean("Surprises.Enabled.FlyingSkeletons")) {
							spawn.FlyingSkeletons(l, p);
							break;
						}
					case 13:
						if (config.getBoolean("Surprises.Enabled.Lava")) {
							spawn.Lava(l, p);
							break;
						}
					case 14:
						if (config.getBoolean("Surprises.Enabled.GoldBlock")) {
							drop.GoldBlock(l, p);
							break;
						}
					case 15:
						if (config.getBoolean("Surprises.Enabled.IronBlock")) {
							drop.IronBlock(l, p);
							break;
						}
					case 16:
						if (config.getBoolean("Surprises.Enabled.PrimedTNT")) {
							spawn.PrimedTNT(l, p);
							break;
						}
					case 17:
						if (config.getBoolean("Surprises.Enabled.Zombies")) {
							spawn.Zombies(l, p);
							break;
						}
					case 18:
						if (config.getBoolean("Surprises.Enabled.GoldenApples")) {
							drop.GoldenApples(l, p);
							break;
						}
					case 19:
						if (config.getBoolean("Surprises.Enabled.TNTItem")) {
							drop.TNTItems(l, p);
							break;
						}
					case 20:
						if (config.getBoolean("Surprises.Enabled.MineCart")) {
							drop.MineCart(l, p);
							break;
						}
					case 21:
						if (config.getBoolean("Surprises.Enabled.UsefulBlocks")) {
							drop.UsefulBlocks(l, p);
							break;
						}
					case 22:
						if (config.getBoolean("Surprises.Enabled.SlimeBlocks")) {
							drop.SlimeBlocks(l, p);
							break;
						}
					}
				}
			}
		}
	}
	
}
