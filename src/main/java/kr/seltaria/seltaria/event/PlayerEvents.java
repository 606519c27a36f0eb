/*
 * Subscribes static handlers for player login and logout through the mod's automatic event-bus
 * registration; both handler bodies are empty, so neither event is altered.
 */
package kr.seltaria.seltaria.event;

import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "seltaria")
public class PlayerEvents
{
    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event)
    {
        
    }

    @SubscribeEvent
    public static void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event)
    {
        
    }
}
