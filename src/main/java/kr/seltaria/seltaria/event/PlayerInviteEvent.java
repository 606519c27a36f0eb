/*
 * Turns a hit by one player on another into a nation invite. If the attacker holds a FlagItem and
 * is king of a nation in TeamManager, a nationless target is handed to InviteManager and both
 * players are told in chat. Reaching the target check always cancels the attack; any earlier
 * failed check lets the attack land normally.
 */
package kr.seltaria.seltaria.event;

import kr.seltaria.seltaria.item.FlagItem;
import kr.seltaria.seltaria.team.InviteManager;
import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PlayerInviteEvent
{
    @SubscribeEvent
    public void onAttack(AttackEntityEvent event)
    {
        // 1. 공격한 사람이 플레이어인가?
        if(!(event.getEntity() instanceof ServerPlayer king))
        {
            return;
        }

        // 2. 맞은 사람이 플레이어인가?
        if(!(event.getTarget() instanceof ServerPlayer target))
        {
            return;
        }

        ItemStack stack = king.m_21205_();

        // 3. 국기를 들고있는가?
        if(!(stack.m_41720_() instanceof FlagItem))
        {
            // Without a flag the hit is an ordinary attack and is left uncancelled.
            return;
        }

        // 4. 국가가 있는가?
        NationData nation = TeamManager.getNation(king.m_20148_());
        if(nation == null)
        {
            return;
        }

        // 5. 왕인가?
        if(!nation.isKing(king.m_20148_()))
        {
            return;
        }

        // 6. 맞은 사람은 이미 국가가 있는가?
        if(TeamManager.getNation(target.m_20148_()) != null)
        {
            // The attack is cancelled even when the invite is refused, so the flag swing never
            // damages a player who already has any nation, including the king's own members.
            king.m_213846_(Component.m_237113_("이미 국가에 가입한 플레이어입니다."));
            event.setCanceled(true);
            return;
        }

        // 이제 초대
        InviteManager.invite(target.m_20148_(), nation);
        king.m_213846_(Component.m_237113_(target.m_7755_().getString() + "님을 초대했습니다."));
        // §e, §a, §7 and §c are Minecraft color codes for yellow, green, gray and red.
        target.m_213846_(Component.m_237113_("§e" + nation.getNationName() + " 국가에서 초대했습니다."));
        target.m_213846_(Component.m_237113_("§a수락 §7또는 §c거절"));
        event.setCanceled(true);
    }
}
