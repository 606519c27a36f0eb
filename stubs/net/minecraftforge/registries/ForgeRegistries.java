// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;

public class ForgeRegistries {
    /**
     * Starts empty, unlike Forge's, which holds the vanilla items.
     */
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
}
