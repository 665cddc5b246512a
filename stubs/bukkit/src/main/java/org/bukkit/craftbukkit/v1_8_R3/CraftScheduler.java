// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Tasks on the stand-in's clock. The clock moves only by tick(n); sync and async tasks both run
 * on it, in the order they fall due, so a run is the same every time.
 */
public final class CraftScheduler implements BukkitScheduler {
    private final Logger logger;
    private final List<Task> tasks = new ArrayList<Task>();
    private long currentTick = 0;
    private int ids = 0;

    CraftScheduler(Logger logger) { this.logger = logger; }

    final class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable runnable;
        final long period;
        long nextRun;
        boolean cancelled;

        Task(Plugin owner, Runnable runnable, long delay, long period) {
            this.id = ++ids; this.owner = owner; this.runnable = runnable; this.period = period;
            this.nextRun = currentTick + delay;
        }

        public int getTaskId() { return id; }

        public void cancel() { cancelTask(id); }
    }

    public long getCurrentTick() { return currentTick; }

    public synchronized void tick(int n) {
        for (int i = 0; i < n; i++) {
            currentTick++;
            List<Task> due = new ArrayList<Task>();
            for (Task t : tasks) if (!t.cancelled && t.nextRun <= currentTick) due.add(t);
            due.sort(Comparator.comparingLong((Task t) -> t.nextRun).thenComparingInt(t -> t.id));
            for (Task t : due) {
                if (t.cancelled) continue;
                try {
                    t.runnable.run();
                } catch (Throwable ex) {
                    logger.log(Level.WARNING, "Task #" + t.id + " for " + t.owner.getDescription().getFullName() + " generated an exception: " + ex, ex);
                }
                if (t.period > 0 && !t.cancelled) t.nextRun = currentTick + t.period;
                else tasks.remove(t);
            }
            tasks.removeIf(t -> t.cancelled);
        }
    }

    private synchronized Task add(Plugin plugin, Runnable task, long delay, long period) {
        if (plugin == null || task == null) throw new IllegalArgumentException("Plugin and task cannot be null");
        if (!plugin.isEnabled()) throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        Task t = new Task(plugin, task, Math.max(0, delay), period == 0 ? 1 : period);
        tasks.add(t);
        return t;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, -1).id; }

    public synchronized void cancelTask(int taskId) {
        for (Task t : tasks) if (t.id == taskId) t.cancelled = true;
    }

    public synchronized void cancelTasks(Plugin plugin) {
        for (Task t : tasks) if (t.owner.equals(plugin)) t.cancelled = true;
    }

    public synchronized void cancelAllTasks() {
        for (Task t : tasks) t.cancelled = true;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, 0, -1); }

    /**
     * Runs on the same tick as sync tasks here, unlike CraftBukkit, which runs async tasks on
     * separate worker threads.
     */
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return add(plugin, task, 0, -1); }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, -1); }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, period); }

    /**
     * Also runs on the tick here; on the server each run happens off the main thread.
     */
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, period); }
}
