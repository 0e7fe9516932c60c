// Stand-in for Bukkit's Color.
package org.bukkit;

public class Color {
  private final int rgb;

  private Color(int rgb) {
    this.rgb = rgb;
  }

  /**
   * There is no check that rgb fits in 24 bits; Bukkit throws when it does not.
   */
  public static Color fromRGB(int rgb) {
    return new Color(rgb);
  }

  public String toString() {
    return "(" + (rgb >> 16 & 255) + "," + (rgb >> 8 & 255) + "," + (rgb & 255) + ")";
  }
}
