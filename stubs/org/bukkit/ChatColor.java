package org.bukkit;

/** Stand-in for the Bukkit API's ChatColor: a colour written into chat text by its code. */
public enum ChatColor {
	/**
	 * Only RED here; Bukkit's ChatColor has many more.
	 */
	RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
