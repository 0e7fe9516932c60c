// Stand-in for the Minecraft server: loads one plug-in jar, then takes typed lines as what players do.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
  private final File pluginsFolder;
  private final PluginManager pluginManager = new PluginManager();
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final World world = new World();
  private final Map<String, Player> players = new HashMap<>();
  private final Map<String, Player> online = new HashMap<>();
  private JavaPlugin plugin;

  public Server(File pluginsFolder) {
    this.pluginsFolder = pluginsFolder;
    // Each new Server replaces the last one; Bukkit's setServer throws if a server is already set.
    Bukkit.server = this;
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(new File("plugins"));
    server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
    Scanner in = new Scanner(System.in, "UTF-8");
    while (server.run(in.hasNextLine() ? in.nextLine() : "stop")) {
    }
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public BukkitScheduler getScheduler() {
    return scheduler;
  }

  /**
   * This matches the exact name only; Bukkit's getPlayer also matches name prefixes and ignores
   * case.
   */
  public Player getPlayer(String name) {
    return online.get(name);
  }

  public void load(ClassLoader loader) throws Exception {
    Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
    plugin.init(pluginsFolder, description);
    // onEnable runs without an onLoad call before it, unlike Bukkit.
    plugin.onEnable();
  }

  public boolean run(String line) throws ReflectiveOperationException {
    String[] words = line.trim().split("\\s+");
    try {
      if (words[0].startsWith("/")) {
        dispatch(new CommandSender("CONSOLE"), words, 0);
      } else if (words.length > 1 && words[1].startsWith("/")) {
        dispatch(player(words[0]), words, 1);
      } else if (words[0].equals("join")) {
        online.put(words[1], players.computeIfAbsent(words[1], Player::new));
        player(words[1]).permissions.addAll(Arrays.asList(words).subList(2, words.length));
      } else if (words[0].equals("give")) {
        ItemStack item = new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3]), (short) 0);
        player(words[1]).getInventory().setItem(Arrays.asList(player(words[1]).getInventory().getContents()).indexOf(null), item);
      } else if (words[0].equals("inv")) {
        Player player = player(words[1]);
        ItemStack[] contents = player.getInventory().getContents();
        for (int slot = 0; slot < contents.length; slot++) {
          if (contents[slot] != null) {
            System.out.println("slot " + slot + ": " + contents[slot]);
          }
        }
        System.out.println("armour: " + Arrays.toString(player.getInventory().getArmorContents()));
        System.out.println("effects: " + player.getActivePotionEffects());
      } else if (words[0].equals("block")) {
        Block block = world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
        if (words.length > 4) {
          block.setType(Material.valueOf(words[4]));
        } else {
          System.out.println(block.getType());
        }
      } else if (words[0].equals("move")) {
        Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
        pluginManager.callEvent(new PlayerMoveEvent(player(words[1]), to));
      } else if (words[0].equals("tick")) {
        scheduler.tick(Integer.parseInt(words[1]));
      } else if (words[0].equals("quit")) {
        pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
        online.remove(words[1]);
      } else if (words[0].equals("stop")) {
        plugin.onDisable();
        return false;
      } else {
        System.out.println("Cannot read: " + line);
      }
    } catch (RuntimeException e) {
      System.out.println("Cannot read: " + line + " (" + e.getMessage() + ")");
    }
    return true;
  }

  private Player player(String name) {
    return Objects.requireNonNull(online.get(name), name + " is not online");
  }

  private void dispatch(CommandSender sender, String[] words, int at) {
    String label = words[at].substring(1);
    Command command = plugin.getCommand(label);
    if (command == null) {
      sender.sendMessage("Unknown command: " + label);
    } else {
      command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
    }
  }
}
