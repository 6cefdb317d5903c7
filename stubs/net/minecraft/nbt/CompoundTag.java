/** Stand-in for Minecraft's compound tag: a map of named values. */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128471_(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }

    public Object get(String key) {
        return values.get(key);
    }

    /**
     * Prints Java map text like {ignore=true}, not Minecraft's SNBT such as {ignore:1b}.
     */
    @Override
    public String toString() {
        return values.toString();
    }
}
