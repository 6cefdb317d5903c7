/** Stand-in for Forge's event bus: calls @SubscribeEvent methods, highest priority first. */
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Object target, Method method, SubscribeEvent info) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            SubscribeEvent info = method.getAnnotation(SubscribeEvent.class);
            // Methods without exactly one parameter are skipped silently; Forge instead throws for
            // an annotated method with the wrong count.
            if (info == null || method.getParameterCount() != 1) continue;
            method.setAccessible(true);
            listeners.add(new Listener(target, method, info));
        }
        listeners.sort(Comparator.comparing(listener -> listener.info().priority()));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (!listener.method().getParameterTypes()[0].isInstance(event)) continue;
            if (event.isCanceled() && !listener.info().receiveCanceled()) continue;
            try {
                listener.method().invoke(listener.target(), event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
