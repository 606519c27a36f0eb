// Stand-in for Minecraft 1.20.1's BannerItem; the real one places its banner block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BannerItem extends Item {
    public BannerItem(Block standingBlock, Block wallBlock, Item.Properties properties) {
        super(properties);
    }
}
