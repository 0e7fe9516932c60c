// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
  private final Material type;
  private final int amount;
  private final short durability;
  private ItemMeta meta;

  public ItemStack(Material type) {
    this(type, 1, (short) 0);
  }

  public ItemStack(Material type, int amount, short durability) {
    this.type = type;
    this.amount = amount;
    this.durability = durability;
  }

  /**
   * The stored meta itself is returned, so edits stick without setItemMeta; Bukkit hands out a
   * copy.
   */
  public ItemMeta getItemMeta() {
    if (meta == null) {
      meta = type.name().startsWith("LEATHER_") ? new LeatherArmorMeta()
          : type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }
    return meta;
  }

  public void setItemMeta(ItemMeta meta) {
    this.meta = meta;
  }

  public String toString() {
    return amount + " " + type + (durability == 0 ? "" : ":" + durability) + (meta == null ? "" : " " + meta);
  }
}
