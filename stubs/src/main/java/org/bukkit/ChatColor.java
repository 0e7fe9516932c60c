// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
  AQUA;

  public static String translateAlternateColorCodes(char code, String text) {
    // Unlike Bukkit, this does not lowercase the letter after the code.
    return text.replaceAll(code + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
  }

  public String toString() {
    return "\u00a7b";
  }
}
