// Stand-in for the Bukkit server API: tasks run on the server's ticks, 20 to the second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs the due tasks in list order on each simulated tick.
 */
public class BukkitScheduler {

    private static final class Task {
        final int id;
        final JavaPlugin plugin;
        final Runnable runnable;
        final long period;
        long nextTick;

        Task(int id, JavaPlugin plugin, Runnable runnable, long nextTick, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    /** A delay of 0 runs on the next tick; the task repeats every period ticks. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(nextId, plugin, task, currentTick + Math.max(delay, 1), Math.max(period, 1)));
        return nextId++;
    }

    /**
     * Returns no id, so such a task cannot be cancelled, while Bukkit returns a BukkitTask.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(nextId++, plugin, task, currentTick + Math.max(delay, 1), 0));
    }

    public void cancelTask(int taskId) {
        tasks.removeIf(task -> task.id == taskId);
    }

    /** Runs the given number of ticks; a disabled plug-in's tasks are dropped. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.plugin.isEnabled()) {
                    tasks.remove(task);
                } else if (task.nextTick <= currentTick) {
                    if (task.period == 0) {
                        tasks.remove(task);
                    }
                    task.nextTick += task.period;
                    // Only runtime exceptions are caught, while Bukkit catches any Throwable a
                    // task throws.
                    try {
                        task.runnable.run();
                    } catch (RuntimeException e) {
                        LogManager.getLogger("Minecraft").warn("Task #" + task.id + " for " + task.plugin.getDescription().getName() + " generated an exception", e);
                    }
                }
            }
        }
    }
}
