/*
 * Entry point of the mod. The constructor registers the item registry on the mod event bus. It
 * then registers one instance of each event handler class, and this object itself, on the global
 * Forge event bus. Because these are instances, Forge delivers events to their non-static
 * @SubscribeEvent methods. This class's own two handlers run on the server side: one after the
 * server has started, which calls NationSaveManager.get for the level the server returns, and one
 * during command registration, which adds the destroy-nation command. The flag command is added
 * separately by CommandManager, which receives the same command-registration event.
 */
package kr.seltaria.seltaria;

import com.mojang.logging.LogUtils;

import kr.seltaria.seltaria.command.DestroyNationCommand;
import kr.seltaria.seltaria.core.CoreBossBarTickEvent;
import kr.seltaria.seltaria.event.ChatEvents;
import kr.seltaria.seltaria.event.CoreAttackEvent;
import kr.seltaria.seltaria.event.CoreDamageBlockEvent;
import kr.seltaria.seltaria.event.CoreExplosionEvent;
import kr.seltaria.seltaria.event.CorePlaceEvent;
import kr.seltaria.seltaria.event.CoreProjectileImpactEvent;
import kr.seltaria.seltaria.event.CoreProjectileTickEvent;
import kr.seltaria.seltaria.event.FlagProtectEvents;
import kr.seltaria.seltaria.event.FriendlyFireEvent;
import kr.seltaria.seltaria.event.InventoryEvents;
import kr.seltaria.seltaria.event.InviteChatEvent;
import kr.seltaria.seltaria.event.PlayerDeathEvents;
import kr.seltaria.seltaria.event.PlayerInviteEvent;
import kr.seltaria.seltaria.event.RespawnEvent;
import kr.seltaria.seltaria.event.SafeZoneEvent;
import kr.seltaria.seltaria.event.SafeZonePlaceEvent;
import kr.seltaria.seltaria.registry.ModItems;
import kr.seltaria.seltaria.save.NationSaveManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Seltaria.MODID)
public class Seltaria {

    /**
     * The command subscriber class repeats this id as a literal "seltaria", so any change here
     * must also be made there.
     */
    public static final String MODID = "seltaria";
    /**
     * Shared static logger; here it only reports that nation data was loaded.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    public Seltaria() {
        // This is the mod's own bus, which is separate from MinecraftForge.EVENT_BUS; item
        // registration has to be attached to this bus rather than the global one.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // FlagCommand builds its items from the ModItems entries, so those entries must be
        // registered here when the mod is constructed.
        ModItems.register(modBus);

        // Each handler is registered as a new instance. Any state it keeps in instance fields
        // therefore belongs to that single registered object.
        MinecraftForge.EVENT_BUS.register(new ChatEvents());
        MinecraftForge.EVENT_BUS.register(new FlagProtectEvents());
        MinecraftForge.EVENT_BUS.register(new InventoryEvents());
        MinecraftForge.EVENT_BUS.register(new CorePlaceEvent());
        MinecraftForge.EVENT_BUS.register(new CoreAttackEvent());
        MinecraftForge.EVENT_BUS.register(new CoreExplosionEvent());
        MinecraftForge.EVENT_BUS.register(new CoreProjectileTickEvent());
        MinecraftForge.EVENT_BUS.register(new CoreProjectileImpactEvent());
        MinecraftForge.EVENT_BUS.register(new CoreDamageBlockEvent());
        MinecraftForge.EVENT_BUS.register(new SafeZonePlaceEvent());
        MinecraftForge.EVENT_BUS.register(new SafeZoneEvent());
        MinecraftForge.EVENT_BUS.register(new CoreBossBarTickEvent());
        MinecraftForge.EVENT_BUS.register(new PlayerDeathEvents());
        MinecraftForge.EVENT_BUS.register(new RespawnEvent());
        MinecraftForge.EVENT_BUS.register(new PlayerInviteEvent());
        MinecraftForge.EVENT_BUS.register(new InviteChatEvent());
        MinecraftForge.EVENT_BUS.register(new FriendlyFireEvent());
        // Without this registration, neither onServerStarted nor onRegisterCommands below would
        // ever be called.
        MinecraftForge.EVENT_BUS.register(this);
    }

    // 서버 시작 시점에 국가 데이터 로드
    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        // This is the same level accessor used by DestroyNationCommand and the boss-bar tick
        // handler. NationSaveManager is therefore tied to that one level, and the value returned
        // by get is not kept.
        ServerLevel level = event.getServer().m_129783_();
        NationSaveManager.get(level);
        LOGGER.info("국가 데이터를 불러왔습니다.");
    }

    // /멸망 명령 등록
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // The dispatcher passed in here also receives the flag command from CommandManager during
        // the same event.
        DestroyNationCommand.register(event.getDispatcher());
    }
}
