// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender {
  public final Set<String> permissions = new HashSet<>();
  private final PlayerInventory inventory = new PlayerInventory();
  private final List<PotionEffect> effects = new ArrayList<>();

  public Player(String name) {
    super(name);
  }

  public boolean hasPermission(String permission) {
    // Only names added to this set count; Bukkit also grants defaults and op permissions.
    return permissions.contains(permission);
  }

  public PlayerInventory getInventory() {
    return inventory;
  }

  public void addPotionEffect(PotionEffect effect) {
    removePotionEffect(effect.getType());
    effects.add(effect);
  }

  public void removePotionEffect(PotionEffectType type) {
    effects.removeIf(effect -> effect.getType() == type);
  }

  public List<PotionEffect> getActivePotionEffects() {
    return new ArrayList<>(effects);
  }

  /**
   * This does nothing here; Bukkit resends the inventory to the client.
   */
  public void updateInventory() {
  }
}
