/** Stand-in for Minecraft's block state: an identity. */
package net.minecraft.world.level.block.state;

public class BlockState {
}
