/** Stand-in for Minecraft's attribute: an identity. */
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
