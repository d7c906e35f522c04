/*
 * Drives the InfinaTime plug-in through the stub server: JUnit builds a new instance for each
 * test, so every test starts a new server with its config deleted and standard output captured,
 * then types commands as a player and checks the printed replies.
 */
package me.lanvilin.infina;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MainTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Player player = new Player(true);
	File config = new File("target/plugins/InfinaTime/config.yml");
	Bukkit server;

	/**
	 * Deleting the config before the server starts lets each test begin from the defaults the
	 * plug-in writes.
	 */
	public MainTest() throws Exception {
		config.delete();
		System.setOut(new PrintStream(out));
		server = new Bukkit(new File("target/plugins"));
	}

	/**
	 * Output is cleared so the check sees only the reply to this line; an empty answer passes
	 * whenever the command runs without throwing.
	 */
	void type(String line, String answer) {
		out.reset();
		server.type(player, line);
		assertTrue(out.toString().contains(answer));
	}

	@Test
	public void enable() throws Exception {
		assertEquals("# InfinaTime - By ExampleDev\nDisplayStartUp: true\n", Files.readString(config.toPath()));
		assertEquals(4, server.permissions.size());
		Main main = (Main) server.plugin;
		main.DSU = false;
		type("/itreload", "");
		assertTrue(main.DSU);
	}

	@Test
	public void freeze() throws Exception {
		type("/itbegin", "Warning");
		type("/itend", "Already Disabled");
		type("/itbegin 6000", "");
		type("/itsettime 100", "");
		Thread.sleep(10500);
		type("/itcurrent", "is: 6000");
		type("/itend", "");
		type("/itsettime 300", "");
		Thread.sleep(10000);
		type("/itcurrent", "is: 300");
	}

	@Test
	public void weatherAndPermission() {
		type("/itstartrain", "storm");
		type("/itrain", "clear");
		server.type(new CommandSender(), "/itcurrent");
		player = new Player(false);
		type("/itcurrent", "You do NOT have permission");
	}
}
