/*
 * Places a nation's core when a sneaking player right-clicks with a king flag in the main hand.
 * The player must belong to a nation that has no core yet and, if a safe zone exists, stand at
 * least 50 blocks from its center. The core is an end crystal spawned at the player's block,
 * joined to the nation's scoreboard team, and its position and entity ID are recorded on the
 * nation, which is then healed and saved.
 */
package kr.seltaria.seltaria.event;

import kr.seltaria.seltaria.item.FlagItem;
import kr.seltaria.seltaria.save.NationSaveManager;
import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.TeamColorManager;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CorePlaceEvent {

    @SubscribeEvent
    public void onRightClick(PlayerInteractEvent.RightClickItem event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // =============================
        // 웅크림 필수
        // =============================

        if (!player.m_6144_()) return;

        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);

        if (!(stack.m_41720_() instanceof FlagItem)) return;

        // A flag with no tag can't carry the KingFlag mark, so it is skipped.
        if (!stack.m_41782_()) return;

        CompoundTag tag = stack.m_41783_();

        // Only flags marked KingFlag, as the nation-creation chat handler writes them, can place a
        // core.
        if (!tag.m_128471_("KingFlag")) return;

        NationData nation = TeamManager.getNation(player.m_20148_());

        if (nation == null) {
            player.m_213846_(Component.m_237113_("국가가 없습니다."));
            return;
        }

        if (nation.hasCore()) {
            player.m_213846_(Component.m_237113_("이미 코어가 설치되어 있습니다."));
            return;
        }

        // =============================
        // 위치
        // =============================

        BlockPos corePos = player.m_20183_();

        // Without a safe zone the distance rule is skipped entirely.
        if (nation.getSafeZone() != null) {

            double dist = Math.sqrt(nation.getSafeZone().getCenter().m_123331_(corePos));

            // The limit is strict, so exactly 50 passes, and a value of 2401 under the root gives
            // 49 and is refused.
            if (dist < 50) {
                player.m_213846_(
                        Component.m_237113_("코어는 안전지대로부터 50블록 이상 떨어져야 합니다.")
                );
                return;
            }
        }

        // =============================
        // 코어 생성 (EndCrystal)
        // =============================

        EndCrystal core = EntityType.f_20564_.m_20615_(player.m_9236_());
        // If the crystal can't be created, nothing is spawned, recorded or saved.
        if (core == null) return;

        core.m_20331_(true);
        core.m_31056_(false);
        core.m_146915_(true);

        // Centers the crystal on the block horizontally, so block (10, 64, -3) gives (10.5, 64,
        // -2.5).
        core.m_6027_(
                corePos.m_123341_() + 0.5,
                corePos.m_123342_(),
                corePos.m_123343_() + 0.5
        );

        player.m_9236_().m_7967_(core);

        ServerScoreboard scoreboard = player.f_8924_.m_129896_();

        PlayerTeam team = TeamColorManager.createTeam(nation);

        // When createTeam returns no team, the core is spawned without a scoreboard team.
        if (team != null) {
            scoreboard.m_6546_(core.m_20149_(), team);
        }

        // =============================
        // 데이터 저장
        // =============================

        nation.setCorePosition(corePos);
        // Recorded after the spawn, so the stored ID is the one of the entity now in the world.
        nation.setCoreEntityUUID(core.m_20148_());
        // Resets the new core's health before the data is saved.
        nation.healCore();

        NationSaveManager.save(player.m_284548_());

        player.m_213846_(Component.m_237113_("코어를 설치했습니다."));

        core.m_20331_(true);
        core.m_31056_(false);
        core.m_146915_(true);

        core.m_6027_(
                corePos.m_123341_() + 0.5,
                corePos.m_123342_(),
                corePos.m_123343_() + 0.5
        );

        player.m_9236_().m_7967_(core);

        scoreboard = player.f_8924_.m_129896_();

        team = TeamColorManager.createTeam(nation);

        if (team != null) {
            scoreboard.m_6546_(core.m_20149_(), team);
        }
    }
}
