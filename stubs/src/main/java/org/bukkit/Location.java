// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
  private final World world;
  private final int x, y, z;

  public Location(World world, double x, double y, double z) {
    this.world = world;
    // Only floored block coordinates are kept, unlike Bukkit, which keeps doubles.
    this.x = (int) Math.floor(x);
    this.y = (int) Math.floor(y);
    this.z = (int) Math.floor(z);
  }

  public Block getBlock() {
    return world.getBlockAt(x, y, z);
  }

  public int getBlockX() {
    return x;
  }

  public int getBlockY() {
    return y;
  }

  public int getBlockZ() {
    return z;
  }
}
