// Stand-in for Minecraft 1.20.1's player Inventory: 36 stacks and the selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    /** items */
    public final NonNullList<ItemStack> f_35974_ = NonNullList.withSize(36, ItemStack.f_41583_);
    private int selected;

    /** add: into the first empty slot; false when full. */
    public boolean m_36054_(ItemStack stack) {
        int slot = f_35974_.indexOf(ItemStack.f_41583_);
        if (stack.m_41619_() || slot < 0) return false;
        f_35974_.set(slot, stack);
        return true;
    }

    public int getSelected() {
        return selected;
    }
}
