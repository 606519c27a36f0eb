/*
 * Static helpers over the nations held by TeamManager. They find the nation that owns a core
 * entity, apply damage to a core and report whether it was destroyed, and tear a nation down: the
 * core entity, the boss bar, the core, the safe zone, the spawn point and the registry entry,
 * followed by a save.
 */
package kr.seltaria.seltaria.core;

import java.util.UUID;

import kr.seltaria.seltaria.save.NationSaveManager;
import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class CoreManager {

    private CoreManager() {}

    /**
     * This is a linear scan. Nations without a core are skipped, and null is returned when no
     * core's UUID matches.
     */
    public static NationData getNationByCore(UUID entityUUID) {
        for (NationData nation : TeamManager.getNations()) {
            if (nation.hasCore() && entityUUID.equals(nation.getCoreEntityUUID())) {
                return nation;
            }
        }
        return null;
    }

    public static boolean damageCore(NationData nation, int amount) {
        nation.damageCore(amount);
        // Returns true when this hit leaves the nation destroyed, as judged by NationData after
        // the damage is applied.
        return nation.isDestroyed();
    }

    /**
     * The core entity is looked up by its UUID before removeCore runs. Only an entity present in
     * the given level is removed.
     */
    public static void destroyNation(ServerLevel level, NationData nation) {
        if (nation.hasCore()) {
            Entity entity = level.m_8791_(nation.getCoreEntityUUID());
            if (entity != null) {
                entity.m_146870_();
            }
        }
        CoreBossBarManager.destroy(nation);
        nation.removeCore();
        nation.setSafeZone(null);
        nation.setSpawnPoint(null);
        // The nation is removed by name, so TeamManager must hold it under the same name that
        // getNationName returns.
        TeamManager.removeNation(nation.getNationName());
        NationSaveManager.save(level);
    }

    public static boolean hasCore(String nationName) {
        NationData nation = TeamManager.getNation(nationName);
        return nation != null && nation.hasCore();
    }

    public static float getHealthPercent(NationData nation) {
        // This divides by 5000, whereas the boss bar uses 10000. With 10000 health, this method
        // returns 2.0.
        return nation.getCoreHealth() / 5000f;
    }
}
