/*
 * Once per server level tick, clears projectiles, primed TNT and TNT minecarts from a box around
 * each nation's core. Every nation with a core is checked, and its core entity is looked up by
 * stored ID in the ticking level.
 */
package kr.seltaria.seltaria.event;

import java.util.List;

import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.vehicle.MinecartTNT;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CoreProjectileTickEvent {

    /**
     * Blocks added to each side of the core's bounding box, so the zone is a box and its corners
     * reach farther than 8 blocks.
     */
    private static final double PROTECT_RADIUS = 8.0;

    @SubscribeEvent
    public void onWorldTick(TickEvent.LevelTickEvent event) {

        if (!(event.level instanceof ServerLevel level)) return;
        // Tick events arrive at both phases, so filtering to END runs the sweep once per tick per
        // level.
        if (event.phase != TickEvent.Phase.END) return;

        for (NationData nation : TeamManager.getNations()) {

            if (!nation.hasCore()) continue;

            Entity core = level.m_8791_(nation.getCoreEntityUUID());
            // When the lookup gives nothing in this level, that nation is skipped here.
            if (core == null) continue;

            AABB area = core.m_20191_().m_82400_(PROTECT_RADIUS);

            List<Entity> entities = level.m_45933_(null, area);

            for (Entity e : entities) {

                // The core sits inside its own box and must not be discarded.
                if (e == core) continue;

                // 투사체 제거
                if (e instanceof Projectile) {
                    e.m_146870_();
                    continue;
                }

                // 폭발 TNT
                if (e instanceof PrimedTnt) {
                    e.m_146870_();
                    continue;
                }

                // TNT 마차
                if (e instanceof MinecartTNT) {
                    e.m_146870_();
                }
            }
        }
    }
}
