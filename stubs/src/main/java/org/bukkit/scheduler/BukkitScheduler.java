// Stand-in for Bukkit's org.bukkit.scheduler.BukkitScheduler: tasks run as the server's ticks pass.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

    void cancelTask(int taskId);

}
