/** Stand-in for the jujutsucraft mod's effects that this mod gives and removes. */
package net.mcreator.jujutsucraft.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers four effects with no category or colour; Minecraft's MobEffect constructor requires
 * both.
 */
public class JujutsucraftModMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY =
        DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "jujutsucraft");

    public static final RegistryObject<MobEffect> DOUBLE_JUMP_EFFECT = REGISTRY.register("double_jump_effect", MobEffect::new);
    public static final RegistryObject<MobEffect> CANCEL_CURSED_TECHNIQUE = REGISTRY.register("cancel_cursed_technique", MobEffect::new);
    public static final RegistryObject<MobEffect> UNSTABLE = REGISTRY.register("unstable", MobEffect::new);
    public static final RegistryObject<MobEffect> INFINITY_EFFECT = REGISTRY.register("infinity_effect", MobEffect::new);
}
