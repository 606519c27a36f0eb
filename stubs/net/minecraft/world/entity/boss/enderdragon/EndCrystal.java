// Stand-in for Minecraft 1.20.1's EndCrystal: any damage breaks it.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EndCrystal extends Entity {
    private boolean showBottom = true;

    public EndCrystal(Level level) {
        super(level, 2.0, 2.0);
    }

    /** setShowBottom */
    public void m_31056_(boolean showBottom) {
        this.showBottom = showBottom;
    }

    /** The target of the mod's mixin, which this stand-in does not apply. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerable() || isRemoved()) return false;
        m_146870_();
        return true;
    }
}
