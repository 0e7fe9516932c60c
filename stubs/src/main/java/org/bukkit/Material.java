// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material
{
  AIR, WATER, STATIONARY_WATER, ICE, STONE, DIAMOND, FEATHER, SKULL_ITEM, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, GOLD_BOOTS
}
