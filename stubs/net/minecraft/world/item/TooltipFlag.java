/** Stand-in for Minecraft's tooltip flag; the mod does not read it. */
package net.minecraft.world.item;

public interface TooltipFlag {
}
