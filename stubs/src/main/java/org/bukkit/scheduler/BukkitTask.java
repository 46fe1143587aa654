// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();

    void cancel();
}
