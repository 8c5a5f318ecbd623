package io.github.belrora.SimpleSay.Commands;

import io.github.belrora.SimpleSay.Utils.Log;
import io.github.belrora.SimpleSay.Utils.SettingsManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class BaseCommand implements CommandExecutor {

	SettingsManager settings = SettingsManager.getInstance();
	Plugin plugin;

	public BaseCommand(Plugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if (args.length == 0) {
			sender.sendMessage(Log.ColorMessage("&aSimpleSay&2, running v&c" + plugin.getDescription().getVersion()));
			sender.sendMessage(
					Log.ColorMessage("&2Developed by &3" + plugin.getDescription().getAuthors().toString()));
		} else if (!args[0].equalsIgnoreCase("reload")) {
			sender.sendMessage(Log.ColorMessage("&4Invalid arguments."));
			return false;
		} else if (args[0].equalsIgnoreCase("reload")) {
			// Only reload needs the permission; the version and author info is shown to anyone.
			// Arguments after reload are ignored.
			if (sender.hasPermission("simplesay.admin")) {
				settings.reloadConfig();
				sender.sendMessage(Log.ColorMessage("&2[SimpleSay] Configuration reloaded."));
			} else {
				sender.sendMessage(Log.ColorMessage("&4You do not have permission to do that."));
			}
		}
		return true;
	}

}
