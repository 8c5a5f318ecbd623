// Stand-in for Bukkit's BukkitScheduler.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	final List<Thread> tasks = new ArrayList<>();

	/**
	 * Returns no BukkitTask, unlike Bukkit's.
	 */
	public void runTaskAsynchronously(Plugin plugin, Runnable task) {
		Thread thread = new Thread(task);
		tasks.add(thread);
		thread.start();
	}

	public void join() throws InterruptedException {
		for (Thread thread : tasks) {
			thread.join();
		}
	}

}
