/*
 * Guards nation safe zones against players of other nations. On each server-side tick, a player
 * standing in such a zone is pushed out of it. Block breaks or placements inside one are cancelled
 * with a chat message. All three handlers scan TeamManager.getNations() in order, act on the first
 * zone containing the position, and compare nations by identity. A nationless player's nation is
 * null, which never matches, so every zone is enemy ground for them.
 */
package kr.seltaria.seltaria.event;

import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SafeZoneEvent
{
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        // Tick events fire in START and END phases; filtering to END runs the check once per tick.
        if(event.phase != TickEvent.Phase.END) return;

        if(!(event.player instanceof ServerPlayer player))
            return;

        BlockPos pos = player.m_20183_();

        NationData playerNation = TeamManager.getNation(player.m_20148_());

        // If the first containing zone is the player's own, the method returns without checking
        // any other zone that also covers the spot.
        for(NationData nation : TeamManager.getNations())
        {
            if(nation.getSafeZone() == null)
                continue;

            if(!nation.getSafeZone().contains(pos))
                continue;

            // 자기 나라면 패스
            if(playerNation == nation)
                return;

            // 적국이면 튕겨냄
            double x = player.m_20185_();
            double y = player.m_20186_();
            double z = player.m_20189_();

            BlockPos center = nation.getSafeZone().getCenter();

            // Each horizontal axis is pushed past the face on the player's side of the center
            // block. With minX 0, maxX 20 and center x 10, x 12.3 becomes 21.5 while x 10.0
            // becomes -1.5.
            if(x > center.m_123341_())
                x = nation.getSafeZone().getMaxX() + 1.5;
            else
                x = nation.getSafeZone().getMinX() - 1.5;

            if(z > center.m_123343_())
                z = nation.getSafeZone().getMaxZ() + 1.5;
            else
                z = nation.getSafeZone().getMinZ() - 1.5;

            // Height changes only when y lies outside the zone's span; otherwise the player keeps
            // their current y.
            if(y < nation.getSafeZone().getMinY()) y = nation.getSafeZone().getMinY() + 1;
            if(y > nation.getSafeZone().getMaxY()) y = nation.getSafeZone().getMaxY() + 1;

            player.m_6021_(x, y, z);
            player.m_213846_(Component.m_237113_("적국 안전지대에는 들어갈 수 없습니다."));
            return;
        }
    }

    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent event)
    {
        NationData playerNation =
                TeamManager.getNation(event.getPlayer().m_20148_());

        for(NationData nation : TeamManager.getNations())
        {
            if(nation.getSafeZone() == null)
                continue;

            if(!nation.getSafeZone().contains(event.getPos()))
                continue;

            if(playerNation == nation) // 자기 나라면 OK
                return;

            // 적국이면 취소
            event.setCanceled(true);
            event.getPlayer().m_213846_(Component.m_237113_("적국 안전지대를 파괴할 수 없습니다."));
            return;
        }
    }

    @SubscribeEvent
    public void onPlace(BlockEvent.EntityPlaceEvent event)
    {
        // Placements by anything other than a server player are never blocked.
        if(!(event.getEntity() instanceof ServerPlayer player))
            return;

        NationData playerNation = TeamManager.getNation(player.m_20148_());

        for(NationData nation : TeamManager.getNations())
        {
            if(nation.getSafeZone() == null)
                continue;

            if(!nation.getSafeZone().contains(event.getPos()))
                continue;

            if(playerNation == nation) // 자기 나라면 OK
                return;

            // 적국이면 취소
            event.setCanceled(true);
            player.m_213846_(Component.m_237113_("적국 안전지대에는 블록을 설치할 수 없습니다."));
            return;
        }
    }
}
