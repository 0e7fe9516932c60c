// Stand-in for Bukkit's scheduler.
package org.bukkit.scheduler;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
  private long currentTick;
  private final List<Entry<Long, Runnable>> tasks = new ArrayList<>();

  public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
    tasks.add(new SimpleEntry<>(currentTick + delay, task));
  }

  public void tick(int ticks) {
    for (int i = 0; i < ticks; i++) {
      currentTick++;
      for (Entry<Long, Runnable> task : new ArrayList<>(tasks)) {
        if (task.getKey() <= currentTick && tasks.remove(task)) {
          task.getValue().run();
        }
      }
    }
  }
}
