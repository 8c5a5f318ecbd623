package io.github.belrora.SimpleSay.Utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * One shared instance; plugin stays null until setup() runs, so every other method needs setup()
 * called first.
 */
public class SettingsManager {

	Plugin plugin; // Plugin argument passed to setup()

	private SettingsManager() {
	}

	static SettingsManager instance = new SettingsManager();

	File config_File;

	File user_File;

	public static SettingsManager getInstance() {
		return instance;
	}

	public void setup(Plugin plugin) { // Should be called from within the
												// onEnable() / the function
												// that will call this method
		this.plugin = plugin; // Store the Plugin parameter to class field
		config_File = new File(plugin.getDataFolder(), "config.yml"); // Refer
																		// to
																		// "config.yml"
																		// in
																		// the
																		// plugin's
																		// data
																		// folder

		if (!config_File.exists()) { // Check if the file doesn't already exist
			// Copies the bundled config.yml only when none exists, so a server's edited file is
			// kept.
			plugin.saveDefaultConfig(); // Write the default config.yml
		}
	}

	public FileConfiguration getConfig() {
		return plugin.getConfig(); // Get config.yml from the defined jar /
									// plugin
	}

	public void saveConfig() {
		try {
			// Writes the in-memory config over the file, so edits made on disk since the last
			// reload are lost.
			plugin.getConfig().save(config_File); // Save the file using the
													// save method provided by
													// the FileConfiguration
													// class
		} catch (IOException e) { // Catch any errors in saving
			// A failed save is only printed; the caller is not told.
			e.printStackTrace();
		}
	}

	public void reloadConfig() {
		plugin.reloadConfig(); // Reload the config.yml contents
	}

	public String getAuthors() {
		// Turns the list [A, B] into "A, B".
		return plugin.getDescription().getAuthors().toString().replace("[", "").replace("]", "");
	}

	public String getVersion() {
		return plugin.getDescription().getVersion();
	}

}
