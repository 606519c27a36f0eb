/*
 * Cancels an attack whose source entity is a server player when the target is a player of the same
 * nation. If either side has no nation, or they differ, the attack proceeds.
 */
package kr.seltaria.seltaria.event;

import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class FriendlyFireEvent {

    @SubscribeEvent
    public void onAttack(LivingAttackEvent event) {

        if (!(event.getSource().m_7639_() instanceof ServerPlayer attacker)) return;
        if (!(event.getEntity() instanceof Player victim)) return;

        NationData attackerNation =
                TeamManager.getNation(attacker.m_20148_());

        NationData victimNation =
                TeamManager.getNation(victim.m_20148_());

        // Players outside any nation can hurt and be hurt by anyone.
        if (attackerNation == null || victimNation == null) return;

        // Nations are compared by identity, so both lookups must return the same object.
        if (attackerNation == victimNation) {
            event.setCanceled(true);
        }
    }
}
