// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
  private String displayName;
  private final Map<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);

  public void setDisplayName(String name) {
    displayName = name;
  }

  public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
    // Any level is kept; Bukkit rejects out-of-range levels unless the flag is true.
    enchants.put(enchantment, level);
  }

  public String toString() {
    return "'" + displayName + "' " + enchants;
  }
}
