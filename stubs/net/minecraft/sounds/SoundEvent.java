/** Stand-in for Minecraft's sound event: an identity, named by its registry. */
package net.minecraft.sounds;

public class SoundEvent {
}
