// Stand-in for Bukkit's JavaPlugin, here also its own config and config options.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.nodes.Tag;

public abstract class JavaPlugin {
	Bukkit server = Bukkit.server;
	File file = new File(server.folder, "config.yml");
	Map<String, Object> values;
	Map<String, Object> defaults = new HashMap<>();
	String header;

	public File getDataFolder() {
		return server.folder;
	}

	public Bukkit getServer() {
		return server;
	}

	public JavaPlugin getConfig() {
		try {
			if (values == null) {
				values = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : new HashMap<>();
			}
			return this;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public JavaPlugin options() {
		return this;
	}

	public void header(String header) {
		this.header = header;
	}

	/**
	 * Copies only the defaults added so far, once, unlike Bukkit, where copyDefaults sets an
	 * option that later reads and saves also honour.
	 */
	public void copyDefaults(boolean copy) {
		if (copy) {
			defaults.forEach(values::putIfAbsent);
		}
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.getOrDefault(path, defaults.get(path)));
	}

	public void saveConfig() {
		server.folder.mkdirs();
		try {
			Files.writeString(file.toPath(), "# " + header + "\n" + new Yaml().dumpAs(getConfig().values, Tag.MAP, DumperOptions.FlowStyle.BLOCK));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
