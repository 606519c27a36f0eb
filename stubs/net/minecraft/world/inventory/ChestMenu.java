// Stand-in for Minecraft 1.20.1's ChestMenu: the chest's slots, then the player's inventory.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(Inventory playerInventory, List<ItemStack> chest) {
        for (int i = 0; i < chest.size(); i++) f_38839_.add(new Slot(chest, i));
        for (int i = 0; i < playerInventory.f_35974_.size(); i++) f_38839_.add(new Slot(playerInventory.f_35974_, i));
    }
}
