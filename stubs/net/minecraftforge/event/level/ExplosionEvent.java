// Stand-in for Forge's ExplosionEvent: Detonate's lists hold what the explosion will still hurt or destroy.
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

/**
 * Holds no level or explosion here, unlike Forge, whose ExplosionEvent gives both.
 */
public class ExplosionEvent extends Event {
    public static class Detonate extends ExplosionEvent {
        private final List<Entity> entities;
        private final List<BlockPos> blocks;

        public Detonate(List<Entity> entities, List<BlockPos> blocks) {
            this.entities = entities;
            this.blocks = blocks;
        }

        public List<Entity> getAffectedEntities() {
            return entities;
        }

        public List<BlockPos> getAffectedBlocks() {
            return blocks;
        }
    }
}
