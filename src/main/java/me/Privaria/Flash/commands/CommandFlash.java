/*
 * Toggles a flash mode for players through the flash command and keeps it consistent through
 * events. Turning it on stores the player's inventory and armor in static maps, clears the
 * inventory, equips a fixed suit and adds long speed and regeneration effects. Turning it off, or
 * quitting while on, removes the effects and restores the stored items. The shared list
 * Main.isflash is the switch each method consults. A move listener strips the effects from players
 * not in the list, and for listed players it turns water under them into ice that a delayed task
 * turns back.
 */
package me.Privaria.Flash.commands;

import java.util.HashMap;
import java.util.HashSet;

import me.Privaria.Flash.Main;
import me.Privaria.Flash.utils.ConfigHandler;
import me.Privaria.Flash.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

@SuppressWarnings("deprecation")
public class CommandFlash implements CommandExecutor, Listener
{


	//ItemStack Items
	
	public CommandFlash(){
		
		// The static items are built when the class loads, before any constructor runs, so they
		// exist here; each new instance reapplies the same name, colour and enchantment to those
		// shared stacks.
		LeatherArmorMeta meta = (LeatherArmorMeta) Lchest.getItemMeta();
		meta.setDisplayName(ChatColor.AQUA + "Flash ChestPlate");
		// 99 * 65536 is 0x630000: red 99, green 0, blue 0, a dark red tint.
		meta.setColor(Color.fromRGB(99 * 65536));
		// The true flag allows unbreaking level 10, above the normal enchantment limit.
		meta.addEnchant(Enchantment.DURABILITY, 10, true);
		Lchest.setItemMeta(meta);

		LeatherArmorMeta meta2 = (LeatherArmorMeta) Lleg.getItemMeta();
		meta2.setDisplayName(ChatColor.AQUA + "Flash Leggings");
		meta2.setColor(Color.fromRGB(99 * 65536));
		meta2.addEnchant(Enchantment.DURABILITY, 10, true);
		Lleg.setItemMeta(meta2);

		ItemMeta meta3 = Gboots.getItemMeta();
		meta3.setDisplayName(ChatColor.AQUA + "Flash Boots");
		meta3.addEnchant(Enchantment.DURABILITY, 10, true);
		Gboots.setItemMeta(meta3);
	}

  
  /**
   * Saved armor and inventory per player, filled by saveInventory and read back by
   * returnSavedInventory; whether invitems holds the player decides if anything is restored.
   */
  public static HashMap<Player, ItemStack[]> invarmor = new HashMap<Player, ItemStack[]>();
  public static HashMap<Player, ItemStack[]> invitems = new HashMap<Player, ItemStack[]>();
  /**
   * Shared by every player in flash mode; these same stack objects are passed to the armor setters
   * in enableFlash.
   */
  public static ItemStack Lchest = new ItemStack(Material.LEATHER_CHESTPLATE);
  public static ItemStack Lleg = new ItemStack(Material.LEATHER_LEGGINGS);
  public static ItemStack Gboots = new ItemStack(Material.GOLD_BOOTS);

  /**
   * This returns false only for the console, and Bukkit then shows the command's usage text.
   * Players without flash.use get no reply at all.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
      if (!(sender instanceof Player))
      {
        sender.sendMessage("You cannot run this command through console!");
        return false;
      }
      else
      {
        Player player = (Player)sender;

        if (player.hasPermission("flash.use"))
        {
          // Membership in the shared list picks the direction of the toggle: present means turn
          // off, absent means turn on.
          if (Main.getInstance().isflash.contains(player))
          {
            Main.getInstance().isflash.remove(player);
            player.removePotionEffect(PotionEffectType.REGENERATION);
            player.removePotionEffect(PotionEffectType.SPEED);
            // Armor is cleared first so the suit is gone even when no saved inventory exists to
            // overwrite it.
            player.getInventory().setArmorContents(null);
            
            returnSavedInventory(player);
            player.sendMessage(Utils.chat(ConfigHandler.flashOff.replaceAll("<player>", player.getName())));
          }
          else
          {
                enableFlash(player);
          }
        }
        return true;
      }
    }
    
  public void enableFlash(Player player)
  {
        // The player is listed and the inventory saved before it is cleared and refilled; saving
        // later would store the suit instead of the player's own items.
        Main.getInstance().isflash.add(player);
        saveInventory(player);
        player.getInventory().setArmorContents(null);
        player.getActivePotionEffects().clear();
        player.getInventory().setItem(0, new ItemStack(Material.FEATHER));

        // Damage value 3 selects the player-head variant of the skull item.
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
        SkullMeta meta = (SkullMeta)skull.getItemMeta();
        meta.setDisplayName(ChatColor.AQUA + "Flash Suit");
        meta.setOwner("MinecraftDev");
        skull.setItemMeta(meta);

        player.getInventory().setHelmet(skull);
        player.getInventory().setChestplate(Lchest);
        player.getInventory().setLeggings(Lleg);
        player.getInventory().setBoots(Gboots);

        player.getInventory().setMaxStackSize(64);
        player.updateInventory();

        // A duration of Integer.MAX_VALUE ticks keeps the effects on while the mode lasts;
        // amplifiers are zero-based, so 8 is Speed level 9 and 4 is Regeneration level 5.
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 8));
        player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, Integer.MAX_VALUE, 4));

        player.sendMessage(Utils.chat(ConfigHandler.flashOn.replaceAll("<player>", player.getName())));
        System.out.println("[&a*&8] &6" + player.getName() + " &7Is now Flash");
  }
    
  /**
   * Restores armor, then main contents, from the maps and drops the invitems entry, so a second
   * call without a new save takes the else branch.
   */
  public void returnSavedInventory(Player player)
  {
        if (invitems.containsKey(player))
        {
            player.getInventory().setArmorContents(invarmor.get(player));
            player.getInventory().setContents(invitems.get(player));
            invitems.remove(player);
        }
        else
        {
            player.sendMessage(Utils.chat(ConfigHandler.flashOff.replaceAll("<player>", player.getName())));
        }
     }
  public void saveInventory(Player player)
  {
        for (int i = 0; i < player.getInventory().getSize(); i++)
        {
          invitems.put(player, player.getInventory().getContents());
          invarmor.put(player, player.getInventory().getArmorContents());
        }
        // Cleared only after both arrays are stored, so the maps hold the items the player had.
        player.getInventory().clear();
  }
  @EventHandler
  public void onQuit(PlayerQuitEvent event)
  {
        Player player = event.getPlayer();
        // Quitting while in flash mode undoes it the same way as the command, so the stored items
        // go back onto the player before they leave.
        if (Main.getInstance().isflash.contains(player))
        {
          player.removePotionEffect(PotionEffectType.SPEED);
          player.removePotionEffect(PotionEffectType.REGENERATION);
          player.getInventory().setArmorContents(null);

          Main.getInstance().isflash.remove(player);
          returnSavedInventory(player);
        }
  }
    
  // Freezes the water under a flash player so they can run across it; the ice turns back into water after 45 ticks.
  @EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled=true)
  public void Jesus(PlayerMoveEvent event)
  {
    final Player player = event.getPlayer();
    // Runs on every move of every player, so anyone outside the list loses speed and regeneration
    // from any source, including effects left after flash mode ends.
    if (!Main.getInstance().isflash.contains(player))
    {
      player.removePotionEffect(PotionEffectType.SPEED);
      player.removePotionEffect(PotionEffectType.REGENERATION);
    }
    else{
    // The block below the destination, not the starting point, is tested.
    final Block block = event.getTo().getBlock().getRelative(BlockFace.DOWN);
      if ((block.getType() == Material.WATER) || (block.getType() == Material.STATIONARY_WATER)) {
        player.removePotionEffect(PotionEffectType.SPEED);
        // While over water the speed amplifier drops from 8 to 3, which is level 4.
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 3));
        // Coordinates are kept in final locals so the delayed task can read the same positions
        // later.
        final int x1 = event.getTo().getBlockX();
        final int y2 = event.getTo().getBlockY();
        final int z2 = event.getTo().getBlockZ();
        // Records only blocks this event changed, so the task below leaves alone ice that was
        // already there.
        final HashSet<Block> frozen = new HashSet<Block>();
        // Six positions one level down are checked. For a player at 10, 64, 10 these are y 63 at
        // x,z of 10,10, 11,10, 9,10, 10,11, 10,9 and 11,9: centre, east, west, south, north and
        // north-east.
        if ((block.getWorld().getBlockAt(x1, y2 - 1, z2).getType() == Material.STATIONARY_WATER) || (block.getWorld().getBlockAt(x1, y2 - 1, z2).getType() == Material.WATER)) {
          frozen.add(block.getWorld().getBlockAt(x1, y2 - 1, z2));
          block.getWorld().getBlockAt(x1, y2 - 1, z2).setType(Material.ICE);
        }
        if ((block.getWorld().getBlockAt(x1 + 1, y2 - 1, z2).getType() == Material.STATIONARY_WATER) || (block.getWorld().getBlockAt(x1 + 1, y2 - 1, z2).getType() == Material.WATER)) {
          frozen.add(block.getWorld().getBlockAt(x1 + 1, y2 - 1, z2));
          block.getWorld().getBlockAt(x1 + 1, y2 - 1, z2).setType(Material.ICE);
        }
        if ((block.getWorld().getBlockAt(x1 - 1, y2 - 1, z2).getType() == Material.STATIONARY_WATER) || (block.getWorld().getBlockAt(x1 - 1, y2 - 1, z2).getType() == Material.WATER)) {
          frozen.add(block.getWorld().getBlockAt(x1 - 1, y2 - 1, z2));
          block.getWorld().getBlockAt(x1 - 1, y2 - 1, z2).setType(Material.ICE);
        }
        if ((block.getWorld().getBlockAt(x1, y2 - 1, z2 + 1).getType() == Material.STATIONARY_WATER) || (block.getWorld().getBlockAt(x1, y2 - 1, z2 + 1).getType() == Material.WATER)) {
          frozen.add(block.getWorld().getBlockAt(x1, y2 - 1, z2 + 1));
          block.getWorld().getBlockAt(x1, y2 - 1, z2 + 1).setType(Material.ICE);
        }
        if ((block.getWorld().getBlockAt(x1, y2 - 1, z2 - 1).getType() == Material.STATIONARY_WATER) || (block.getWorld().getBlockAt(x1, y2 - 1, z2 - 1).getType() == Material.WATER)) {
          frozen.add(block.getWorld().getBlockAt(x1, y2 - 1, z2 - 1));
          block.getWorld().getBlockAt(x1, y2 - 1, z2 - 1).setType(Material.ICE);
        }
        if ((block.getWorld().getBlockAt(x1 + 1, y2 - 1, z2 - 1).getType() == Material.STATIONARY_WATER) || (block.getWorld().getBlockAt(x1 + 1, y2 - 1, z2 - 1).getType() == Material.WATER)) {
          frozen.add(block.getWorld().getBlockAt(x1 + 1, y2 - 1, z2 - 1));
          block.getWorld().getBlockAt(x1 + 1, y2 - 1, z2 - 1).setType(Material.ICE);
        }
        // After 45 ticks (2.25 s at 20 ticks per second), the ice made here becomes still water.
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable()
        {
          // A synchronous task runs on the main server thread, so these block changes happen in
          // step with the game.
          public void run() {
            // A block is set back only if it is still ice and is in frozen, so ice that existed
            // before this event stays as it is.
            if ((block.getWorld().getBlockAt(x1, y2 - 1, z2).getType() == Material.ICE) && frozen.contains(block.getWorld().getBlockAt(x1, y2 - 1, z2))) {
              block.getWorld().getBlockAt(x1, y2 - 1, z2).setType(Material.STATIONARY_WATER);
            }
            if ((block.getWorld().getBlockAt(x1 + 1, y2 - 1, z2).getType() == Material.ICE) && frozen.contains(block.getWorld().getBlockAt(x1 + 1, y2 - 1, z2))) {
              block.getWorld().getBlockAt(x1 + 1, y2 - 1, z2).setType(Material.STATIONARY_WATER);
            }
            if ((block.getWorld().getBlockAt(x1 - 1, y2 - 1, z2).getType() == Material.ICE) && frozen.contains(block.getWorld().getBlockAt(x1 - 1, y2 - 1, z2))) {
              block.getWorld().getBlockAt(x1 - 1, y2 - 1, z2).setType(Material.STATIONARY_WATER);
            }
            if ((block.getWorld().getBlockAt(x1, y2 - 1, z2 + 1).getType() == Material.ICE) && frozen.contains(block.getWorld().getBlockAt(x1, y2 - 1, z2 + 1))) {
              block.getWorld().getBlockAt(x1, y2 - 1, z2 + 1).setType(Material.STATIONARY_WATER);
            }
            if ((block.getWorld().getBlockAt(x1, y2 - 1, z2 - 1).getType() == Material.ICE) && frozen.contains(block.getWorld().getBlockAt(x1, y2 - 1, z2 - 1))) {
              block.getWorld().getBlockAt(x1, y2 - 1, z2 - 1).setType(Material.STATIONARY_WATER);
            }
            if ((block.getWorld().getBlockAt(x1 + 1, y2 - 1, z2 - 1).getType() == Material.ICE) && frozen.contains(block.getWorld().getBlockAt(x1 + 1, y2 - 1, z2 - 1))) {
              block.getWorld().getBlockAt(x1 + 1, y2 - 1, z2 - 1).setType(Material.STATIONARY_WATER);
            }
          }
        }
        , 45L);
      }
    }
  }    
}
