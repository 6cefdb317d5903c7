/** Stand-in for Minecraft's interaction results: the ones the mod returns. */
package net.minecraft.world;

public enum InteractionResult { SUCCESS, PASS }
