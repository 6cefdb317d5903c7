/** Stand-in for Minecraft's tooltip flag: the normal, non-advanced tooltip. */
package net.minecraft.world.item;

public enum TooltipFlag { NORMAL }
