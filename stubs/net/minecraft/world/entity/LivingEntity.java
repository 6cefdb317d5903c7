/** Stand-in for Minecraft's living entity: the stacks in its two hands and its active effects. */
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

    public LivingEntity(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    /**
     * Replaces any instance of the same effect and returns true; Minecraft's merges with it and
     * can refuse the effect.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        effects.put(instance.effect(), instance);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    /**
     * Durations never count down here, unlike Minecraft's ticking entities.
     */
    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }
}
