/*
 * Starts the plugin on enable: it sets up the config through the shared SettingsManager, binds the
 * simplesay and say commands to their handlers, registers the update listener, then starts
 * metrics.
 */
package io.github.belrora.SimpleSay;

import io.github.belrora.SimpleSay.Commands.BaseCommand;
import io.github.belrora.SimpleSay.Commands.SayCommand;
import io.github.belrora.SimpleSay.Utils.Metrics;
import io.github.belrora.SimpleSay.Utils.SettingsManager;
import io.github.belrora.SimpleSay.Utils.UpdateScheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onDisable() {
	}

	@Override
	public void onEnable() {
		// Runs first so the SettingsManager singleton holds this plugin before any command handler
		// calls its config methods.
		createNewFiles();
		hookCommandExecutors();
		hookEventHandlers();

		// Start Metrics
		new Metrics(this);

	}

	private void createNewFiles() {
		SettingsManager.getInstance().setup(this);
	}

	private void hookCommandExecutors() {
		getCommand("simplesay").setExecutor(new BaseCommand(this));
		getCommand("say").setExecutor(new SayCommand(this));
	}

	private void hookEventHandlers() {
		getServer().getPluginManager().registerEvents(new UpdateScheduler(this), this); // The Scheduler is
																						// an Eventhandler,
																						// Register it
	}

}
