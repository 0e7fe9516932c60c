package me.Privaria.Flash.Listeners;

import org.bukkit.event.Listener;

/**
 * Registered by Main; it has no handlers yet.
 */
public class Listeners implements Listener
{

}
