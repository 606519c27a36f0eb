// Stand-in for Minecraft 1.20.1's MinecartTNT; it does not tick or explode by itself here.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class MinecartTNT extends Entity {
    public MinecartTNT(Level level) {
        super(level, 0.98, 0.7);
    }
}
