/** Stand-in for Minecraft's text component: a translatable text that holds its key. */
package net.minecraft.network.chat;

public record Component(String key) {
    public static Component m_237115_(String key) {
        return new Component(key);
    }
}
