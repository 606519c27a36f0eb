/*
 * Static subscriber on the default Forge bus that adds the flag command to the dispatcher when
 * commands are registered.
 */
package kr.seltaria.seltaria.command;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "seltaria")
public class CommandManager {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        FlagCommand.register(event.getDispatcher());
    }
}
