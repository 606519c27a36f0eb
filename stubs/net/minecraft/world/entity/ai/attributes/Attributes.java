// Stand-in for Minecraft 1.20.1's Attributes: the one the mod reads.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** ATTACK_DAMAGE: 1.0 for a bare-handed player. */
    public static final Attribute f_22281_ = new Attribute(1.0);
}
