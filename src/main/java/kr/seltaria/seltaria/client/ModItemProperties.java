/*
 * Client-only subscriber on the mod bus for the item color registration event; its handler adds no
 * color handlers.
 */
package kr.seltaria.seltaria.client;

import kr.seltaria.seltaria.Seltaria;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Seltaria.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModItemProperties {
    @SubscribeEvent
    public static void register(RegisterColorHandlersEvent.Item event) {

    }
}
