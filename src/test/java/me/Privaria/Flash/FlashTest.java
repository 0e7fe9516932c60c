/*
 * Drives the plug-in inside the stub Server and judges it only by what it prints. enable() writes
 * a config.yml that sets just flashOn_Message, points System.out at a shared buffer, loads the
 * plug-in once from the test class loader and keeps the text printed while enabling. Each test
 * then feeds typed lines through run() and checks the returned text. All tests share one server,
 * one world and its blocks, so each test uses its own player name.
 */
package me.Privaria.Flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Flash keeps its state in statics, so it is enabled once.
 */
public class FlashTest
{

  /**
   * JavaPlugin.init reads this path before onEnable: the plugins folder given to the Server, the
   * name from plugin.yml, then config.yml.
   */
  private static final File CONFIG = new File("target/plugins/Flash/config.yml");
  private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private static final Server server = new Server(new File("target/plugins"));
  /**
   * This is what inv prints when nothing is held, worn or active: no slot lines at all.
   */
  private static final String NOTHING_ON = "armour: [null, null, null, null]\neffects: []\n";
  private static String enabled;

  @BeforeClass
  public static void enable() throws Exception
  {
    CONFIG.getParentFile().mkdirs();
    // This is written before load so that init finds it. Since only flashOn_Message is set, the
    // saved file checked below must keep that value and fill in the other keys.
    Files.write(CONFIG.toPath(), "flashOn_Message: '&bZoom &lon'\n".getBytes());
    System.setOut(new PrintStream(out, true, "UTF-8"));
    server.load(FlashTest.class.getClassLoader());
    enabled = out.toString("UTF-8");
  }

  private static String run(String... lines) throws Exception
  {
    // The buffer is emptied first so the result holds only what these lines printed.
    out.reset();
    for (String line : lines)
    {
      server.run(line);
    }
    return out.toString("UTF-8");
  }

  @Test
  public void enableWritesConfigKeepingSetMessagesAndStopDisables() throws Exception
  {
    assertTrue(enabled.contains("654FLASH Enabled"));
    // matches() must cover the whole file. The (?s) turns on DOTALL for the rest of the pattern,
    // so every later .* may also cross line breaks.
    assertTrue(new String(Files.readAllBytes(CONFIG.toPath())).matches("# SchematicWand Configuration File - Created By "
        + "ExampleDev & SampleCoder\nNoPerm_Message: '&8(?s).*\nPlayerNotFound_Message: '&8.*\nCooldownMessage_Message: '&8.*"
        + "\nflashOn_Message: '&bZoom &lon'\nflashOff_Message: '&8.*"));
    assertTrue(run("stop").contains("654FLASH Disabled"));
  }

  @Test
  public void consoleIsRefusedAndShownTheUsage() throws Exception
  {
    // The second line is the usage that Command.execute sends when the executor returns false.
    assertEquals("[CONSOLE] You cannot run this command through console!\n[CONSOLE] /flash\n", run("/flash"));
  }

  @Test
  public void playerWithoutPermissionGetsNothing() throws Exception
  {
    assertEquals(NOTHING_ON, run("join bob", "bob /flash", "inv bob"));
  }

  @Test
  public void flashOnSavesInventoryAndPutsOnTheSuit() throws Exception
  {
    // The 5 diamonds give way to one feather in slot 0. Armour prints as boots, leggings,
    // chestplate, helmet, and 2147483647 is Integer.MAX_VALUE.
    assertEquals("[ann] §bZoom §lon\n[&a*&8] &6ann &7Is now Flash\nslot 0: 1 FEATHER\n"
        + "armour: [1 GOLD_BOOTS '§bFlash Boots' {DURABILITY=10}, "
        + "1 LEATHER_LEGGINGS '§bFlash Leggings' {DURABILITY=10} colour (99,0,0), "
        + "1 LEATHER_CHESTPLATE '§bFlash ChestPlate' {DURABILITY=10} colour (99,0,0), "
        + "1 SKULL_ITEM:3 '§bFlash Suit' {} owner MinecraftDev]\n"
        + "effects: [SPEED 8 for 2147483647 ticks, REGENERATION 4 for 2147483647 ticks]\n",
        run("join ann flash.use", "give ann DIAMOND 5", "ann /flash", "inv ann"));
  }

  @Test
  public void flashOffGivesTheOwnThingsBack() throws Exception
  {
    run("join cat flash.use", "give cat DIAMOND 5");
    // The helmet is the player's own and is set before Flash mode, so turning Flash off must
    // restore armour as well as slots.
    server.getPlayer("cat").getInventory().setHelmet(new ItemStack(Material.STONE));
    run("cat /flash");

    assertEquals("[cat] §8[§c§l*§8] §7Flash has been §cDeactivated\nslot 0: 5 DIAMOND\narmour: [null, null, null, 1 STONE]\n"
        + "effects: []\n", run("cat /flash", "inv cat"));
  }

  @Test
  public void quittingInFlashModeGivesTheOwnThingsBack() throws Exception
  {
    // Server keeps the same Player object across quit and join, so the restored diamonds can only
    // come from handling the quit.
    run("join dan flash.use", "give dan DIAMOND 5", "dan /flash", "quit dan", "join dan");

    assertEquals("slot 0: 5 DIAMOND\n" + NOTHING_ON, run("inv dan"));
    assertTrue(run("dan /flash").startsWith("[dan] §bZoom"));
  }

  /** Centre, +x, -x, +z, -z and +x -z under eve's feet, then -x -z, not one of them. */
  private static String typesUnderEve() throws Exception
  {
    return run("block 10 63 10", "block 11 63 10", "block 9 63 10", "block 10 63 11", "block 10 63 9", "block 11 63 9",
        "block 9 63 9").replace('\n', ' ');
  }

  @Test
  public void movingOntoWaterFreezesOnlyTheWaterOfTheSixPlacesUntilTick45() throws Exception
  {
    // Location floors 10.5 64 10.5 to 10 64 10, so the block under eve is 10 63 10. 10 63 9 stays
    // AIR, and 9 63 9 is water outside the six places.
    run("join eve flash.use", "eve /flash", "block 10 63 10 WATER", "block 11 63 10 STATIONARY_WATER", "block 9 63 10 ICE",
        "block 10 63 11 WATER", "block 11 63 9 WATER", "block 9 63 9 WATER", "move eve 10.5 64 10.5");

    // The stub's addPotionEffect drops SPEED 8 and appends SPEED 3, which is why REGENERATION now
    // comes first.
    assertTrue(run("inv eve").endsWith("[REGENERATION 4 for 2147483647 ticks, SPEED 3 for 2147483647 ticks]\n"));
    assertEquals("ICE ICE ICE ICE AIR ICE WATER ", typesUnderEve());
    // After 44 ticks nothing has changed. The 45th tick turns each frozen place into
    // STATIONARY_WATER, including those that were WATER, while 9 63 10 stays ICE.
    run("tick 44");
    assertEquals("ICE ICE ICE ICE AIR ICE WATER ", typesUnderEve());
    run("tick 1");
    assertEquals("STATIONARY_WATER STATIONARY_WATER ICE STATIONARY_WATER AIR STATIONARY_WATER WATER ", typesUnderEve());
  }

  @Test
  public void movingOutOfFlashModeRemovesSpeedAndRegeneration() throws Exception
  {
    run("join hal");
    // These effects come from the test, not from /flash, and hal never used /flash, so the move
    // alone must remove them.
    server.getPlayer("hal").addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1));
    server.getPlayer("hal").addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 1));

    assertEquals(NOTHING_ON, run("move hal 30.5 64 30.5", "inv hal"));
  }

}
