package me.Privaria.Flash.utils;

import me.Privaria.Flash.Main;

/**
 * The messages that /flash sends, read from config.yml when /flash is first used, after onEnable.
 */
public class ConfigHandler
{

  public static String flashOn = Main.getInstance().getConfig().getString("flashOn_Message");
  public static String flashOff = Main.getInstance().getConfig().getString("flashOff_Message");

}
