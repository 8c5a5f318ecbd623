package io.github.belrora.SimpleSay.Commands;

import io.github.belrora.SimpleSay.Utils.Log;
import io.github.belrora.SimpleSay.Utils.SettingsManager;

import java.util.Arrays;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class BaseCommand implements CommandExecutor {
	
	/*
	 * Checks whether a string has a space within it,
	 * and if so, wraps the string in quote marks.
	 */
	public final static Function<String, String> WRAPPER = 
			s -> s.contains(" ") ? '"' + s + '"' : s;
	
	SettingsManager settings = SettingsManager.getInstance();
	Plugin plugin;
	
	public BaseCommand(Plugin plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {

		// Default response. The version and author info is shown to anyone.
		if(args.length == 0) {
			sender.sendMessage(Log.ColorMessage("&aSimpleSay&2, running v&c"+this.plugin.getDescription().getVersion()));
			sender.sendMessage(Log.ColorMessage("&2Developed by &3"+
					this.plugin.getDescription().getAuthors().toString().replace("[", "").replace("]", "")));
		}
		
		// Reload Config
		else if(args[0].equalsIgnoreCase("reload")){
			// Arguments after reload are ignored.
			if(sender.hasPermission("simplesay.admin")) {
				settings.reloadConfig();
				sender.sendMessage(Log.ColorMessage("&2[SimpleSay] Configuration reloaded."));
			}
			else {
				sender.sendMessage(Log.ColorMessage("&4Error: You do not have permission to do that."));
			}
		}
		
		// Current Format Check
		else if(args[0].equalsIgnoreCase("format")) {
			if(sender.hasPermission("simplesay.format")) {
				String prefix = settings.getConfig().getString("prefix");
				String message = settings.getConfig().getString("message");
				// Prefix and message are joined with no separator, so any space between them has
				// to be in the stored values.
				sender.sendMessage(Log.ColorMessage("&dYour current /say format: &f\""+prefix+message+"&f\""));
			}
			else {
				sender.sendMessage(Log.ColorMessage("&4Error: You do not have permission to do that."));
			}
		}
		
		// Set Prefix
		else if(args[0].equalsIgnoreCase("setprefix")) {
			if(sender.hasPermission("simplesay.setprefix")) {
				
				// Put all args into a single string to feed them to setters
				if(args.length >= 2) {
					// Starting at index 1 drops the subcommand word, and the length check above
					// keeps this range non-empty.
					String[] input = Arrays.copyOfRange(args, 1, args.length); //Cut out the setprefix argument
					String output = args(input);
					// %_% becomes a space only after joining, so an input like &d[Server]%_% is
					// stored as "&d[Server] " and keeps its trailing space.
					settings.getConfig().set("prefix", output.replaceAll("%_%", " "));
					sender.sendMessage(Log.ColorMessage("&aPrefix successfully set to: \"" + output.replaceAll("%_%", " ")+"&a\""));
					settings.saveConfig();
				}
				else {
					sender.sendMessage(Log.ColorMessage("&4Error: Invalid syntax."));
					sender.sendMessage(ChatColor.RED+"Example: /simplesay setprefix"+ChatColor.RESET+" \"&d[Server] \"");
				}
			} else {
				sender.sendMessage(Log.ColorMessage("&4You do not have permission to do that."));
			}
		}
		
		// Set Message Format
		else if(args[0].equalsIgnoreCase("setformat")) {
			if(sender.hasPermission("simplesay.setformat")) {
				if(args.length >= 2) {
					String[] input = Arrays.copyOfRange(args, 1, args.length);
					String output = args(input);
					// Same %_% handling as setprefix; the reply below repeats the replacement
					// rather than reading back the stored value.
					settings.getConfig().set("message", output.replaceAll("%_%", " "));
					sender.sendMessage(Log.ColorMessage("&aFormat successfully set to: \""+ output.replaceAll("%_%", " ") +"&a\""));
					settings.saveConfig();
				}
				else {
					sender.sendMessage(Log.ColorMessage("&4Error: Invalid syntax."));
					sender.sendMessage(ChatColor.DARK_RED+"/simplesay setformat "+ChatColor.RESET+"\"&d%message%\"");
				}
				
			} else {
				sender.sendMessage(Log.ColorMessage("&4Error: You do not have permission to do that."));
			}
		}
		
		// Invalid Arguments
		else {
			sender.sendMessage(Log.ColorMessage("&4Error: Invalid arguments."));
			sender.sendMessage(Log.ColorMessage("&4Available arguments: format, setformat, setprefix"));
		}
		// Always true, so Bukkit never falls back to the usage text from plugin.yml; each branch
		// sends its own error instead.
		return true; // end of onCommand()
	}
	
	/*
	 * Wraps strings containing a space with quotation marks,
	 * then joins the set of strings into a single string
	 * in sequential order, separated by spaces,
	 * without the quote marks that wrap the whole.
	 */
	private String args(String[] input) {
		// For {"a", "b c"} the result is: a "b c"
		String output = Arrays.stream(input).map(BaseCommand.WRAPPER).collect(Collectors.joining(" "));
		return output.replaceAll("^\"(.*)\"$", "$1");
	}	
}
