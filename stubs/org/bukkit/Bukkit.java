// Stand-in for Bukkit and a Minecraft server: runs plugin.yml's plug-in on the commands typed.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	public static Bukkit server;
	public File folder;
	public List<String> permissions = new ArrayList<>();
	public JavaPlugin plugin;
	Map<?, ?> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
	Timer timer = new Timer(true);

	public Bukkit(File plugins) throws Exception {
		server = this;
		folder = new File(plugins, "" + yml.get("name"));
		plugin = (JavaPlugin) Class.forName("" + yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void broadcastMessage(String message) {
		System.out.println(message);
	}

	public Bukkit getPluginManager() {
		return this;
	}

	public Bukkit getScheduler() {
		return this;
	}

	public void addPermission(Permission permission) {
		permissions.add(permission.name);
	}

	/**
	 * Returns nothing here, unlike Bukkit, which returns the task id.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		timer.schedule(new TimerTask() {
			public void run() {
				synchronized (server) {
					task.run();
				}
			}
		}, delay * 50, period * 50);
	}

	/**
	 * Cancels every scheduled task, whatever the plug-in, unlike Bukkit's scheduler, which cancels
	 * only the given plug-in's tasks.
	 */
	public void cancelTasks(JavaPlugin plugin) {
		timer.cancel();
		timer = new Timer(true);
	}

	public synchronized void type(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" +");
		if (((Map<?, ?>) yml.get("commands")).containsKey(words[0])) {
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command.");
		}
	}

	public static void main(String[] args) throws Exception {
		new Bukkit(new File("plugins"));
		Player player = new Player(!List.of(args).contains("--no-op"));
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> server.type(player, line));
		server.plugin.onDisable();
	}
}
