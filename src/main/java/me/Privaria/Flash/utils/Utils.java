package me.Privaria.Flash.utils;

import org.bukkit.ChatColor;

public class Utils
{

  /**
   * Turns & colour codes into colours.
   */
  public static String chat(String message)
  {
    return ChatColor.translateAlternateColorCodes('&', message);
  }

}
