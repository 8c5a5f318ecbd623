package io.github.belrora.SimpleSay;

import io.github.belrora.SimpleSay.Commands.BaseCommand;
import io.github.belrora.SimpleSay.Commands.SayCommand;
import io.github.belrora.SimpleSay.Utils.Metrics;
import io.github.belrora.SimpleSay.Utils.SettingsManager;
import io.github.belrora.SimpleSay.Utils.UpdateScheduler;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onDisable() {
	}

	@Override
	public void onEnable() {
		// Settings must be set up before commands are hooked, because the reload subcommand uses
		// the plugin stored by setup().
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
		BaseCommand bc = new BaseCommand(this);
		SayCommand sc = new SayCommand(this);
		// getCommand returns null for names not declared in plugin.yml, so both "simplesay" and
		// "say" must be listed there.
		getCommand("simplesay").setExecutor(bc);
		getCommand("say").setExecutor(sc);
	}

	private void hookEventHandlers() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new UpdateScheduler(this), this); // The Scheduler is
															// an Eventhandler,
															// Register it
	}

}
