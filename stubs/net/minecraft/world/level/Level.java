// Stand-in for Minecraft 1.20.1's Level: the entities in it and the world's game rules; the stand-in has no blocks and plays no sound.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    /** isClientSide */
    public final boolean f_46443_ = false;

    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final GameRules gameRules;

    public Level(GameRules gameRules) {
        this.gameRules = gameRules;
    }

    /** getGameRules */
    public GameRules m_46469_() {
        return gameRules;
    }

    /** playSound */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** getEntities: the entities whose box meets the area, but the one excepted. */
    public List<Entity> m_45933_(Entity except, AABB area) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity != except && entity.m_20191_().intersects(area)) found.add(entity);
        }
        return found;
    }

    /** addFreshEntity: false when an entity with that UUID is already here. */
    public boolean m_7967_(Entity entity) {
        if (entities.putIfAbsent(entity.m_20148_(), entity) != null) return false;
        entity.setLevel(this);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_20148_(), entity);
    }

    public Entity getEntityByUuid(UUID uuid) {
        return entities.get(uuid);
    }

    public Collection<Entity> getAllEntities() {
        return entities.values();
    }
}
