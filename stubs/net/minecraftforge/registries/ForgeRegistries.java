/** Stand-in for Forge's registries, with the game's entries that the mod looks up. */
package net.minecraftforge.registries;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>();
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>();
    public static final ForgeRegistry<SimpleParticleType> PARTICLE_TYPES = new ForgeRegistry<>();

    static {
        // Only these vanilla entries are preloaded; Forge's registries hold every vanilla entry.
        MOB_EFFECTS.register(new ResourceLocation("regeneration"), new MobEffect());
        for (String sound : new String[] {"block.anvil.place", "entity.wither.shoot", "entity.generic.explode"}) {
            SOUND_EVENTS.register(new ResourceLocation(sound), new SoundEvent());
        }
    }
}
