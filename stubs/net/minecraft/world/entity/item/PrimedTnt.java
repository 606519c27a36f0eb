// Stand-in for Minecraft 1.20.1's PrimedTnt; it does not tick or explode by itself here.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    public PrimedTnt(Level level) {
        super(level, 0.98, 0.98);
    }
}
