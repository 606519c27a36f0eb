// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: an open container's slots.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;

public abstract class AbstractContainerMenu {
    /** slots */
    public final NonNullList<Slot> f_38839_ = new NonNullList<>();
}
