// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
  private File configFile;
  private final FileConfiguration config = new FileConfiguration();
  private final Map<String, Command> commands = new HashMap<>();

  @SuppressWarnings("unchecked")
  public final void init(File pluginsFolder, Map<String, Object> description) throws IOException {
    configFile = new File(pluginsFolder, description.get("name") + "/config.yml");
    if (configFile.exists()) {
      config.load(configFile);
    }
    ((Map<String, Map<String, String>>) description.get("commands"))
        .forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  /**
   * No defaults are read from the plug-in's own config.yml, unlike Bukkit.
   */
  public FileConfiguration getConfig() {
    return config;
  }

  public void saveConfig() {
    try {
      config.save(configFile);
    } catch (IOException e) {
      // This throws on failure, where Bukkit's saveConfig logs the error instead.
      throw new UncheckedIOException(e);
    }
  }

  public Command getCommand(String name) {
    return commands.get(name);
  }
}
