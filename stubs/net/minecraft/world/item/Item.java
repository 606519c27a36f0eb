// Stand-in for Minecraft 1.20.1's Item.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    /** The stand-in's stacks hold one item each, so the stack size is not kept. */
    public static class Properties {
        /** stacksTo */
        public Properties m_41487_(int maxStackSize) {
            return this;
        }
    }

    public Item(Properties properties) {
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** getDefaultInstance */
    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    /** getName: the stand-in names an item after its class. */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237113_(getClass().getSimpleName());
    }

    /** use */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** isFoil */
    public boolean m_5812_(ItemStack stack) {
        return false;
    }
}
