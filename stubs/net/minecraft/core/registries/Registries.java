/** Stand-in for Minecraft's registries: the creative-tab registry. */
package net.minecraft.core.registries;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistry;

public final class Registries {
    public static final ForgeRegistry<CreativeModeTab> f_279569_ = new ForgeRegistry<>();
}
