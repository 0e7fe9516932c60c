// Stand-in for Bukkit's PlayerInventory: 36 slots and 4 armour slots (boots, leggings, chestplate, helmet).
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
  private ItemStack[] contents = new ItemStack[36];
  private ItemStack[] armor = new ItemStack[4];

  public int getSize() {
    return contents.length;
  }

  public ItemStack[] getContents() {
    return contents.clone();
  }

  public void setContents(ItemStack[] items) {
    // Arrays longer than 36 are cut short here; Bukkit throws on arrays longer than the inventory.
    contents = Arrays.copyOf(items, 36);
  }

  public ItemStack[] getArmorContents() {
    return armor.clone();
  }

  public void setArmorContents(ItemStack[] items) {
    armor = items == null ? new ItemStack[4] : Arrays.copyOf(items, 4);
  }

  public void clear() {
    contents = new ItemStack[36];
  }

  public void setItem(int slot, ItemStack item) {
    contents[slot] = item;
  }

  public void setBoots(ItemStack item) {
    armor[0] = item;
  }

  public void setLeggings(ItemStack item) {
    armor[1] = item;
  }

  public void setChestplate(ItemStack item) {
    armor[2] = item;
  }

  public void setHelmet(ItemStack item) {
    armor[3] = item;
  }

  /**
   * The size is ignored here; Bukkit changes the inventory's stack limit.
   */
  public void setMaxStackSize(int size) {
  }
}
