// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** An object subscribes its non-static @SubscribeEvent methods, a Class its static ones. */
    void register(Object target);

    /** True when the event ended cancelled. */
    boolean post(Event event);
}
