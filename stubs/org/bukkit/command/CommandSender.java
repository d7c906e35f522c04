// Stand-in for Bukkit's CommandSender: messages to it are printed.
package org.bukkit.command;

public class CommandSender {
	/**
	 * Prints to standard output rather than to the sender.
	 */
	public void sendMessage(String message) {
		System.out.println(message);
	}
}
