/** Stand-in for Forge's registration event, posted on the mod bus once the mods are constructed. */
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
