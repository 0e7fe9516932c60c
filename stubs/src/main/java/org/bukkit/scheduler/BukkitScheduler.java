// Stand-in for Bukkit's scheduler.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
  private long currentTick;
  private final Map<Runnable, Long> tasks = new LinkedHashMap<>();

  public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
    // Adding the same Runnable again moves its tick, whereas Bukkit adds a separate task.
    tasks.put(task, currentTick + delay);
  }

  public void tick(int ticks) {
    for (int i = 0; i < ticks; i++) {
      currentTick++;
      for (Runnable task : new ArrayList<>(tasks.keySet())) {
        if (tasks.get(task) <= currentTick) {
          tasks.remove(task);
          task.run();
        }
      }
    }
  }
}
