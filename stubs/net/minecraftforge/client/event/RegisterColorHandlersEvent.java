// Stand-in for Forge's RegisterColorHandlersEvent; client side only, never posted on the server.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RegisterColorHandlersEvent extends Event {
    public static class Item extends RegisterColorHandlersEvent {
    }
}
