/*
 * Dispatches the /slb subcommands help, ban, unban, give and reload, each behind its own
 * permission node. Ban and unban edit the player-name list stored in the config and save it
 * through ConfigUtils. Give builds player-head items with the display name and skull owner that
 * BlockBreakListener later recognises, and reload re-reads the plugin's config. The fields are
 * filled when the executor is constructed, so it has to be created after the plugin's static
 * reference is set. Returning false makes Bukkit show the command's usage text.
 */
package me.talvatec.superluckyblock.commands;

import java.util.List;

import me.talvatec.superluckyblock.SuperLuckyBlock;
import me.talvatec.superluckyblock.utils.CalculationUtils;
import me.talvatec.superluckyblock.utils.ConfigUtils;
import me.talvatec.superluckyblock.utils.GeneralUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

public class SLBCommandExecutor implements CommandExecutor {

	private FileConfiguration config = ConfigUtils.getConfig();
	private Plugin plugin = SuperLuckyBlock.getPlugin();
	private CalculationUtils calc = new CalculationUtils();
	private GeneralUtils gutils = new GeneralUtils();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// With no subcommand, senders with the help permission get the help page, prefixed by a
		// notice.
		if(args.length<1) {
			if(sender.hasPermission("superluckyblock.help")) {
				sender.sendMessage(gutils.colorText("&cBecause you didn't specify a command this help page is shown."));
				sender.sendMessage(gutils.colorText("&e&lSuperLuckyBlock Commands"));
				sender.sendMessage(gutils.colorText("&e<> = required [] = optional"));
				sender.sendMessage(gutils.colorText("&e/slb help - Shows this help page"));
				sender.sendMessage(gutils.colorText("&e/slb give <amount> [player] - Gives you or a player a luckyblock"));
				sender.sendMessage(gutils.colorText("&e/slb ban <name> - stops a player from breaking luckyblocks"));
				sender.sendMessage(gutils.colorText("&e/slb unban <name> - Let a player break luckyblocks again"));
				sender.sendMessage(gutils.colorText("&e/slb reload - Reload the config"));
				return true;
			} else {
				sender.sendMessage(gutils.colorText("&cYou don't have permission to use this command."));
				return true;
			}
		}
		if(args[0].equalsIgnoreCase("help")) {
			if(sender.hasPermission("superluckyblock.help")) {
				sender.sendMessage(gutils.colorText("&e&lSuperLuckyBlock Pro Commands"));
				sender.sendMessage(gutils.colorText("&e<> = required [] = optional"));
				// These lines are sent without colorText, so they appear uncoloured.
				sender.sendMessage("/slb help - Shows this help page");
				sender.sendMessage("/slb give <amount> [player] - Gives you or a player a luckyblock");
				sender.sendMessage("/slb ban <name> - stops a player from breaking luckyblocks");
				sender.sendMessage("/slb unban <name> - Let a player break luckyblocks again");
				sender.sendMessage("/slb reload - Reload the config");
				return true;
			} else {
				sender.sendMessage(gutils.colorText("&cYou don't have permission to use this command."));
				return true;
			}
		}
		if(args[0].equalsIgnoreCase("ban")) {
			if (!sender.hasPermission("superluckyblock.ban")) {
				sender.sendMessage(gutils.colorText("&cYou don't have permission to use this command."));
				return true;  
			}  
			// With any count other than two, this message is sent and execution continues past the
			// later checks to the final return false.
			if((args.length<2) || (args.length>2)) {
				sender.sendMessage(gutils.colorText("&cWrong command usage! Use /slb help for help."));
			}
			if(args.length==2) {
				List<String> banlist = config.getStringList("PluginSettings.Banlist.Players");
				// The name is appended as typed, with no check that the player exists or is not
				// already listed, so the list can hold duplicates.
				banlist.add(args[1]);
				config.set("PluginSettings.Banlist.Players", banlist);
				ConfigUtils.saveConfig();
				sender.sendMessage(gutils.colorText(args[1] + " &ehas been banned from breaking luckyblocks"));
				return true; 
			}            
		}
		if (args[0].equalsIgnoreCase("unban")) {
			if (!sender.hasPermission("superluckyblock.unban")) {  
				sender.sendMessage(gutils.colorText("&cYou don't have permission to use this command."));            
				return true;  
			}  
			if((args.length<2) || (args.length>2)) {
				sender.sendMessage(gutils.colorText("&cWrong command usage! Use /slb help for help."));
			}
			if(args.length==2) {
				List<String> banlist = config.getStringList("PluginSettings.Banlist.Players");
				// Matching is case-sensitive, and List.remove drops only the first occurrence of
				// the name.
				if(banlist.contains(args[1])) {
					banlist.remove(args[1]);
					config.set("PluginSettings.Banlist.Players", banlist);
					ConfigUtils.saveConfig();
					sender.sendMessage(gutils.colorText(args[1] + " &ehas been unbanned from breaking luckyblocks"));
					return true;
				} else {
					sender.sendMessage(gutils.colorText(args[1] + " &eis not banned or is not a player!"));
					return true;
				}
			}
		}
		if (args[0].equalsIgnoreCase("give")) {
			if (sender.hasPermission("superluckyblock.give")) {
				if(args.length==1) {
					sender.sendMessage(gutils.colorText("&cYou need to specify the amount of luckyblocks."));
					return true;
				}
				// Validated before Integer.valueOf below, so a non-numeric amount produces a
				// message instead of an exception.
				if(!calc.isInteger(args[1])) {
					sender.sendMessage(gutils.colorText("&cthe amount must be a number(integer)"));
					return true;
				}
				if(args.length == 2) {
					// A console sender that names no target player gets the warning in the server
					// log rather than as a chat message.
					if(sender instanceof Player) {
						Player player = (Player)sender;
						// Data value 3 selects the player-head variant of the skull item, and the
						// amount comes straight from the argument.
						ItemStack lb = new ItemStack(Material.SKULL_ITEM,Integer.valueOf(args[1]), (short) 3);
						SkullMeta meta = (SkullMeta) Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);
						// BlockBreakListener identifies a placed lucky block by this owner name,
						// compared case-insensitively.
						meta.setOwner("Luck");
						meta.setDisplayName(gutils.colorText("&e&lLucky Block"));
						lb.setItemMeta(meta);
						// addItem returns the items that did not fit. That result is unused, so
						// anything beyond the free inventory space is not given.
						player.getInventory().addItem(lb);
						sender.sendMessage(gutils.colorText("&aYou received " + args[1] + " luckyblock(s)"));
						return true;
					} else {
						Bukkit.getLogger().warning("You need to specify the player you want to give the luckyblock.");
						return true;
					}
				}
				if(args.length == 3) {
					// Only online players are found, so an offline name gets the not-found
					// message.
					if(Bukkit.getServer().getPlayer(args[2])==null) {
						sender.sendMessage(gutils.colorText("&cPlayer &f" + args[2] + "&c not found! Make sure this player is online!"));
						return true;
					}
					Player target = Bukkit.getServer().getPlayer(args[2]);
					ItemStack lb = new ItemStack(Material.SKULL_ITEM,Integer.valueOf(args[1]), (short) 3);
					SkullMeta meta = (SkullMeta) Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);
					meta.setOwner("Luck");
					meta.setDisplayName(gutils.colorText("&e&lLucky Block"));
					lb.setItemMeta(meta);
					target.getInventory().addItem(lb);
					sender.sendMessage(gutils.colorText("&eGave &f" + args[2] + "&e " + args[1] + " &eluckyblock(s)"));
					target.sendMessage(gutils.colorText("&a" + sender.getName() + " gave you " + args[1] + " luckyblock(s)"));
					return true;
				} else {
					sender.sendMessage(gutils.colorText("&cToo many arguments! Usage: /slb give <amount> [player]"));
					return true;
				}                
			} else {  
				sender.sendMessage(gutils.colorText("&cYou don't have permission to use this command."));            
				return true;  
			}
		}
		// Without the reload permission this branch is skipped and the method returns false.
		if (args[0].equalsIgnoreCase("reload") && sender.hasPermission("superluckyblock.reload")) {
			if(args.length>1) {
				sender.sendMessage(gutils.colorText("&cIncorrect arguments! Use /slb help for help!"));
				return true;
			}
			plugin.reloadConfig();
			sender.sendMessage(gutils.colorText("&e[SuperLuckyBlock] &fConfig reloaded!"));
			return true;
		}
		// Reached for unknown subcommands, for reload without permission, and for ban or unban
		// with the wrong argument count.
		return false;
	}

}
