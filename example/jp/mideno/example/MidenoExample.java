/*
 * Loads the mod as Forge would, then scripts one session on a ServerLevel. load puts the
 * jujutsucraft and jujutsucraftv registers on the mod bus, constructs MidenoMod and posts
 * RegisterEvent, and only after that are registry lookups and RegistryObject values used. main
 * walks a player through holding the sheathed item, ticks, a draw, an attack on a target with
 * infinity and a sheathe. It then prints the creative tab with each entry's tooltip. After each
 * step, step prints hands, effects, the ignore flag, sounds and particles, then clears effects,
 * sounds and particles, so those shown belong to that step alone.
 */
package jp.mideno.example;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.mideno.CreativeTabRegistration;
import jp.mideno.MidenoMod;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.init.JujutsucraftModParticleTypes;
import net.mcreator.jujutsucraftv.init.JujutsucraftvModMobEffects;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Plays the game's part: loads the mod as the game does, then a short session on a server-side
 * level, printing what each step left.
 */
public final class MidenoExample {
    /** The mod's English text, read from its en_us.json. */
    public static final JsonObject ENGLISH = JsonParser.parseReader(new InputStreamReader(
        MidenoExample.class.getResourceAsStream("/assets/mideno/lang/en_us.json"))).getAsJsonObject();

    /** Registers the required mods on the mod bus, constructs the mod, then posts the registration event. */
    public static void load() {
        // The three outside registers go on the bus before the mod is built and before the one
        // RegisterEvent is posted, so that single post reaches them as well as anything the mod's
        // constructor put on the bus.
        var modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        JujutsucraftModMobEffects.REGISTRY.register(modEventBus);
        JujutsucraftModParticleTypes.REGISTRY.register(modEventBus);
        JujutsucraftvModMobEffects.REGISTRY.register(modEventBus);
        new MidenoMod();
        modEventBus.post(new RegisterEvent());
    }

    public static void main(String[] args) {
        load();
        ServerLevel level = new ServerLevel();
        Player player = new Player(level, 0.5D, 64.0D, 0.5D);
        LivingEntity target = new LivingEntity(level, 2.5D, 64.0D, 0.5D);
        // The target starts with infinity for 200 ticks at amplifier 0; the attack step prints its
        // effects before and after, so the mod's change to them shows.
        target.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.INFINITY_EFFECT.get(), 200, 0, false, true));
        // Looked up by id, which needs load to have posted RegisterEvent first.
        Item sheathed = ForgeRegistries.ITEMS.getValue(new ResourceLocation("mideno:mideno_sheathed"));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(sheathed));
        step("take mideno:mideno_sheathed", level, player);
        tick(level, player);
        // Drawing changes what the hands hold, so the blade is read back from the main hand below
        // rather than kept from here.
        step("use it (draw): " + sheathed.m_7203_(level, player, InteractionHand.MAIN_HAND).result(), level, player);
        tick(level, player);

        // Captured before both the event and the direct m_7579_ call, so the printed change covers
        // both routes by which an attack reaches the mod.
        String before = effects(target);
        LivingAttackEvent attack = new LivingAttackEvent(target, new DamageSource(player, player));
        // The event is posted before m_7579_ is called on the held item, and its cancel state is
        // printed with the result.
        MinecraftForge.EVENT_BUS.post(attack);
        player.m_21205_().m_41720_().m_7579_(player.m_21205_(), target, player);
        step("attack the target (cancelled: " + attack.isCanceled() + "): " + before + " -> " + effects(target), level, player);
        Item blade = player.m_21205_().m_41720_();
        step("use the blade (sheathe): " + blade.m_7203_(level, player, InteractionHand.MAIN_HAND).result(), level, player);
        tick(level, player);

        var tab = CreativeTabRegistration.MIDENO_TAB.get();
        System.out.println("== creative tab " + translate(tab.getDisplayName().key()) + ", icon " + name(tab.getIconItem().m_41720_()));
        for (Item item : tab.getDisplayItems()) {
            List<Component> tooltip = new ArrayList<>();
            // A fresh list per item keeps one entry's tooltip lines from running into the next.
            item.m_7373_(new ItemStack(item), level, tooltip, null);
            System.out.println("   entry " + name(item));
            tooltip.forEach(line -> System.out.println("      " + translate(line.key())));
        }
    }

    private static void tick(ServerLevel level, Player player) {
        // START then END, as the game posts them each tick; the tests show the mod gives effects
        // on END only, so without END the tick steps would show nothing.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        step("tick", level, player);
    }

    /** Prints what the step left, then clears it: the stand-ins keep no effect timers. */
    private static void step(String what, ServerLevel level, Player player) {
        System.out.println("== " + what + "\n   main hand: " + describe(player.m_21205_())
            + "\n   off hand:  " + describe(player.m_21206_()) + "\n   effects:   " + effects(player)
            + "\n   ignore:    " + player.getPersistentData().m_128471_("ignore"));
        level.sounds().forEach(sound -> System.out.println("   sound:     "
            + ForgeRegistries.SOUND_EVENTS.getKey(sound.sound()) + ", pitch " + sound.pitch()));
        level.particles().forEach(particles -> System.out.println("   particles: "
            + ForgeRegistries.PARTICLE_TYPES.getKey(particles.type()) + " x" + particles.count()
            + " at " + particles.x() + ", " + particles.y() + ", " + particles.z()));
        // A held item's effect that shows in a later step was therefore given again during that
        // step.
        player.getActiveEffects().clear();
        level.sounds().clear();
        level.particles().clear();
    }

    private static String describe(ItemStack stack) {
        // An empty stack prints as empty; a stack with no tag prints {} so it reads like an empty
        // tag; otherwise the tag's own text follows, e.g. {kills=7, Unbreakable=true, ...}.
        if (stack.m_41619_()) return "empty";
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " " + (stack.m_41783_() == null ? "{}" : stack.m_41783_());
    }

    /** Each effect as its id, level and ticks, and whether it is hidden. */
    public static String effects(LivingEntity entity) {
        List<String> effects = new ArrayList<>();
        for (MobEffectInstance effect : entity.getActiveEffects()) {
            // amplifier counts from zero, so amplifier 1 prints level 2; an effect that is not
            // visible gets a trailing hidden.
            effects.add(ForgeRegistries.MOB_EFFECTS.getKey(effect.effect()) + " level " + (effect.amplifier() + 1)
                + ", " + effect.duration() + " ticks" + (effect.visible() ? "" : ", hidden"));
        }
        // No effects give none, a value the tests compare against.
        return effects.isEmpty() ? "none" : String.join("; ", effects);
    }

    private static String name(Item item) {
        // For mideno:mideno_blade this looks up item.mideno.mideno_blade, the key the game uses
        // for an item's name.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        return translate("item." + id.namespace() + "." + id.path());
    }

    /** The English text of key, or the key itself where en_us.json has none, as the game shows it. */
    private static String translate(String key) {
        return ENGLISH.has(key) ? ENGLISH.get(key).getAsString() : key;
    }
}
