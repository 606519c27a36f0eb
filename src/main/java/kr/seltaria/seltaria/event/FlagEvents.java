package kr.seltaria.seltaria.event;

import kr.seltaria.seltaria.item.FlagItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered automatically for the mod id, separately from the other handlers here.
 */
@Mod.EventBusSubscriber(modid = "seltaria")
public class FlagEvents {

    @SubscribeEvent
    public static void onItemDrop(ItemTossEvent event) {

        ItemStack stack = event.getEntity().m_32055_();

        if (!(stack.m_41720_() instanceof FlagItem)) return;

        ItemEntity item = event.getEntity();

        // 줍기 불가 처리
        item.m_32010_(32767);

        // 드랍 취소
        event.setCanceled(true);

        // A toss with no player is still cancelled; only the return and the message need a player.
        if (event.getPlayer() != null) {
            // The stack has already left the inventory: it goes back, or without a new toss to the
            // player's feet.
            if (!event.getPlayer().m_150109_().m_36054_(stack)) {
                event.getPlayer().m_7197_(stack, false, false);
            }
            event.getPlayer().m_213846_(Component.m_237113_("§c깃발은 버릴 수 없습니다."));
        }
    }
}
