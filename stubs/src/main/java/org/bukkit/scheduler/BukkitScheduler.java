// Stand-in for the Bukkit 1.12 server API, not the real server.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    /** Runs the task on a thread of its own after the delay, at 50 ms a tick. */
    public void runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        Thread thread = new Thread(() -> {
            try {
                Thread.sleep(delay * 50);
            } catch (InterruptedException e) {
                return;
            }
            task.run();
        });
        thread.setDaemon(true);
        thread.start();
    }
}
