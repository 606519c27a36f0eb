/*
 * Runs a per-player countdown in ticks, keyed by UUID. start sets it to 100, tick lowers it by one
 * and drops the player when it reaches zero, and remove ends it early. getTime and tick both
 * return -1 to mean there is no countdown.
 */
package kr.seltaria.seltaria.team;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class RespawnManager {

    private static final Map<UUID, Integer> RESPAWNS =
            new HashMap<>();

    private RespawnManager() {
    }

    // 5초(100틱)
    private static final int DEAD_TICKS = 100;

    /* =====================
       플레이어 사망 시작
       ===================== */

    public static void start(ServerPlayer player) {

        // Restarts from 100 even if a countdown is already running.
        RESPAWNS.put(
                player.m_20148_(),
                DEAD_TICKS
        );

    }

    /* =====================
       현재 대기 중?
       ===================== */

    public static boolean contains(ServerPlayer player) {

        return RESPAWNS.containsKey(
                player.m_20148_()
        );

    }

    /* =====================
       남은 시간 반환
       ===================== */

    public static int getTime(ServerPlayer player) {

        Integer time =
                RESPAWNS.get(
                        player.m_20148_()
                );

        if (time == null) {
            return -1;
        }

        return time;

    }

    /* =====================
       매틱 카운트 감소
       ===================== */

    public static int tick(ServerPlayer player) {

        // Returns the count left after this tick. From a fresh start, the first call gives 99, the
        // 99th gives 1, the 100th gives 0 and clears the entry, and any later call gives -1.
        Integer time =
                RESPAWNS.get(
                        player.m_20148_()
                );

        if (time == null) {
            return -1;
        }

        time--;

        if (time <= 0) {

            RESPAWNS.remove(
                    player.m_20148_()
            );

            return 0;
        }

        // The decremented value has to be written back, because changing the local Integer does
        // not update the map.
        RESPAWNS.put(
                player.m_20148_(),
                time
        );

        return time;

    }

    /* =====================
       강제 제거
       ===================== */

    public static void remove(ServerPlayer player) {

        RESPAWNS.remove(
                player.m_20148_()
        );

    }

}
