/** Stand-in for Minecraft's server level: keeps each particle call. */
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public record Particles(SimpleParticleType type, double x, double y, double z, int count) {}

    private final List<Particles> particles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    /**
     * Only records the call, dropping spread and speed; Minecraft's returns players reached, not
     * count.
     */
    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        particles.add(new Particles(type, x, y, z, count));
        return count;
    }

    public List<Particles> particles() {
        return particles;
    }
}
