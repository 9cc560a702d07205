/*
 * Bootstraps the lucky-block plugin: on enable it publishes itself through a static accessor,
 * moves an outdated config aside, writes the default config, registers the break and water-flow
 * listeners, the slb command and the crafting recipes, and may schedule a background version
 * check. The static reference must be set before the listeners and command executor are built,
 * because their field initializers read the plugin and config when they are constructed. The
 * update check's result is kept in a field exposed through a getter.
 */
package me.talvatec.superluckyblock;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;

import me.talvatec.superluckyblock.commands.SLBCommandExecutor;
import me.talvatec.superluckyblock.listeners.BlockBreakListener;
import me.talvatec.superluckyblock.listeners.WaterFlowListener;
import me.talvatec.superluckyblock.utils.ConfigUtils;
import me.talvatec.superluckyblock.utils.CraftingUtils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class SuperLuckyBlock extends JavaPlugin {

	private static Plugin plugin;


	public void onEnable() {
		plugin = this;
		// Runs before saveDefaultConfig, so a config moved to the backup name is replaced by the
		// bundled default.
		checkConfigVersion();
		System.out.println("------------------------------------------------------");
		System.out.println("                    SuperLuckyBlock                   ");
		System.out.println(" ");
		doNormalStartup();
		System.out.println("SuperLuckyBlock is now enabled!");
		System.out.println("------------------------------------------------------");
	}

	public void onDisable() {
		// Cleared so getPlugin returns null after shutdown.
		plugin = null;
	}

	public static Plugin getPlugin() {
		return plugin;
	}
	
	private void doNormalStartup() {
		CraftingUtils cru = new CraftingUtils();
		saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(new BlockBreakListener(), this);
		Bukkit.getPluginManager().registerEvents(new WaterFlowListener(), this);
		System.out.println("Loaded events.");
		getCommand("slb").setExecutor(new SLBCommandExecutor());
		System.out.println("Loaded commands.");
		cru.createCraftingRecipe();
		System.out.println("Registered crafting recipes.");
		// An unset key counts as enabled. The check runs asynchronously so the network read stays
		// off the main thread, and it is delayed by 200 ticks, about ten seconds at the normal 20
		// ticks per second.
		if(ConfigUtils.getConfig().getBoolean("Startup.CheckUpdate") || !ConfigUtils.getConfig().isSet("Startup.CheckUpdate")) {
			Bukkit.getScheduler().runTaskLaterAsynchronously(this, ()-> {
				System.out.println("------------------------------------------------------");
				System.out.println("                    SuperLuckyBlock                   ");
				System.out.println(" ");
				updateAvailable = checkForUpdate();
				System.out.println("------------------------------------------------------");
			}, 200L);
		}
		System.out.println(" ");
	}

	private Boolean updateAvailable = false;
	private String pluginVersion = this.getDescription().getVersion();

	private Boolean checkForUpdate() {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL("https://api.spigotmc.org/legacy/update.php?resource=10545").openStream()))) {
			Double result;
			// Compares the first line of the response numerically with the plugin version, so 2.5
			// against 2.4 reports an update. An empty response, a non-numeric line or any network
			// error ends in the catch and yields false.
			result = Double.parseDouble(reader.readLine());
			if(result>Double.parseDouble(pluginVersion)) {
				System.out.println("An update is available!");
				System.out.println("Your version: " + pluginVersion);
				System.out.println("Newest version: " + result);
				System.out.println("Please download it from: http://plugin-downloads.example/slb");
				return true;
			} else {
				System.out.println("You are using the latest version of SuperLuckyBlock.");
				return false;
			}
		} catch (Exception e) {
			System.out.println("Something went wrong while checking for updates!");
			return false;
		}
	}
	
	// An outdated or missing config is moved aside so the default one gets written again
	private void checkConfigVersion() {
		if(getConfig().getDouble("ConfigVersion") != 2.1 || !getConfig().isSet("ConfigVersion")) {
			File file = new File(getDataFolder() + File.separator + "config.yml");
			File backup = new File(getDataFolder() + File.separator + "config.yml.backup");
			if(file.exists()) {
				// Removing an older backup first keeps only the most recently moved config.
				if(backup.exists())
					backup.delete();
				file.renameTo(backup);
				// The values read from the moved file are dropped, so the default config is used.
				reloadConfig();
			}
		}
	}

	public Boolean getUpdateAvailable() {
		return updateAvailable;
	}
}
