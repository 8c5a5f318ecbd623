/*
 * Broadcasts /say text to the server when the sender has simplesay.say and gives at least one
 * word; otherwise the sender gets an error.
 */
package io.github.belrora.SimpleSay.Commands;

import io.github.belrora.SimpleSay.Utils.Log;
import io.github.belrora.SimpleSay.Utils.SettingsManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class SayCommand implements CommandExecutor {

	SettingsManager settings = SettingsManager.getInstance();
	Plugin plugin;

	public SayCommand(Plugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if(!sender.hasPermission("simplesay.say")) {
			sender.sendMessage(Log.ColorMessage("&4Error: You do not have permission to do that."));
		}
		else if(args.length == 0) {
			sender.sendMessage(Log.ColorMessage("&4Error: Invalid syntax."));
			sender.sendMessage(ChatColor.RED+"Example: /say"+ChatColor.RESET+" Hello there");
		}
		else {
			// The prefix goes first, then the message format with the words in place of %message%.
			String message = settings.getConfig().getString("message").replace("%message%", String.join(" ", args));
			// Colour codes are translated after the words are put in, so & codes typed by the
			// sender are translated too; prefix '&d[Server] ' with format '&d%message%' and the
			// words Hello there give §d[Server] §dHello there.
			plugin.getServer().broadcastMessage(Log.ColorMessage(settings.getConfig().getString("prefix")+message));
		}
		return true;
	}

}
