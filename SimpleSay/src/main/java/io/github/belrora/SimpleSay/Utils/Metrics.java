package io.github.belrora.SimpleSay.Utils;

import org.bukkit.plugin.Plugin;

// Stand-in for bStats' Metrics: the plugin has no bStats id, so nothing is sent.
public class Metrics {

	public Metrics(Plugin plugin) {
		plugin.getLogger().info("Metrics are not sent (stand-in for bStats).");
	}

}
