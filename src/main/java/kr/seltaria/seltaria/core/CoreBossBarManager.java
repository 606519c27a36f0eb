/*
 * Keeps one server boss bar per nation in a static map, creating each bar lazily on the first
 * getBar call. The title is "<name> 코어 <health>/10000", the colour comes from the team colour, and
 * progress is health divided by 10000. update rewrites the title and progress. addPlayer and
 * removePlayer change who sees a nation's bar, removeAll detaches a player from every bar, and
 * destroy drops the bar from the map. The map is keyed by the NationData object, so lookups depend
 * on that type's equals and hashCode.
 */
package kr.seltaria.seltaria.core;

import java.util.HashMap;
import java.util.Map;

import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.TeamColorManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;

public class CoreBossBarManager {

    /**
     * This is the health that fills the bar completely. For example, 2500 health shows as 0.25
     * progress.
     */
    private static final int MAX_HEALTH = 10000;
    private static final Map<NationData, ServerBossEvent> BARS = new HashMap<>();

    public static ServerBossEvent getBar(NationData nation) {
        return BARS.computeIfAbsent(nation, n -> {
            ServerBossEvent bar = new ServerBossEvent(
                    Component.m_237113_(n.getNationName() + " 코어 " + n.getCoreHealth() + "/" + MAX_HEALTH),
                    TeamColorManager.getBossBarColor(n.getTeamColor()),
                    BossEvent.BossBarOverlay.PROGRESS);
            // The starting progress is set without clamping; update later clamps it.
            bar.m_142711_(n.getCoreHealth() / (float) MAX_HEALTH);
            return bar;
        });
    }

    public static void update(NationData nation) {
        ServerBossEvent bar = getBar(nation);
        bar.m_6456_(Component.m_237113_(nation.getNationName() + " 코어 " + nation.getCoreHealth() + "/" + MAX_HEALTH));
        // Progress is clamped into the range 0 to 1. For example, 12000 health shows as 1.0 and
        // −50 shows as 0.
        bar.m_142711_(Math.max(0f, Math.min(1f, nation.getCoreHealth() / (float) MAX_HEALTH)));
    }

    public static void addPlayer(ServerPlayer player, NationData nation) {
        getBar(nation).m_6543_(player);
    }

    public static void removePlayer(ServerPlayer player, NationData nation) {
        getBar(nation).m_6539_(player);
    }

    /**
     * This loops over every bar in the map, including bars for nations the player never saw.
     */
    public static void removeAll(ServerPlayer player) {
        for (ServerBossEvent bar : BARS.values()) {
            bar.m_6539_(player);
        }
    }

    /**
     * After removal, a later getBar call for the same nation would create a fresh bar.
     */
    public static void destroy(NationData nation) {
        ServerBossEvent bar = BARS.remove(nation);
        if (bar != null) {
            bar.m_7706_();
        }
    }
}
