// Stand-in for Minecraft 1.20.1's EntityType: makes an entity of its kind, not yet in the level.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** END_CRYSTAL */
    public static final EntityType<EndCrystal> f_20564_ = new EntityType<>(EndCrystal::new);

    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    /** create */
    public T m_20615_(Level level) {
        return factory.apply(level);
    }
}
