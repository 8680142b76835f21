// Stand-in for the Bukkit server API: a scheduled task, known by its id.
package org.bukkit.scheduler;

public interface BukkitTask {

    int getTaskId();
}
