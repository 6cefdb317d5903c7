/** Stand-in for the jujutsucraftv mod's effect that this mod gives with the blade. */
package net.mcreator.jujutsucraftv.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftvModMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY =
        DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "jujutsucraftv");

    public static final RegistryObject<MobEffect> PHYSICAL_DAMAGE_BOOST = REGISTRY.register("physical_damage_boost", MobEffect::new);
}
