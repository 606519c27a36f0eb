/*
 * Keeps flags out of storage: when a player closes any menu other than their own inventory, every
 * flag in the menu's slots is taken out. The flags are returned to the inventory, or dropped at
 * the player's feet if full, and one message is sent.
 */
package kr.seltaria.seltaria.event;

import java.util.ArrayList;
import java.util.List;

import kr.seltaria.seltaria.item.FlagItem;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class InventoryEvents {

    // 창고 닫을 때 처리
    @SubscribeEvent
    public void onContainerClose(PlayerContainerEvent.Close event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // 플레이어 기본 인벤토리면 무시
        if (event.getContainer() instanceof InventoryMenu) return;

        // Copies are collected first so slots can be emptied before anything is put back.
        List<ItemStack> flags = new ArrayList<>();

        // 컨테이너 슬롯 검사
        for (Slot slot : event.getContainer().f_38839_) {

            ItemStack stack = slot.m_7993_();

            if (!(stack.m_41720_() instanceof FlagItem)) continue;

            flags.add(stack.m_41777_());

            // Clears the slot so the flag exists only as the collected copy.
            slot.m_5852_(ItemStack.f_41583_);
        }

        // With no flags found the player gets no message.
        if (flags.isEmpty()) return;

        for (ItemStack flag : flags) {

            boolean added = player.m_150109_().m_36054_(flag);

            // A flag that doesn't fit drops at the player's feet; a toss would be cancelled.
            if (!added) {
                player.m_7197_(flag, false, false);
            }
        }

        player.m_213846_(
                Component.m_237113_("깃발은 상자에 보관할 수 없습니다.")
        );
    }
}
