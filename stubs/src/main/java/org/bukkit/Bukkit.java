// Stand-in for Bukkit's static entry point.
package org.bukkit;

public class Bukkit {
  static Server server;

  public static Server getServer() {
    return server;
  }
}
