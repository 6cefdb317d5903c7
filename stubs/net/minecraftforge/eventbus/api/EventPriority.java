/** Stand-in for Forge's handler priorities, highest first. */
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, NORMAL }
