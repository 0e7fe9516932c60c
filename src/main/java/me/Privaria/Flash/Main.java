/*
 * Starts and stops the plugin and holds the state the rest of the code shares. On enable it stores
 * the running instance for static lookup and writes default chat messages into the config file. It
 * then registers CommandFlash both as a listener and as executor of the flash command, and
 * registers Listeners. isflash is the shared list of players currently in flash mode, which
 * CommandFlash reads and changes.
 */
package me.Privaria.Flash;

import java.util.ArrayList;
import java.util.List;

import me.Privaria.Flash.Listeners.Listeners;
import me.Privaria.Flash.commands.CommandFlash;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{

  private static Main instance;

  /**
   * Static and shared by every class; CommandFlash adds and removes players here and treats
   * membership as being in flash mode.
   */
  public static List<Player> isflash = new ArrayList<Player>();

  @Override
  public void onEnable()
    {
	  System.out.println("=======================================");
      // Set before anything else so getInstance returns this object for the registrations and
      // scheduled tasks that follow.
      instance = this;
      loadConfig();
      this.registerListeners();
      this.registerCommands();
      System.out.println("654FLASH Enabled");
      System.out.println("=======================================");
    }

  private void registerListeners()
    {
      PluginManager pm = Bukkit.getServer().getPluginManager();
      pm.registerEvents(new CommandFlash(), this);
      pm.registerEvents(new Listeners(), this);
  }

  private void registerCommands()
    {
      // getCommand returns null if plugin.yml does not declare flash; this CommandFlash is a
      // separate object from the one registered as a listener.
      getCommand("flash").setExecutor(new CommandFlash());
    }

  private void loadConfig()
  {
    FileConfiguration config = getConfig();
    config.options().header("SchematicWand Configuration File - Created By ExampleDev & SampleCoder");
    config.addDefault("NoPerm_Message", "&8[&c&l*&8] &7You do not have permission to use this command.");
    config.addDefault("PlayerNotFound_Message", "&8[&c&l*&8] &7Player &6%target% &7is not online.");
    config.addDefault("CooldownMessage_Message", "&8[&6&l*&8] &7You cannot use Flash for another &c%seconds% &7second(s).");
    config.addDefault("flashOn_Message", "&8[&a&l*&8] &7Flash has been &aActivated");
    config.addDefault("flashOff_Message", "&8[&c&l*&8] &7Flash has been &cDeactivated");

    // copyDefaults(true) makes saveConfig write each default above into config.yml when the key is
    // missing, keeping values the file already has.
    config.options().copyDefaults(true);
    saveConfig();
    
  }

  @Override
  public void onDisable()
  {
	  System.out.println("=======================================");
	  System.out.println("654FLASH Disabled");
	  System.out.println("=======================================");
  }

  public static Main getInstance()
  {
    return instance;
  }

}
