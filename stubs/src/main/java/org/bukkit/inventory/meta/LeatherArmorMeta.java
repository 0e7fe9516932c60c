// Stand-in for Bukkit's LeatherArmorMeta.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
  private Color color;

  public void setColor(Color color) {
    // A null colour stays null; Bukkit falls back to the default leather colour.
    this.color = color;
  }

  public String toString() {
    return super.toString() + " colour " + color;
  }
}
