/*
 * Removes end crystals from every explosion's entity list and empties its block list, so
 * detonations break no blocks and hit no crystal, whether a nation owns it or not.
 */
package kr.seltaria.seltaria.event;

import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CoreExplosionEvent {

    @SubscribeEvent
    public void onExplosion(ExplosionEvent.Detonate event) {

        event.getAffectedEntities().removeIf(e ->
                e instanceof EndCrystal
        );

        event.getAffectedBlocks().clear();
    }
}
