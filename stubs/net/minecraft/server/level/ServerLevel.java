// Stand-in for Minecraft 1.20.1's ServerLevel: its players, its saved data, and a count of the particles sent.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private int particlesSent;

    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage, GameRules gameRules) {
        super(gameRules);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    /** players */
    public List<ServerPlayer> m_6907_() {
        return getAllEntities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /** getEntity */
    public Entity m_8791_(UUID uuid) {
        return getEntityByUuid(uuid);
    }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /** sendParticles: counts what is sent and returns how many players it is sent to. */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        particlesSent += count;
        return server.m_6846_().m_11314_().size();
    }

    public int getParticlesSent() {
        return particlesSent;
    }
}
