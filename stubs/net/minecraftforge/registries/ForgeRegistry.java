/** Stand-in for Forge's registry: values by id, in the order they were registered. */
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    public V getValue(ResourceLocation id) {
        // Unknown ids give null; Forge's defaulted registries, like items, return defaults.
        return values.get(id);
    }

    public ResourceLocation getKey(V value) {
        for (Map.Entry<ResourceLocation, V> entry : values.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }

    void register(ResourceLocation id, V value) {
        values.put(id, value);
    }
}
