/*
 * Keeps an in-memory registry of nations keyed by lowercased name, so name lookups ignore case,
 * and keeps scoreboard teams in step through `TeamColorManager.createTeam`. Creating or
 * registering a nation also sets up its team. `addMember` records the UUID and, if the player is
 * online, puts them on the team. `removeNation` reverses both steps and also destroys the nation's
 * boss bar.
 */
package kr.seltaria.seltaria.team;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kr.seltaria.seltaria.core.CoreBossBarManager;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.server.ServerLifecycleHooks;

public class TeamManager {
    /**
     * Shared static map, keyed by the lowercased nation name, while each `NationData` keeps the
     * original casing used for its team name.
     */
    private static final Map<String, NationData> NATIONS = new HashMap<>();

    private TeamManager() {
    }

    public static boolean createNation(String nationName, UUID kingUUID, String teamColor) {
        // The duplicate check ignores case, so an existing "Red" blocks "red"; on rejection
        // nothing is created.
        if (NATIONS.containsKey(nationName.toLowerCase())) return false;
        NationData nation = new NationData(nationName, kingUUID, teamColor);
        NATIONS.put(nationName.toLowerCase(), nation);
        TeamColorManager.createTeam(nation);
        return true;
    }

    public static void registerNation(NationData nation) {
        if (nation == null) return;
        // Unlike `createNation`, this overwrites any nation stored under the same lowercased key.
        NATIONS.put(nation.getNationName().toLowerCase(), nation);
        TeamColorManager.createTeam(nation);
    }

    public static void clearNations() {
        // Only empties the map; scoreboard teams and boss bars are left as they are.
        NATIONS.clear();
    }

    public static NationData getNation(String nationName) {
        return NATIONS.get(nationName.toLowerCase());
    }

    public static NationData getNation(UUID uuid) {
        // Linear scan in `HashMap` order that returns the first nation whose member set contains
        // the UUID.
        for (NationData nation : NATIONS.values()) {
            if (nation.isMember(uuid)) {
                return nation;
            }
        }
        return null;
    }

    public static boolean exists(String nationName) {
        return NATIONS.containsKey(nationName.toLowerCase());
    }

    public static void removeNation(String nationName) {
        // The map entry, members and boss bar are removed before the server check, so they are
        // cleared even when no server is running.
        NationData nation = NATIONS.remove(nationName.toLowerCase());
        if (nation == null) return;
        nation.getMembers().clear();
        CoreBossBarManager.destroy(nation);

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        ServerScoreboard scoreboard = server.m_129896_();
        PlayerTeam team = scoreboard.m_83489_(nation.getNationName());
        if (team != null) {
            // Copy the member list, since removing players modifies it
            for (String name : new ArrayList<>(team.m_6809_())) {
                scoreboard.m_6519_(name, team);
            }
            // The team is removed only after all of its names have been taken off.
            scoreboard.m_83475_(team);
        }
    }

    public static Collection<NationData> getNations() {
        // Live view of the map: later changes show through, and removals through it affect
        // `NATIONS`.
        return NATIONS.values();
    }

    public static boolean addMember(UUID uuid, String nationName) {
        NationData nation = getNation(nationName);
        if (nation == null) return false;
        // Membership is stored even when there is no server or the player is offline; only the
        // team assignment depends on both.
        nation.addMember(uuid);

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            if (player != null) {
                ServerScoreboard scoreboard = server.m_129896_();
                PlayerTeam team = TeamColorManager.createTeam(nation);
                scoreboard.m_6546_(player.m_6302_(), team);
            }
        }
        return true;
    }

    public static boolean isKing(UUID uuid) {
        // The king check only looks inside the nation found by the membership scan.
        NationData nation = getNation(uuid);
        if (nation == null) return false;
        return nation.isKing(uuid);
    }
}
