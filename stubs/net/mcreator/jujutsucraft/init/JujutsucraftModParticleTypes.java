/** Stand-in for the jujutsucraft mod's particle type that this mod sends on a draw. */
package net.mcreator.jujutsucraft.init;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModParticleTypes {
    public static final DeferredRegister<SimpleParticleType> REGISTRY =
        DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "jujutsucraft");

    public static final RegistryObject<SimpleParticleType> PARTICLE_BLACK_FLASH_1 =
        REGISTRY.register("particle_black_flash_1", SimpleParticleType::new);
}
