// Stand-in for a Minecraft world: its time and weather.
package org.bukkit;

public class World {
	long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * Only prints, unlike Bukkit, which changes the world's weather.
	 */
	public void setStorm(boolean storm) {
		System.out.println("Weather: " + (storm ? "storm" : "clear"));
	}
}
