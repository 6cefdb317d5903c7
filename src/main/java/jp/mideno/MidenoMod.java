/*
 * Defines a sheathed sword, a drawn blade and a sheath, and the server-side swaps between them.
 * Using the sheathed item with an empty off hand puts the blade, carrying the old stack's tag, in
 * the main hand and a new sheath in the off hand; using the blade or sheath while both are held
 * reverses this and empties the off hand. The player-tick handler and each item's inventory tick
 * stamp fixed stat values into the stacks' tags, and the handler grants effects while they are
 * held. Hits made with a main-hand blade apply cancelTechnique to the target.
 */
package jp.mideno;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.init.JujutsucraftModParticleTypes;
import net.mcreator.jujutsucraftv.init.JujutsucraftvModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("mideno")
public class MidenoMod {
    public static final String MODID = "mideno";

    /**
     * The RegistryObject fields below resolve through get() only after the constructor attaches
     * ITEMS to the mod bus and registration has run.
     */
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public static final RegistryObject<Item> MIDENO_SHEATHED =
        ITEMS.register("mideno_sheathed", MidenoSheathedItem::new);

    public static final RegistryObject<Item> MIDENO_BLADE =
        ITEMS.register("mideno_blade", MidenoBladeItem::new);

    public static final RegistryObject<Item> MIDENO_SHEATH =
        ITEMS.register("mideno_sheath", MidenoSheathItem::new);

    /**
     * Fixed UUIDs give the defense and knockback modifiers the same identity every time
     * withDefense or withKnockback builds them.
     */
    private static final UUID DEFENSE_UUID =
        UUID.fromString("16f03e23-8a6a-48df-8b9b-bef36fa29d10");
    private static final UUID KNOCKBACK_UUID =
        UUID.fromString("57dd85fd-6bfa-4143-a1b8-395613ab11c9");

    /**
     * Attaches both deferred registers to the mod bus, then registers this instance on the game
     * bus so onPlayerTick and onLivingAttack, both instance methods, receive events.
     */
    public MidenoMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        CreativeTabRegistration.register(modEventBus);
        ITEMS.register(modEventBus);
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in START and END phases; keeping only END runs the body once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();

        // The sheathed item counts in either hand, the sheath only in the off hand and the blade
        // only in the main hand, where draw puts them.
        boolean sheathed = is(main, MIDENO_SHEATHED) || is(off, MIDENO_SHEATHED);
        boolean sheath = is(off, MIDENO_SHEATH);
        boolean blade = is(main, MIDENO_BLADE);

        // Each call gets whether its own hand holds the sheathed item, so the other hand's call
        // returns at once.
        if (sheathed) {
            ensureWeaponData(main, is(main, MIDENO_SHEATHED));
            ensureWeaponData(off, is(off, MIDENO_SHEATHED));
        }
        if (blade) ensureWeaponData(main, true);
        if (sheath) ensureSheathData(off);

        if (!player.m_9236_().m_5776_()) {
            if (sheathed || sheath) {
                MobEffect regeneration = ForgeRegistries.MOB_EFFECTS.getValue(
                    new ResourceLocation("minecraft:regeneration"));
                if (regeneration != null && !player.m_21023_(regeneration)) {
                    // Level II heals when its ticks left are a multiple of 25, so a 25-tick effect
                    // is added only when none is active. Amplifier 1 is level II, with no ambient
                    // flag and hidden particles.
                    player.m_7292_(new MobEffectInstance(regeneration, 25, 1, false, false));
                }
            }
            // Both effects last 6 ticks and are re-added each tick, so they hold while the blade
            // is in the main hand and lapse within 6 ticks after. Amplifiers 2 and 4 are levels
            // III and V.
            if (blade) {
                player.m_7292_(new MobEffectInstance(
                    JujutsucraftvModMobEffects.PHYSICAL_DAMAGE_BOOST.get(), 6, 2, false, false));
                player.m_7292_(new MobEffectInstance(
                    JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get(), 6, 4, false, false));
            }
        }

        // While the blade is held, "ignore" is forced on; its previous value is restored afterwards.
        CompoundTag data = player.getPersistentData();
        // The mideno_ignore_active key keeps the first saved value. Example: ignore was false; the
        // first blade tick saves prev=false and sets active, later ticks skip the save so the
        // forced true never lands in prev, and the first tick without the blade writes false back
        // and removes both keys. Missing keys read as false.
        if (blade) {
            if (!data.m_128471_("mideno_ignore_active")) {
                data.m_128379_("mideno_ignore_prev", data.m_128471_("ignore"));
                data.m_128379_("mideno_ignore_active", true);
            }
            data.m_128379_("ignore", true);
        } else if (data.m_128471_("mideno_ignore_active")) {
            data.m_128379_("ignore", data.m_128471_("mideno_ignore_prev"));
            data.m_128473_("mideno_ignore_active");
            data.m_128473_("mideno_ignore_prev");
        }
    }

    /**
     * HIGHEST priority and receiveCanceled make this run early and also for attacks already
     * cancelled by another handler, so the target's effects are stripped even when the hit is
     * blocked.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public void onLivingAttack(LivingAttackEvent event) {
        LivingEntity target = event.getEntity();
        if (target == null) return;

        // Falls back to the source's second entity when the first is null or not living; if
        // neither is living the check below fails.
        Entity attacker = event.getSource().m_7639_();
        if (!(attacker instanceof LivingEntity)) attacker = event.getSource().m_7640_();
        if (attacker instanceof LivingEntity living && is(living.m_21205_(), MIDENO_BLADE)) {
            living.getPersistentData().m_128379_("ignore", true);
            cancelTechnique(target);
        }
    }

    /**
     * False for a null or empty stack; otherwise compares items by identity, so the item must
     * already be registered.
     */
    private static boolean is(ItemStack stack, RegistryObject<Item> item) {
        return stack != null && !stack.m_41619_() && stack.m_41720_() == item.get();
    }

    /**
     * Does nothing when weapon is false or the stack is null or empty. It overwrites the same fixed
     * values every call, so calling it every tick changes nothing after the first. Each
     * jjcv_display_ value must match its stat key.
     */
    static void ensureWeaponData(ItemStack stack, boolean weapon) {
        if (!weapon || stack == null || stack.m_41619_()) return;
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_("Unbreakable", true);
        tag.m_128405_("HideFlags", 4);
        tag.m_128347_("CursePower", -10D);
        tag.m_128347_("Power", 0.35D);
        tag.m_128347_("Reach", 0.25D);
        tag.m_128347_("Range", 0.25D);
        tag.m_128347_("jjcv_display_CursePower", -10D);
        tag.m_128347_("jjcv_display_Power", 0.35D);
        tag.m_128347_("jjcv_display_Reach", 0.25D);
        tag.m_128347_("jjcv_display_Range", 0.25D);
        tag.m_128379_("jjcv_weapon_display_updated", true);
    }

    /**
     * Same overwrite-every-call pattern as ensureWeaponData, without the weapon flag: CursePower
     * is +10 instead of -10, and Power, Reach and Range are not written.
     */
    static void ensureSheathData(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return;
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_("Unbreakable", true);
        tag.m_128405_("HideFlags", 4);
        tag.m_128347_("CursePower", 10D);
        tag.m_128347_("jjcv_display_CursePower", 10D);
        tag.m_128379_("jjcv_weapon_display_updated", true);
    }

    /**
     * Builds a one-item stack and, when the old stack has a tag, attaches a copy of it so other
     * data moves over without both stacks sharing a tag; the weapon or sheath values are then
     * written over the copied keys.
     */
    static ItemStack make(Item item, ItemStack oldStack, boolean weapon) {
        ItemStack stack = new ItemStack(item);
        if (oldStack != null && oldStack.m_41783_() != null) {
            stack.m_41751_(oldStack.m_41783_().m_6426_());
        }
        if (weapon) ensureWeaponData(stack, true);
        else ensureSheathData(stack);
        return stack;
    }

    /**
     * Returns on the client, so the swap, the flag save and the effects happen on the server only.
     * The blade inherits the sheathed stack's tag through make; the sheath is a new stack with
     * only sheath values.
     */
    static void draw(Player player, Level level, ItemStack oldSheathed) {
        if (level.m_5776_()) return;

        ItemStack blade = make(MIDENO_BLADE.get(), oldSheathed, true);
        ItemStack sheath = new ItemStack(MIDENO_SHEATH.get());
        ensureSheathData(sheath);

        player.m_21008_(InteractionHand.MAIN_HAND, blade);
        player.m_21008_(InteractionHand.OFF_HAND, sheath);

        // Same save-once logic as onPlayerTick, so ignore is set at the draw itself rather than on
        // the next tick.
        CompoundTag data = player.getPersistentData();
        if (!data.m_128471_("mideno_ignore_active")) {
            data.m_128379_("mideno_ignore_prev", data.m_128471_("ignore"));
            data.m_128379_("mideno_ignore_active", true);
        }
        data.m_128379_("ignore", true);
        playDrawEffects(level, player);
    }

    static void sheathe(Player player, Level level, ItemStack oldBlade) {
        if (level.m_5776_()) return;

        // The sheathed stack takes the blade's tag; the sheath in the off hand is replaced by the
        // empty stack, discarding its tag.
        player.m_21008_(InteractionHand.MAIN_HAND, make(MIDENO_SHEATHED.get(), oldBlade, true));
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);

        CompoundTag data = player.getPersistentData();
        // Restores ignore at once rather than on the next tick; when no value was saved, ignore is
        // left unchanged.
        if (data.m_128471_("mideno_ignore_active")) {
            data.m_128379_("ignore", data.m_128471_("mideno_ignore_prev"));
            data.m_128473_("mideno_ignore_active");
            data.m_128473_("mideno_ignore_prev");
        }

        // The sound is skipped when the registry has no entry for the id; it plays at the player's
        // block position.
        SoundEvent anvil = ForgeRegistries.SOUND_EVENTS.getValue(
            new ResourceLocation("minecraft:block.anvil.place"));
        if (anvil != null) level.m_5594_(null, BlockPos.m_274561_(player.m_20185_(), player.m_20186_(), player.m_20189_()),
            anvil, SoundSource.NEUTRAL, 1.0F, 1.0F);
    }

    /**
     * Missing sounds are skipped without stopping the draw. Both sounds play at volume 1 and pitch
     * 0.5. The particle call needs a ServerLevel and sends six black-flash particles one block
     * above the player's feet, spread 0.5, 1 and 0.5 along the axes, at speed 0.
     */
    static void playDrawEffects(Level level, Player player) {
        SoundEvent wither = ForgeRegistries.SOUND_EVENTS.getValue(
            new ResourceLocation("minecraft:entity.wither.shoot"));
        SoundEvent explode = ForgeRegistries.SOUND_EVENTS.getValue(
            new ResourceLocation("minecraft:entity.generic.explode"));
        BlockPos pos = BlockPos.m_274561_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        if (wither != null) level.m_5594_(null, pos, wither, SoundSource.NEUTRAL, 1.0F, 0.5F);
        if (explode != null) level.m_5594_(null, pos, explode, SoundSource.NEUTRAL, 1.0F, 0.5F);
        if (level instanceof ServerLevel server) {
            server.m_8767_(JujutsucraftModParticleTypes.PARTICLE_BLACK_FLASH_1.get(),
                player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 6, 0.5D, 1.0D, 0.5D, 0.0D);
        }
    }

    static void cancelTechnique(LivingEntity target) {
        if (target == null || target.m_9236_().m_5776_()) return;
        target.m_7292_(new MobEffectInstance(
            JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get(), 1, 0, false, false));
        target.m_7292_(new MobEffectInstance(
            JujutsucraftModMobEffects.UNSTABLE.get(), 10, 0, false, false));
        target.m_21195_(JujutsucraftModMobEffects.INFINITY_EFFECT.get());
    }

    /**
     * Returns a new immutable multimap with every entry of source plus one additive modifier of 10
     * labelled Mideno defense; source itself is not changed.
     */
    static Multimap<Attribute, AttributeModifier> withDefense(Multimap<Attribute, AttributeModifier> source) {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.putAll(source);
        builder.put(Attributes.f_22284_, new AttributeModifier(
            DEFENSE_UUID, "Mideno defense", 10D, AttributeModifier.Operation.ADDITION));
        return builder.build();
    }

    /**
     * Same as withDefense with an additive 5 labelled Mideno knockback.
     */
    static Multimap<Attribute, AttributeModifier> withKnockback(Multimap<Attribute, AttributeModifier> source) {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.putAll(source);
        builder.put(Attributes.f_22282_, new AttributeModifier(
            KNOCKBACK_UUID, "Mideno knockback", 5D, AttributeModifier.Operation.ADDITION));
        return builder.build();
    }

    static final Tier MIDENO_TIER = new Tier() {
        @Override public int m_6609_() { return 2831; }
        @Override public float m_6624_() { return 4.0F; }
        @Override public float m_6631_() { return 5.0F; }
        @Override public int m_6604_() { return 1; }
        @Override public int m_6601_() { return 2; }
        @Override public Ingredient m_6282_() { return Ingredient.m_151265_(); }
    };

    /**
     * Stacks to 1 with epic rarity; its attack speed modifier of -2.6 is below the blade's -2.4,
     * so the drawn blade swings faster.
     */
    public static class MidenoSheathedItem extends SwordItem {
        public MidenoSheathedItem() {
            super(MIDENO_TIER, 3, -2.6F,
                new Properties().m_41487_(1).m_41497_(Rarity.EPIC));
        }

        /**
         * Runs each tick the stack is in an inventory, so stacks outside the hands also keep the
         * fixed values, which the player-tick handler does not reach.
         */
        @Override
        public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
            super.m_6883_(stack, level, entity, slot, selected);
            ensureWeaponData(stack, true);
        }

        /**
         * Draws only with this item in the main hand and an empty off hand, so nothing held there
         * is overwritten; otherwise it passes. The result holds the current main-hand stack.
         */
        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
            ItemStack main = player.m_21205_();
            ItemStack off = player.m_21206_();
            if (main.m_41720_() == this && off.m_41619_()) {
                draw(player, world, main);
                return new InteractionResultHolder<>(InteractionResult.SUCCESS, player.m_21205_());
            }
            return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
        }

        /**
         * super is not called, so the sword's usual wear on a hit is skipped and the data is only
         * restamped.
         */
        @Override
        public boolean m_7579_(ItemStack stack, LivingEntity target,
                                  LivingEntity attacker) {
            ensureWeaponData(stack, true);
            return true;
        }

        @Override
        public boolean m_6813_(ItemStack stack, Level level, BlockState block,
                                  BlockPos pos, LivingEntity entity) {
            ensureWeaponData(stack, true);
            return true;
        }

        /**
         * In either hand the sheathed item gives both the knockback and the defense modifiers,
         * which the drawn pair splits: the blade gives knockback from the main hand, the sheath
         * defense from the off hand. Other slots get the plain sword modifiers.
         */
        @Override
        public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
            Multimap<Attribute, AttributeModifier> modifiers = super.m_7167_(slot);
            if (slot != EquipmentSlot.MAINHAND && slot != EquipmentSlot.OFFHAND) return modifiers;
            return withDefense(withKnockback(modifiers));
        }

        /**
         * Stamps the data before building the tooltip, so a stack that has not ticked yet still
         * carries the values; the translated lines follow super's.
         */
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
            ensureWeaponData(stack, true);
            super.m_7373_(stack, level, tooltip, flag);
            tooltip.add(Component.m_237115_("tooltip.mideno.grade"));
            tooltip.add(Component.m_237115_("tooltip.mideno.sheathed.ability1"));
            tooltip.add(Component.m_237115_("tooltip.mideno.sheathed.ability2"));
        }
    }

    public static class MidenoBladeItem extends SwordItem {
        public MidenoBladeItem() {
            super(MIDENO_TIER, 3, -2.4F,
                new Properties().m_41487_(1).m_41497_(Rarity.EPIC));
        }

        @Override
        public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
            super.m_6883_(stack, level, entity, slot, selected);
            ensureWeaponData(stack, true);
        }

        /**
         * Sheathes only with this blade in the main hand and a sheath in the off hand.
         */
        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
            ItemStack main = player.m_21205_();
            ItemStack off = player.m_21206_();
            if (main.m_41720_() == this && off.m_41720_() == MIDENO_SHEATH.get()) {
                sheathe(player, world, main);
                return new InteractionResultHolder<>(InteractionResult.SUCCESS, player.m_21205_());
            }
            return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
        }

        /**
         * As on the sheathed item, wear is skipped; each hit also runs cancelTechnique.
         */
        @Override
        public boolean m_7579_(ItemStack stack, LivingEntity target,
                                  LivingEntity attacker) {
            ensureWeaponData(stack, true);
            cancelTechnique(target);
            return true;
        }

        @Override
        public boolean m_6813_(ItemStack stack, Level level, BlockState block,
                                  BlockPos pos, LivingEntity entity) {
            ensureWeaponData(stack, true);
            return true;
        }

        @Override
        public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
            Multimap<Attribute, AttributeModifier> modifiers = super.m_7167_(slot);
            if (slot == EquipmentSlot.MAINHAND) return withKnockback(modifiers);
            return modifiers;
        }

        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
            ensureWeaponData(stack, true);
            super.m_7373_(stack, level, tooltip, flag);
            tooltip.add(Component.m_237115_("tooltip.mideno.grade"));
            tooltip.add(Component.m_237115_("tooltip.mideno.blade.ability1"));
            tooltip.add(Component.m_237115_("tooltip.mideno.blade.ability2"));
            tooltip.add(Component.m_237115_("tooltip.mideno.blade.ability3"));
            tooltip.add(Component.m_237115_("tooltip.mideno.blade.ability4"));
            tooltip.add(Component.m_237115_("tooltip.mideno.blade.ability5"));
            tooltip.add(Component.m_237115_("tooltip.mideno.blade.ability6"));
        }
    }

    /**
     * A plain item rather than a sword, so it has no tier; it stacks to 1 with epic rarity.
     */
    public static class MidenoSheathItem extends Item {
        public MidenoSheathItem() {
            super(new Properties().m_41487_(1).m_41497_(Rarity.EPIC));
        }

        @Override
        public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
            super.m_6883_(stack, level, entity, slot, selected);
            ensureSheathData(stack);
        }

        /**
         * The blade's check from the sheath's side: with this item in the off hand and the blade
         * in the main hand, it sheathes, passing the blade so its tag moves on.
         */
        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
            ItemStack off = player.m_21206_();
            ItemStack main = player.m_21205_();
            if (off.m_41720_() == this && main.m_41720_() == MIDENO_BLADE.get()) {
                sheathe(player, world, main);
                return new InteractionResultHolder<>(InteractionResult.SUCCESS, player.m_21205_());
            }
            return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
        }

        /**
         * Defense only from the off hand, where draw places the sheath.
         */
        @Override
        public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
            Multimap<Attribute, AttributeModifier> modifiers = super.m_7167_(slot);
            if (slot == EquipmentSlot.OFFHAND) return withDefense(modifiers);
            return modifiers;
        }

        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
            ensureSheathData(stack);
            super.m_7373_(stack, level, tooltip, flag);
            tooltip.add(Component.m_237115_("tooltip.mideno.grade"));
            tooltip.add(Component.m_237115_("tooltip.mideno.sheath.ability1"));
            tooltip.add(Component.m_237115_("tooltip.mideno.sheath.ability2"));
        }
    }
}
