// Stand-in for Minecraft 1.20.1's Blocks: the banner blocks the flags are built on.
package net.minecraft.world.level.block;

public class Blocks {
    /** WHITE_BANNER */
    public static final Block f_50414_ = new Block();
    /** WHITE_WALL_BANNER */
    public static final Block f_50430_ = new Block();
}
