package org.bukkit.event;

/** Stand-in for the Bukkit API's Event: what a PluginManager hands to the listeners. */
public abstract class Event {
}
