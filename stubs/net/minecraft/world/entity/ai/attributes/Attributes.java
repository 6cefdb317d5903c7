/** Stand-in for Minecraft's attributes: armor and attack knockback. */
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22284_ = new Attribute();
    public static final Attribute f_22282_ = new Attribute();
}
