/*
 * Registers one creative-mode tab through a deferred register, which register must attach to the
 * mod event bus. The tab's icon is the sheathed item, and it lists the sheathed item, blade and
 * sheath in that order.
 */
package jp.mideno;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class CreativeTabRegistration {
    private static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(Registries.f_279569_, MidenoMod.MODID);

    public static final RegistryObject<CreativeModeTab> MIDENO_TAB =
        TABS.register("mideno", CreativeTabRegistration::buildTab);

    private CreativeTabRegistration() {}

    public static void register(IEventBus modEventBus) {
        TABS.register(modEventBus);
    }

    private static CreativeModeTab buildTab() {
        // Icon and contents are lambdas, so the item registry objects are read only when the tab
        // is built or filled, after items are registered.
        return CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.mideno"))
            .m_257737_(() -> new ItemStack(MidenoMod.MIDENO_SHEATHED.get()))
            .m_257501_((parameters, output) -> {
                output.m_246326_(MidenoMod.MIDENO_SHEATHED.get());
                output.m_246326_(MidenoMod.MIDENO_BLADE.get());
                output.m_246326_(MidenoMod.MIDENO_SHEATH.get());
            })
            .m_257652_();
    }
}
