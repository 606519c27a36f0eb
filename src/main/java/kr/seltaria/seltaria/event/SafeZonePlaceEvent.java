/*
 * Lets a player set their nation's safe zone by sneaking and right-clicking a flag stack whose tag
 * has KingFlag set, then outlines the zone with particles for a while. onRightClick checks the
 * flag, the nation, that no zone exists yet and the distance from the nation's core. It then
 * stores a SafeZoneData at the player's block position, saves, and adds the center to the shared
 * PARTICLES map. onServerTick counts each entry down once per tick and draws the box edges until
 * the count runs out.
 */
package kr.seltaria.seltaria.event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kr.seltaria.seltaria.item.FlagItem;
import kr.seltaria.seltaria.save.NationSaveManager;
import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.SafeZoneData;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SafeZonePlaceEvent
{
    /**
     * Static, so every instance shares it. Keys are zone centers and values are remaining ticks; a
     * second put on the same center resets its count.
     */
    private static final Map<BlockPos, Integer> PARTICLES = new HashMap<>();

    @SubscribeEvent
    public void onRightClick(PlayerInteractEvent.RightClickItem event)
    {
        if(!(event.getEntity() instanceof ServerPlayer player))
            return;

        // 웅크리지 않으면 무시
        if(!player.m_6144_())
            return;

        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);

        // 국기가 아니면 무시
        if(!(stack.m_41720_() instanceof FlagItem))
            return;

        // NBT 없거나 왕 국기 아니면 무시
        if(!stack.m_41782_()) return;
        // The tag is read only after the first check confirms the stack has one; KingFlag must be
        // true.
        if(!stack.m_41783_().m_128471_("KingFlag")) return;

        NationData nation = TeamManager.getNation(player.m_20148_());
        // Membership is required, but the king role is not checked here; the KingFlag tag is what
        // gates placement.
        if(nation == null) return;

        // 이미 안전지대가 있다면 취소
        if(nation.getSafeZone() != null)
        {
            player.m_213846_(Component.m_237113_("이미 안전지대가 설치되어 있습니다."));
            return;
        }

        // 플레이어 현재 위치
        BlockPos center = player.m_20183_();

        // 거리 체크 50
        if(nation.getCorePosition() != null)
        {
            // The square root turns the value from m_123331_ into a distance. A core at (0, 64, 0)
            // and a center at (30, 64, 40) give sqrt(2500) = 50, which passes. With no core the
            // check is skipped.
            double distance = Math.sqrt(nation.getCorePosition().m_123331_(center));

            if(distance < 50)
            {
                player.m_213846_(Component.m_237113_("안전지대는 코어로부터 50블록 이상 떨어져야 합니다."));
                return;
            }
        }

        // 안전지대 생성 (플레이어 위치 기준)
        nation.setSafeZone(new SafeZoneData(center));
        NationSaveManager.save(player.m_284548_());

        // 서버 틱마다 줄어드는 카운트 동안 파티클 실행
        PARTICLES.put(center, 200);

        player.m_213846_(Component.m_237113_("안전지대를 설치했습니다."));
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event)
    {
        // Only the END phase is handled, so the count drops once per tick.
        if(event.phase != TickEvent.Phase.END) return;

        ServerLevel level = event.getServer().m_129783_();
        // An explicit iterator lets expired entries be removed mid-loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<BlockPos, Integer>> it = PARTICLES.entrySet().iterator();

        while(it.hasNext())
        {
            Map.Entry<BlockPos, Integer> entry = it.next();
            BlockPos center = entry.getKey();
            // The count is decremented before use, so an entry added with 200 draws on 199 ticks
            // and is removed on the tick its count reaches 0.
            int time = entry.getValue() - 1;

            if(time <= 0)
            {
                it.remove();
                continue;
            }

            entry.setValue(time);

            // The box spans 2 * RADIUS + 1 blocks on x and z around the center, and HEIGHT + 1
            // block layers upward from the center's y.
            int minX = center.m_123341_() - SafeZoneData.RADIUS;
            int maxX = center.m_123341_() + SafeZoneData.RADIUS;
            int minZ = center.m_123343_() - SafeZoneData.RADIUS;
            int maxZ = center.m_123343_() + SafeZoneData.RADIUS;
            int minY = center.m_123342_();
            int maxY = center.m_123342_() + SafeZoneData.HEIGHT;

            // x축 모서리
            for(int x = minX; x <= maxX; x++)
            {
                // Offsets of 0.5 put each point in the middle of the block column and 0.1 lifts it
                // off the surface. These four lines trace the edges running along x at the bottom
                // and top.
                level.m_8767_(ParticleTypes.f_123748_, x + 0.5, minY + 0.1, minZ + 0.5, 1, 0, 0, 0, 0);
                level.m_8767_(ParticleTypes.f_123748_, x + 0.5, minY + 0.1, maxZ + 0.5, 1, 0, 0, 0, 0);
                level.m_8767_(ParticleTypes.f_123748_, x + 0.5, maxY + 0.1, minZ + 0.5, 1, 0, 0, 0, 0);
                level.m_8767_(ParticleTypes.f_123748_, x + 0.5, maxY + 0.1, maxZ + 0.5, 1, 0, 0, 0, 0);
            }

            // z축 모서리
            for(int z = minZ; z <= maxZ; z++)
            {
                level.m_8767_(ParticleTypes.f_123748_, minX + 0.5, minY + 0.1, z + 0.5, 1, 0, 0, 0, 0);
                level.m_8767_(ParticleTypes.f_123748_, maxX + 0.5, minY + 0.1, z + 0.5, 1, 0, 0, 0, 0);
                level.m_8767_(ParticleTypes.f_123748_, minX + 0.5, maxY + 0.1, z + 0.5, 1, 0, 0, 0, 0);
                level.m_8767_(ParticleTypes.f_123748_, maxX + 0.5, maxY + 0.1, z + 0.5, 1, 0, 0, 0, 0);
            }

            // y축 모서리 (세로)
            for(int y = minY; y <= maxY; y++)
            {
                // These trace the vertical edges at the four corners, so corner points are drawn
                // by more than one loop.
                level.m_8767_(ParticleTypes.f_123748_, minX + 0.5, y + 0.1, minZ + 0.5, 1, 0, 0, 0, 0);
                level.m_8767_(ParticleTypes.f_123748_, minX + 0.5, y + 0.1, maxZ + 0.5, 1, 0, 0, 0, 0);
                level.m_8767_(ParticleTypes.f_123748_, maxX + 0.5, y + 0.1, minZ + 0.5, 1, 0, 0, 0, 0);
                level.m_8767_(ParticleTypes.f_123748_, maxX + 0.5, y + 0.1, maxZ + 0.5, 1, 0, 0, 0, 0);
            }
        }
    }
}
