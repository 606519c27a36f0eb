/*
 * Strips every flag from a dying server player's drops and hands each one to FlagSaveManager under
 * the player's ID, so flags stay off the ground at death.
 */
package kr.seltaria.seltaria.event;

import kr.seltaria.seltaria.item.FlagItem;
import kr.seltaria.seltaria.team.FlagSaveManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PlayerDeathEvents {

    @SubscribeEvent
    public void onDeath(LivingDropsEvent event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        event.getDrops().removeIf(drop -> {

            ItemStack stack = drop.m_32055_();

            if (!(stack.m_41720_() instanceof FlagItem)) return false;

            // Each flag stack is saved in turn, and returning true removes that drop.
            FlagSaveManager.save(player.m_20148_(), stack);

            return true;
        });
    }
}
