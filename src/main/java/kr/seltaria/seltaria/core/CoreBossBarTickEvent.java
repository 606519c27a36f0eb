package kr.seltaria.seltaria.core;

import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Rebuilds bar viewers every server tick. Every player loses the bars, and only players in the
 * level the server returns here get them back.
 */
public class CoreBossBarTickEvent {
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        ServerLevel level = event.getServer().m_129783_();

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            // Bar membership is recomputed from scratch each tick, so a player who leaves range
            // or the level loses the bar on the next pass.
            CoreBossBarManager.removeAll(player);
            if (player.m_9236_() != level) continue;
            for (NationData nation : TeamManager.getNations()) {
                if (!nation.hasCore()) continue;
                BlockPos pos = nation.getCorePosition();
                if (pos == null) continue;
                double dist = player.m_20183_().m_123331_(pos);
                if (dist <= 10000) {
                    CoreBossBarManager.addPlayer(player, nation);
                }
            }
        }

        // update bars
        for (NationData nation : TeamManager.getNations()) {
            // Bars are refreshed for every nation with a core, whether or not anyone is viewing
            // them.
            if (!nation.hasCore()) continue;
            CoreBossBarManager.update(nation);
        }
    }
}
