// Stand-in for Minecraft 1.20.1's MinecraftServer: an overworld with the world's game rules, a player list and a scoreboard.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final ServerScoreboard scoreboard;

    /** savedData: the world's saved data by name; scoreboard and gameRules: the world's. */
    public MinecraftServer(Map<String, CompoundTag> savedData, ServerScoreboard scoreboard, GameRules gameRules) {
        this.overworld = new ServerLevel(this, new DimensionDataStorage(savedData), gameRules);
        this.scoreboard = scoreboard;
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return overworld;
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getScoreboard */
    public ServerScoreboard m_129896_() {
        return scoreboard;
    }
}
