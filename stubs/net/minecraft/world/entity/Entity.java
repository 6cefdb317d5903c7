/** Stand-in for Minecraft's entity: its level, its position and Forge's persistent data tag. */
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    /**
     * Final here, so entities never move, unlike Minecraft's.
     */
    private final double x, y, z;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Level m_9236_() {
        return level;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }
}
