// Stand-in for Minecraft 1.20.1's Slot: one place in a container's list of stacks.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Slot {
    private final List<ItemStack> container;
    private final int index;

    public Slot(List<ItemStack> container, int index) {
        this.container = container;
        this.index = index;
    }

    /** getItem */
    public ItemStack m_7993_() {
        return container.get(index);
    }

    /** set */
    public void m_5852_(ItemStack stack) {
        container.set(index, stack);
    }
}
