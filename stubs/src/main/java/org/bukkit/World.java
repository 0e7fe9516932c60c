// Stand-in for Bukkit's World: the blocks that were set; every other block is AIR.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
  public final Map<String, Material> blocks = new HashMap<>();

  public Block getBlockAt(int x, int y, int z) {
    return new Block(this, x, y, z);
  }
}
