// Stand-in for Bukkit's Block: a place whose type the world keeps.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
  private final World world;
  private final int x, y, z;

  public Block(World world, int x, int y, int z) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public Material getType() {
    return world.blocks.getOrDefault(toString(), Material.AIR);
  }

  public void setType(Material type) {
    world.blocks.put(toString(), type);
  }

  public Block getRelative(BlockFace face) {
    // The face is ignored and the block below is always returned; Bukkit moves by the face's
    // offsets.
    return world.getBlockAt(x, y - 1, z);
  }

  public World getWorld() {
    return world;
  }

  public boolean equals(Object other) {
    return other instanceof Block && toString().equals(other.toString());
  }

  public int hashCode() {
    return toString().hashCode();
  }

  public String toString() {
    return x + " " + y + " " + z;
  }
}
