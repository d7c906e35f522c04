// Stand-in for a player in one world: an operator holds every permission, another none.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	World world = new World();
	boolean op;

	public Player(boolean op) {
		this.op = op;
	}

	public World getWorld() {
		return world;
	}

	/**
	 * Ignores the name, unlike Bukkit, which checks it.
	 */
	public boolean hasPermission(String name) {
		return op;
	}
}
