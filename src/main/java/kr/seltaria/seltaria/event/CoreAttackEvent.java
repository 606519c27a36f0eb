/*
 * Turns a player's melee hit on a nation's core crystal into scaled core damage instead of the
 * game's own attack. Self-attacks on one's own core are refused, and the attacker and every online
 * member of the owning nation see the core's health on the action bar. When damageCore reports the
 * core destroyed, the crystal is removed, its boss bar is dropped, the fall is announced to all
 * online players, and CoreManager.destroyNation runs last.
 */
package kr.seltaria.seltaria.event;

import kr.seltaria.seltaria.core.CoreBossBarManager;
import kr.seltaria.seltaria.core.CoreManager;
import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CoreAttackEvent {

    @SubscribeEvent
    public void onAttack(AttackEntityEvent event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        Entity target = event.getTarget();

        if (!(target instanceof EndCrystal crystal)) return;

        // Cancelled for every end crystal, including ones no nation owns, before any ownership
        // check.
        event.setCanceled(true);

        // =============================
        // 코어 주인
        // =============================

        NationData owner =
                CoreManager.getNationByCore(crystal.m_20148_());

        // A crystal that is no nation's core stays untouched, since the attack is already
        // cancelled.
        if (owner == null) return;

        NationData attackerNation =
                TeamManager.getNation(player.m_20148_());

        // 자기 코어 공격 방지
        if (attackerNation != null && attackerNation == owner) {
            player.m_213846_(Component.m_237113_("자신의 코어는 공격할 수 없습니다."));
            return;
        }

        // =============================
        // 근접 공격 기반 계산
        // =============================

        float baseDamage = (float) player.m_21133_(Attributes.f_22281_);

        float cooldown = player.m_36403_(0.5f);

        // The cancelled attack doesn't reset the cooldown, so it is reset here, as an attack does.
        player.m_36334_();

        // Scales from 0.2 at no charge to 1.0 at full charge, for example cooldown 0.5 gives 0.2 +
        // 0.25 * 0.8 = 0.4, and base 8 then deals 3.2, which rounds to 3.
        float multiplier = 0.2f + (cooldown * cooldown * 0.8f);

        float finalDamage = baseDamage * multiplier;

        // Each hit removes at least 1, for example base 1 with cooldown 0 gives 0.2, which rounds
        // to 0 and is raised to 1.
        int damage = Math.max(1, Math.round(finalDamage));

        // =============================
        // 코어 데미지 적용
        // =============================

        boolean destroyed = CoreManager.damageCore(owner, damage);

        // Runs before the destroyed check, so the bar shows the new health even on the final hit.
        CoreBossBarManager.update(owner);

        // =============================
        // 공격자 체력 출력
        // =============================

        player.m_5661_(
                Component.m_237113_(
                        "§c" + owner.getNationName() + " 코어 §f: §a"
                                + owner.getCoreHealth()
                                + "§7 / §a10000 §8(-" + damage + ")"
                ),
                true
        );

        // =============================
        // 코어 주인 팀원 체력 출력
        // =============================

        for (ServerPlayer p : player.f_8924_.m_6846_().m_11314_()) {

            NationData nation =
                    TeamManager.getNation(p.m_20148_());

            // Nations are compared by identity, so only players whose lookup returns this same
            // object get the message.
            if (nation != owner) continue;

            p.m_5661_(
                    Component.m_237113_(
                            "§4우리 코어 HP §f: §a"
                                    + owner.getCoreHealth()
                                    + "§7 / §a10000"
                    ),
                    true
            );
        }

        // 타격 사운드
        player.m_9236_().m_5594_(
                null,
                crystal.m_20183_(),
                SoundEvents.f_11895_,
                crystal.m_5720_(),
                2.0f,
                1.0f
        );

        // A surviving core ends handling here, after the hit feedback and sound.
        if (!destroyed) return;

        // =============================
        // 코어 파괴
        // =============================

        crystal.m_146870_();

        CoreBossBarManager.destroy(owner);

        // The message reads the nation name before destroyNation runs on the owner.
        Component message = Component.m_237113_(
                "§4☠ " + owner.getNationName() + " 국가가 멸망했습니다!"
        );

        for (ServerPlayer p : player.f_8924_.m_6846_().m_11314_()) {
            p.m_213846_(message);
        }

        CoreManager.destroyNation(
                player.m_284548_(),
                owner
        );
    }
}
