/** Stand-in for Minecraft's damage source: who caused the damage and what hit directly. */
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity causing, Entity direct) {
    public Entity m_7639_() {
        return causing;
    }

    public Entity m_7640_() {
        return direct;
    }
}
