/** Stand-in for Minecraft's level: which side it is on, and each sound played in it. */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    public record Sound(SoundEvent sound, float pitch) {}

    private final boolean clientSide;
    private final List<Sound> sounds = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    /**
     * Only records the sound and pitch; Minecraft plays the sound to players.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, pitch));
    }

    public List<Sound> sounds() {
        return sounds;
    }
}
