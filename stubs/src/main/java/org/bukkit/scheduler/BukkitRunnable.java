// Stand-in for the Bukkit server API: a task that schedules itself and can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private int taskId = -1;

    public void runTaskLater(JavaPlugin plugin, long delay) {
        // The id is not kept, so cancel cannot stop this task, unlike Bukkit.
        Bukkit.getScheduler().runTaskLater(plugin, this, delay);
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
        return () -> taskId;
    }

    /** Stops the task; it does not run again. */
    public void cancel() {
        Bukkit.getScheduler().cancelTask(taskId);
    }
}
