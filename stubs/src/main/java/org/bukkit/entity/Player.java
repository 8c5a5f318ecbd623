// Stand-in for Bukkit's Player: an op has every permission, anyone else none.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	final PrintStream out;
	final String name;
	final boolean op;

	public Player(PrintStream out, String name, boolean op) {
		this.out = out;
		this.name = name;
		this.op = op;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

}
