/** Stand-in for Minecraft's item rarity: the one the mod uses. */
package net.minecraft.world.item;

public enum Rarity { EPIC }
