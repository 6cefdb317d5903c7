/** Stand-in for Minecraft's mob effect: an identity, named by its registry. */
package net.minecraft.world.effect;

public class MobEffect {
}
