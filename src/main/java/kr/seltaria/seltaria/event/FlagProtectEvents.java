package kr.seltaria.seltaria.event;

import kr.seltaria.seltaria.item.FlagItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Keeps flags with players: no tossing, no use on blocks, and kept through death.
 */
public class FlagProtectEvents {

    // 1. 드롭 완전 차단
    @SubscribeEvent
    public void onDrop(ItemTossEvent event) {

        ItemEntity entity = event.getEntity();
        ItemStack stack = entity.m_32055_();

        if (!(stack.m_41720_() instanceof FlagItem)) return;

        // 드롭 자체 취소
        event.setCanceled(true);

        // 아이템 다시 인벤토리로
        if (!event.getPlayer().m_150109_().m_36054_(stack.m_41777_())) {
            // When the copy doesn't fit, it drops at the player's feet without a new toss.
            event.getPlayer().m_7197_(stack.m_41777_(), false, false);
        }

        event.getPlayer().m_213846_(
                Component.m_237113_("깃발은 버릴 수 없습니다.")
        );
    }

    // 2. 블록 설치 차단
    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {

        ItemStack stack = event.getItemStack();

        // Cancels every right click on a block while a flag is held, not just placing.
        if (stack.m_41720_() instanceof FlagItem) {
            event.setCanceled(true);
        }
    }

    // 3. 죽어도 유지
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {

        // Only clones after a death copy flags; other clones are left to the game, and so is a death
        // under keepInventory, whose inventory the game has already carried over.
        if (!event.isWasDeath() || event.getEntity().m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) return;

        Player oldPlayer = event.getOriginal();
        Player newPlayer = event.getEntity();

        // Each flag stack is copied over. A copy that doesn't fit is simply not added.
        for (ItemStack stack : oldPlayer.m_150109_().f_35974_) {
            if (stack.m_41720_() instanceof FlagItem) {
                newPlayer.m_150109_().m_36054_(stack.m_41777_());
            }
        }
    }
}
