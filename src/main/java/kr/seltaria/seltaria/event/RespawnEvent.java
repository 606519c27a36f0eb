/*
 * On respawn, gives back any stacks FlagSaveManager holds for the player. It then moves a player
 * whose nation has a safe zone to that zone's center. The stacks are restored before the nation
 * checks, so nationless players get them too.
 */
package kr.seltaria.seltaria.event;

import kr.seltaria.seltaria.team.FlagSaveManager;
import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class RespawnEvent
{
    @SubscribeEvent
    public void onRespawn(PlayerEvent.PlayerRespawnEvent event)
    {
        if(!(event.getEntity() instanceof ServerPlayer player))
            return;

        if(FlagSaveManager.has(player.m_20148_()))
        {
            for(ItemStack stack : FlagSaveManager.get(player.m_20148_()))
            {
                // A stack that the first call reports it could not take goes to m_36176_ rather
                // than being skipped.
                if(!player.m_150109_().m_36054_(stack))
                    player.m_36176_(stack, false);
            }
        }

        // 국가가 있는가?
        NationData nation = TeamManager.getNation(player.m_20148_());
        if(nation == null) return;

        // 안전지대가 있는가?
        if(nation.getSafeZone() == null) return;

        // 안전지대 중심 위치로 텔레포트
        BlockPos center = nation.getSafeZone().getCenter();
        // Centers the player on the block and one block above it: a center of (10, 64, -3) gives
        // (10.5, 65, -2.5).
        player.m_6021_(center.m_123341_() + 0.5, center.m_123342_() + 1, center.m_123343_() + 0.5);
    }
}
