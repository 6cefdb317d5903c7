/*
 * Loads the mod once through MidenoExample.load, then drives it as the game does: item use on a
 * hand, player ticks and attack events on the Forge bus, and item overrides called directly. Each
 * test builds its own levels and players, with Level(true) as the client side, while the
 * registries from the single load are shared. Assertions compare printed tags, effect lists and
 * sound ids, so they fix the order in which the mod writes keys and gives effects.
 */
package jp.mideno;

import static jp.mideno.MidenoMod.*;
import static jp.mideno.example.MidenoExample.effects;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import jp.mideno.example.MidenoExample;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod, loaded and driven the way the game does it. */
class MidenoModTest {
    /**
     * Tag text after the opening brace and any earlier keys, closing brace included: callers
     * prefix "{" or "{kills=7, ", and the keys keep the order the mod writes them.
     */
    static final String WEAPON = "Unbreakable=true, HideFlags=4, CursePower=-10.0, Power=0.35, Reach=0.25, Range=0.25, "
        + "jjcv_display_CursePower=-10.0, jjcv_display_Power=0.35, jjcv_display_Reach=0.25, jjcv_display_Range=0.25, "
        + "jjcv_weapon_display_updated=true}";
    /**
     * Effects left on an infinity target after a blade hit: infinity is gone,
     * cancel_cursed_technique lasts 1 tick and unstable 10, both hidden.
     */
    static final String CANCELLED = "jujutsucraft:cancel_cursed_technique level 1, 1 ticks, hidden; "
        + "jujutsucraft:unstable level 1, 10 ticks, hidden";

    /**
     * The single RegisterEvent this posts fills every RegistryObject the tests call get on.
     */
    @BeforeAll
    static void loadMod() {
        MidenoExample.load();
    }

    static Player player(Level level, RegistryObject<Item> main, RegistryObject<Item> off) {
        Player player = new Player(level, 0.5D, 64.0D, 0.5D);
        if (main != null) player.m_21008_(MAIN_HAND, new ItemStack(main.get()));
        if (off != null) player.m_21008_(OFF_HAND, new ItemStack(off.get()));
        return player;
    }

    /**
     * Only the END phase; a START phase alone gives nothing, as tested below.
     */
    static Player tick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        return player;
    }

    /** A target that has infinity is attacked; an event cancelled before must still reach the mod. */
    static String attack(Player attacker, DamageSource source, boolean cancelled) {
        LivingEntity target = new LivingEntity(attacker.m_9236_(), 2.5D, 64.0D, 0.5D);
        target.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.INFINITY_EFFECT.get(), 200, 0, false, false));
        LivingAttackEvent event = new LivingAttackEvent(target, source);
        event.setCanceled(cancelled);
        // post gives true when the event ends cancelled; with the target's effects and the
        // attacker's data, one string shows all three outcomes.
        return MinecraftForge.EVENT_BUS.post(event) + " " + effects(target) + " " + attacker.getPersistentData();
    }

    @Test
    void loadRegistersItemsTheTabAndTheModId() throws Exception {
        for (String name : List.of("mideno_sheathed", "mideno_blade", "mideno_sheath")) {
            assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("mideno:" + name)), name);
        }
        var tab = Registries.f_279569_.getValue(new ResourceLocation("mideno:mideno"));
        assertEquals("itemGroup.mideno", tab.getDisplayName().key());
        assertSame(MIDENO_SHEATHED.get(), tab.getIconItem().m_41720_());
        assertEquals(List.of(MIDENO_SHEATHED.get(), MIDENO_BLADE.get(), MIDENO_SHEATH.get()), tab.getDisplayItems());
        assertEquals(MODID, MidenoMod.class.getAnnotation(Mod.class).value());
        // The mod id must match both the @Mod annotation and the modId line in mods.toml.
        assertTrue(new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes()).contains("modId=\"mideno\""));
    }

    @Test
    void drawAndSheatheSwapTheHandsKeepTheTagAndRestoreIgnore() {
        // Four runs: each ignore value before the draw, with each sheathing path.
        for (boolean ignoreBefore : new boolean[] {false, true}) {
            // The blade sheathes from the main hand, the sheath from the off hand.
            for (RegistryObject<Item> sheathing : List.of(MIDENO_BLADE, MIDENO_SHEATH)) {
                ServerLevel level = new ServerLevel();
                Player player = player(level, MIDENO_SHEATHED, null);
                // A key the mod never writes, which must survive the draw into the blade's tag and
                // the sheathe back.
                player.m_21205_().m_41784_().m_128405_("kills", 7);
                player.getPersistentData().m_128379_("ignore", ignoreBefore);
                var drawn = MIDENO_SHEATHED.get().m_7203_(level, player, MAIN_HAND);
                assertEquals("SUCCESS mideno_blade {kills=7, " + WEAPON, drawn.result() + " "
                    + ForgeRegistries.ITEMS.getKey(drawn.object().m_41720_()).path() + " " + drawn.object().m_41783_());
                assertEquals(10D, player.m_21206_().m_41783_().get("CursePower"));
                // One END tick with the blade held forces ignore true whatever it was before.
                assertTrue(tick(player).getPersistentData().m_128471_("ignore"));
                assertEquals(65.0D, level.particles().get(0).y());

                sheathing.get().m_7203_(level, player, sheathing == MIDENO_BLADE ? MAIN_HAND : OFF_HAND);
                // After sheathing, the off hand is empty and the persistent data holds exactly the
                // ignore value from before the draw, with no key left from holding the blade.
                assertSame(MIDENO_SHEATHED.get(), player.m_21205_().m_41720_());
                assertEquals(7, player.m_21205_().m_41783_().get("kills"));
                assertTrue(player.m_21206_().m_41619_());
                assertEquals("{ignore=" + ignoreBefore + "}", player.getPersistentData().toString());
                // Sounds of the draw and the sheathe accumulate on the one level in play order.
                assertEquals("[entity.wither.shoot 0.5, entity.generic.explode 0.5, block.anvil.place 1.0]", level.sounds().stream()
                    .map(sound -> ForgeRegistries.SOUND_EVENTS.getKey(sound.sound()).path() + " " + sound.pitch()).toList().toString());
            }
        }
    }

    @Test
    void useWithoutTheRightOtherHandOrOnTheClientChangesNothing() {
        // Each setup must be refused: the off hand already holds a sheath, the blade has no sheath
        // beside it, or the level is the client's.
        for (Player player : List.of(player(new ServerLevel(), MIDENO_SHEATHED, MIDENO_SHEATH),
                player(new ServerLevel(), MIDENO_BLADE, null), player(new Level(true), MIDENO_SHEATHED, null))) {
            ItemStack main = player.m_21205_(), off = player.m_21206_();
            main.m_41720_().m_7203_(player.m_9236_(), player, MAIN_HAND);
            if (!off.m_41619_()) off.m_41720_().m_7203_(player.m_9236_(), player, OFF_HAND);
            assertSame(main, player.m_21205_());
            assertSame(off, player.m_21206_());
            assertEquals("{}", player.getPersistentData().toString());
        }
    }

    @Test
    void heldItemsGiveEffectsOnServerEndTicksOnly() {
        ServerLevel level = new ServerLevel();
        String regeneration = "minecraft:regeneration level 2, 25 ticks, hidden";
        assertEquals(regeneration, effects(tick(player(level, MIDENO_SHEATHED, null))));
        assertEquals(regeneration, effects(tick(player(level, null, MIDENO_SHEATHED))));
        Player held = tick(player(level, null, MIDENO_SHEATH));
        assertEquals(regeneration, effects(held));
        // Not added again while it lasts, so it runs down and heals.
        assertSame(held.getActiveEffects().iterator().next(), tick(held).getActiveEffects().iterator().next());
        // Amplifiers 2 and 4 print as levels 3 and 5, each for 6 ticks.
        assertEquals("jujutsucraftv:physical_damage_boost level 3, 6 ticks, hidden; jujutsucraft:double_jump_effect level 5, "
            + "6 ticks, hidden", effects(tick(player(level, MIDENO_BLADE, null))));
        // Each item in the other hand gives nothing, nor does a client level.
        assertEquals("none", effects(tick(player(level, MIDENO_SHEATH, MIDENO_BLADE))));
        assertEquals("none", effects(tick(player(new Level(true), MIDENO_BLADE, null))));
        Player started = player(level, MIDENO_BLADE, null);
        // A START tick alone gives no effect and writes no tag to the held blade.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, started));
        assertEquals("none null", effects(started) + " " + started.m_21205_().m_41783_());
    }

    @Test
    void bladeHeldByTickForcesIgnoreUntilItLeavesTheHand() {
        for (boolean ignoreBefore : new boolean[] {false, true}) {
            Player player = player(new ServerLevel(), MIDENO_BLADE, null);
            player.getPersistentData().m_128379_("ignore", ignoreBefore);
            // Two END ticks with the blade keep ignore true; emptying the hand lets the next tick
            // put back exactly the value held before.
            tick(tick(player));
            assertTrue(player.getPersistentData().m_128471_("ignore"));
            player.m_21008_(MAIN_HAND, ItemStack.f_41583_);
            assertEquals("{ignore=" + ignoreBefore + "}", tick(player).getPersistentData().toString());
        }
    }

    @Test
    void bladeAttackerCancelsTheTargetTechnique() {
        Player attacker = player(new ServerLevel(), MIDENO_BLADE, null);
        // The mod does not cancel the hit, yet it still swaps the target's infinity for CANCELLED
        // and sets the attacker's ignore.
        assertEquals("false " + CANCELLED + " {ignore=true}", attack(attacker, new DamageSource(attacker, attacker), false));
        // An arrow: the shooter is found through m_7640_ when m_7639_ gives no living entity.
        assertEquals("true " + CANCELLED + " {ignore=true}", attack(attacker, new DamageSource(null, attacker), true));
        String untouched = "false jujutsucraft:infinity_effect level 1, 200 ticks, hidden ";
        Player unarmed = player(new ServerLevel(), MIDENO_SHEATHED, MIDENO_BLADE), client = player(new Level(true), MIDENO_BLADE, null);
        assertEquals(untouched + "{}", attack(unarmed, new DamageSource(unarmed, unarmed), false));
        // On a client level the target keeps its infinity, yet the attacker's data shows
        // ignore=true.
        assertEquals(untouched + "{ignore=true}", attack(client, new DamageSource(client, client), false));
        LivingEntity hit = new LivingEntity(attacker.m_9236_(), 0, 0, 0);
        // Calling m_7579_ directly on a target without infinity gives the same two effects.
        MIDENO_BLADE.get().m_7579_(attacker.m_21205_(), hit, attacker);
        assertEquals(CANCELLED, effects(hit));
    }

    @Test
    void attributeModifiersDependOnItemAndSlot() {
        // Amounts come in multimap order, 5.0 then 10.0: the sheathed item has both in either
        // hand, the blade only the first in the main hand, the sheath only the second in the off
        // hand, and other slots have none.
        var sheathed = List.copyOf(MIDENO_SHEATHED.get().m_7167_(MAINHAND).values());
        assertEquals("[5.0, 10.0]", sheathed.stream().map(modifier -> modifier.amount()).toList().toString());
        assertEquals(sheathed, List.copyOf(MIDENO_SHEATHED.get().m_7167_(OFFHAND).values()));
        assertEquals(sheathed.subList(0, 1), List.copyOf(MIDENO_BLADE.get().m_7167_(MAINHAND).values()));
        assertEquals(sheathed.subList(1, 2), List.copyOf(MIDENO_SHEATH.get().m_7167_(OFFHAND).values()));
        assertTrue(MIDENO_SHEATHED.get().m_7167_(CHEST).isEmpty());
        assertTrue(MIDENO_BLADE.get().m_7167_(OFFHAND).isEmpty());
        assertTrue(MIDENO_SHEATH.get().m_7167_(MAINHAND).isEmpty());
    }

    @Test
    void weaponStatsAreWrittenByInventoryTickHurtAndMine() {
        Player player = player(new ServerLevel(), null, null);
        for (RegistryObject<Item> item : List.of(MIDENO_SHEATHED, MIDENO_BLADE, MIDENO_SHEATH)) {
            ItemStack ticked = new ItemStack(item.get()), hurt = new ItemStack(item.get()), mined = new ItemStack(item.get());
            item.get().m_6883_(ticked, null, player, 0, false);
            item.get().m_7579_(hurt, player, player);
            item.get().m_6813_(mined, null, null, null, player);
            // The sheath gets CursePower 10.0 without Power, Reach or Range, and only m_6883_
            // writes it; the other two items get the full weapon tag from each of the three calls.
            assertEquals(item == MIDENO_SHEATH ? "[{Unbreakable=true, HideFlags=4, CursePower=10.0, jjcv_display_CursePower=10.0, "
                + "jjcv_weapon_display_updated=true}, null, null]" : "[{" + WEAPON + ", {" + WEAPON + ", {" + WEAPON + "]",
                List.of(ticked, hurt, mined).stream().map(stack -> stack.m_41783_()).toList().toString());
        }
    }

    @Test
    void tooltipsListGradeAndAbilitiesAndEveryKeyIsTranslated() {
        List<String> keys = new ArrayList<>(List.of("itemGroup.mideno"));
        for (RegistryObject<Item> item : List.of(MIDENO_SHEATHED, MIDENO_BLADE, MIDENO_SHEATH)) {
            String name = ForgeRegistries.ITEMS.getKey(item.get()).path();
            List<Component> lines = new ArrayList<>();
            item.get().m_7373_(new ItemStack(item.get()), null, lines, null);
            keys.add("item.mideno." + name);
            // Only the first lines are checked, seven for the blade and three for the others: the
            // grade key, then ability1 upward.
            for (int i = 0; i < (item == MIDENO_BLADE ? 7 : 3); i++) {
                keys.add(lines.get(i).key());
                // substring(7) drops mideno_, so the blade's fourth line is
                // tooltip.mideno.blade.ability3.
                assertEquals(i == 0 ? "tooltip.mideno.grade" : "tooltip.mideno." + name.substring(7) + ".ability" + i, lines.get(i).key());
            }
        }
        // The tab title, item names and checked tooltip keys must all exist in en_us.json.
        keys.forEach(key -> assertTrue(MidenoExample.ENGLISH.has(key), key));
    }
}
