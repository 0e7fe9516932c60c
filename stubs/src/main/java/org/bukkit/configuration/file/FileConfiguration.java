// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  private final Map<String, Object> values = new LinkedHashMap<>();
  private final Map<String, Object> defaults = new LinkedHashMap<>();
  private String header;
  private boolean copyDefaults;

  public FileConfiguration options() {
    return this;
  }

  public void header(String header) {
    this.header = header;
  }

  public void copyDefaults(boolean copyDefaults) {
    this.copyDefaults = copyDefaults;
  }

  public void addDefault(String path, Object value) {
    defaults.put(path, value);
  }

  public String getString(String path) {
    // The value is cast rather than converted with toString, so a non-text value throws; Bukkit
    // returns its text.
    return (String) values.getOrDefault(path, defaults.get(path));
  }

  public void load(File file) throws IOException {
    Map<String, Object> read = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    if (read != null) {
      values.putAll(read);
    }
  }

  public void save(File file) throws IOException {
    Map<String, Object> saved = new LinkedHashMap<>(copyDefaults ? defaults : values);
    saved.putAll(values);
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    file.getParentFile().mkdirs();
    // Only the first header line gets '# ', while Bukkit prefixes every line.
    Files.write(file.toPath(), ("# " + header + "\n" + new Yaml(options).dump(saved)).getBytes("UTF-8"));
  }
}
