/*
 * Handles chat replies to a nation invite. A trimmed message equal to the accept or decline word,
 * ignoring case, is consumed instead of broadcast, while any other chat passes through.
 */
package kr.seltaria.seltaria.event;

import kr.seltaria.seltaria.save.NationSaveManager;
import kr.seltaria.seltaria.team.InviteManager;
import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.TeamColorManager;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class InviteChatEvent {

    @SubscribeEvent
    public void onChat(ServerChatEvent event) {

        ServerPlayer player = event.getPlayer();

        // Trimming lets " 수락 " with spaces count as a reply.
        String message = event.getRawText().trim();

        if (message.equalsIgnoreCase("수락")) {

            event.setCanceled(true);

            // A reply without a pending invite is still consumed, and only a notice is sent.
            if (!InviteManager.hasInvite(player.m_20148_())) {
                player.m_213846_(Component.m_237113_("초대가 없습니다."));
                return;
            }

            NationData nation =
                    InviteManager.getInvite(player.m_20148_());

            // Joining goes by the invited nation's name, and on failure the invite is kept, since
            // removeInvite is not reached.
            if (!TeamManager.addMember(
                    player.m_20148_(),
                    nation.getNationName()
            )) {
                player.m_213846_(Component.m_237113_("국가 가입에 실패했습니다."));
                return;
            }

            // 팀 색 적용
            TeamColorManager.addPlayerToTeam(player, nation);

            // 저장
            NationSaveManager.save(
                    player.m_284548_()
            );

            // The invite is dropped only after the join, team and save steps.
            InviteManager.removeInvite(player.m_20148_());

            player.m_213846_(
                    Component.m_237113_("§a" + nation.getNationName() + " 국가에 가입했습니다.")
            );
        }

        else if (message.equalsIgnoreCase("거절")) {

            event.setCanceled(true);

            if (!InviteManager.hasInvite(player.m_20148_())) {
                player.m_213846_(Component.m_237113_("초대가 없습니다."));
                return;
            }

            // Declining just drops the invite, and no nation data is saved.
            InviteManager.removeInvite(player.m_20148_());

            player.m_213846_(Component.m_237113_("국가 초대를 거절했습니다."));
        }
    }
}
