/*
 * Injects at the start of EndCrystal's hurt. A crystal that CoreManager maps to a nation has hurt
 * cut short with a false result. A crystal with no nation goes through the original hurt
 * unchanged.
 */
package kr.seltaria.seltaria.mixin;

import kr.seltaria.seltaria.core.CoreManager;
import kr.seltaria.seltaria.team.NationData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EndCrystal.class)
public class EndCrystalMixin {

    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void seltaria$hurt(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {

        // The double cast compiles because the mixin is merged into EndCrystal at runtime, so this
        // is the crystal itself.
        EndCrystal crystal = (EndCrystal)(Object)this;

        NationData nation =
                CoreManager.getNationByCore(
                        crystal.m_20148_()
                );

        // No nation owns this crystal; returning without setting a value lets the original hurt
        // run.
        if (nation == null) {
            return;
        }

        // This branch and the fall-through below both set false, so damage from a ServerPlayer and
        // from any other source is cancelled alike.
        if (
                source.m_7639_() instanceof ServerPlayer
        ) {

            cir.setReturnValue(false);

            return;
        }

        cir.setReturnValue(false);
    }
}
