/*
 * Tells admins on join when the first line of the file at the configured update-url differs from
 * the running version. The join handler only checks simplesay.admin and a non-empty update-url,
 * then hands the network read to the scheduler's async task so the join event does not wait on it.
 * checkVersion opens the URL, reads one line, compares it with settings.getVersion() and messages
 * that player on a mismatch.
 */
package io.github.belrora.SimpleSay.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class UpdateScheduler implements Listener {

	SettingsManager settings = SettingsManager.getInstance();
	Plugin plugin;

	public UpdateScheduler(Plugin plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		String url = settings.getConfig().getString("update-url");
		if (player.hasPermission("simplesay.admin") && url != null && !url.isEmpty()) {
			plugin.getServer().getScheduler().runTaskAsynchronously(plugin, () -> checkVersion(player, url));
		}
	}

	private void checkVersion(Player player, String url) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
			String latest = in.readLine(); // The first line is the newest version
			// A plain string comparison, so any mismatch, older or newer, is announced; a remote
			// 9.9 against a running 1.0 gives the notice, while an equal string or an empty file
			// gives nothing.
			if (latest != null && !latest.equals(settings.getVersion())) {
				player.sendMessage(Log.ColorMessage("&2[SimpleSay] Version &c" + latest + "&2 is available."));
			}
		} catch (IOException e) { // Only logged; the player is told nothing
			plugin.getLogger().warning("Could not check for updates at " + url + ": " + e);
		}
	}

}
