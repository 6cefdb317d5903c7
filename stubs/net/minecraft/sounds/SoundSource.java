/** Stand-in for Minecraft's sound categories: the one the mod plays in. */
package net.minecraft.sounds;

public enum SoundSource { NEUTRAL }
