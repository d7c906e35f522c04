/*
 * A Bukkit plugin that lets players control a world's time and weather by command. onCommand
 * matches the label and permission, then sets the time once, toggles storms, or broadcasts the
 * current time. The itbegin and itend commands share the alreadyenabled flag and FreezeTime with a
 * repeating task that keeps setting the player's world back to that time.
 */
package me.lanvilin.infina;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Holds the time the repeating task writes, in world ticks, and keeps the last value given to
	 * itbegin.
	 */
	long FreezeTime = 0;
	public boolean DSU = true;
	/**
	 * Stops itbegin from scheduling a second repeating task; only itend clears it.
	 */
	boolean alreadyenabled = false;
	int counter = 0;
	/**
	 * Persists between calls, so itsettime with no argument reapplies the last entered value, or 0
	 * at first.
	 */
	long enteredtime = 0;
	
	File configFile = new File(this.getDataFolder(), "config.yml");
	
	public void onDisable() {
	}
	
	public void onEnable() {
		// Defaults are written only when the file is missing; an existing file is read unchanged.
		if(!(configFile.exists())) {
			this.createConfiguration();
		}
	this.loadConfig();
	this.getServer().getPluginManager().addPermission(new Permission("infintatime.settime"));
	this.getServer().getPluginManager().addPermission(new Permission("infintatime.freezetime"));
	this.getServer().getPluginManager().addPermission(new Permission("infintatime.setweather"));
	this.getServer().getPluginManager().addPermission(new Permission("infintatime.basic"));
	}
	
	public void createConfiguration() {  
		this.getConfig().options().header("InfinaTime - By ExampleDev");
		this.getConfig().addDefault("DisplayStartUp", true);
		// Without copyDefaults, saveConfig would not write the DisplayStartUp default into the
		// file.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	
	public void loadConfig() {
		DSU = this.getConfig().getBoolean("DisplayStartUp");
	}

	public void setTimeNow(Player p) {
		World world = p.getWorld();
		world.setTime(enteredtime);
	}

	public void removeWeather(Player p) {
		World world = p.getWorld();
		world.setStorm(false);
	}
	
	public void startWeather(Player p) {
		World world = p.getWorld();
		world.setStorm(true);
		
	}

	// This keeps Time in sync 
	public void keepTimeCurrent(final Player play) {
		// Starts with no delay and repeats every 200 ticks, which at the normal 20 ticks per
		// second is every 10 seconds.
		this.getServer().getScheduler()
		.scheduleSyncRepeatingTask(this, 
				new Runnable() {	
			@Override
			public void run() {
				// The world is looked up on each run, so the time pinning follows the player into
				// other worlds.
				World world = play.getWorld();
				world.setTime(FreezeTime);
			}
		},
		0, 200);
	}

	public void getCurrentTime(Player p) {
		World world = p.getWorld();
		long currenttime = world.getTime();
		Bukkit.broadcastMessage(ChatColor.GOLD + "Current world time is: " + currenttime);		
	}


	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;
		if (commandLabel.equalsIgnoreCase("itbegin") && player.hasPermission("infintatime.freezetime")) {
			if (args.length > 0) { // If there is a command variable (i.e. time) then continue
				if (alreadyenabled) {
					Bukkit.broadcastMessage(ChatColor.RED + "[InfinaTime Error] Already Enabled.");
				} else  {
					if (args[0] != null) {
						// A non-numeric argument such as "noon" makes parseLong throw a
						// NumberFormatException before the task is scheduled.
						FreezeTime = Long.parseLong(args[0]);
					}
					Bukkit.broadcastMessage(ChatColor.GOLD + "[InfinaTime] Modding time to: " + FreezeTime);	
					keepTimeCurrent(player);
					alreadyenabled = true;
				} 

			} else {
				Bukkit.broadcastMessage(ChatColor.RED + "[InfinaTime] Warning: Please enter a variable i.e. /itbegin 12000.");
			}
		} else if (commandLabel.equalsIgnoreCase("itend") && player.hasPermission("infintatime.freezetime")) {
			if (!(alreadyenabled)) {
				Bukkit.broadcastMessage(ChatColor.RED + "[InfinaTime Error] Already Disabled.");
			} else {
				Bukkit.broadcastMessage(ChatColor.GOLD + "[InfinaTime] Time reverting to normal.");
				// This cancels every task the plugin has scheduled, not just the time task.
				this.getServer().getScheduler().cancelTasks(this);
				alreadyenabled = false;				
			}

		} else if (commandLabel.equalsIgnoreCase("itcurrent") && player.hasPermission("infintatime.basic")) {
			// This prints the current time
			this.getCurrentTime(player);			

		} else if (commandLabel.equalsIgnoreCase("itreload") && player.hasPermission("infintatime.basic")) {
			this.loadConfig();
		} else if (commandLabel.equalsIgnoreCase("itrain") && player.hasPermission("infintatime.setweather")) {
			this.removeWeather(player);
		} else if (commandLabel.equalsIgnoreCase("itstartrain") && player.hasPermission("infintatime.setweather")) {
			this.startWeather(player);
		} else if (commandLabel.equalsIgnoreCase("itsettime") && player.hasPermission("infintatime.settime")) {
			if (args.length > 0 && args[0] != null) {
				 enteredtime = Long.parseLong(args[0]);
			}
			this.setTimeNow(player);
		} else {
			// Reached both for a missing permission and for any label not matched above.
			sender.sendMessage(ChatColor.RED + "You do NOT have permission to do that!");
		}
		// Bukkit treats false as an unsuccessful command and replies with the command's usage
		// text.
		return false;
	}

}
