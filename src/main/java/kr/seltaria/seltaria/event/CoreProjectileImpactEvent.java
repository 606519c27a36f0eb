/*
 * Cancels any projectile impact on an end crystal that is a nation's core and removes the
 * projectile, so shots leave cores untouched. Hits on crystals without a nation, and impacts on
 * anything else, are left to normal handling.
 */
package kr.seltaria.seltaria.event;

import kr.seltaria.seltaria.core.CoreManager;
import kr.seltaria.seltaria.team.NationData;

import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CoreProjectileImpactEvent {

    @SubscribeEvent
    public void onProjectileHit(ProjectileImpactEvent event) {

        if (!(event.getRayTraceResult() instanceof EntityHitResult hit)) return;

        if (!(hit.m_82443_() instanceof EndCrystal crystal)) return;

        NationData nation =
                CoreManager.getNationByCore(crystal.m_20148_());

        if (nation == null) return;

        // 투사체 제거
        event.getProjectile().m_146870_();

        // 이벤트 캔슬
        event.setCanceled(true);
    }
}
