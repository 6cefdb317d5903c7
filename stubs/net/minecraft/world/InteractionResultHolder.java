/** Stand-in for Minecraft's interaction result holder. */
package net.minecraft.world;

public record InteractionResultHolder<T>(InteractionResult result, T object) {}
