/** Stand-in for Minecraft's recipe ingredient: only the one that matches no items. */
package net.minecraft.world.item.crafting;

public class Ingredient {
    public static Ingredient m_151265_() {
        return new Ingredient();
    }
}
