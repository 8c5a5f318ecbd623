package io.github.belrora.SimpleSay.Utils;

import net.md_5.bungee.api.ChatColor;

public class Log {

	public static String ColorMessage(String message) {
		return ChatColor.translateAlternateColorCodes('&', message); // &a becomes a chat colour
	}

}
