// Stand-in for Minecraft 1.20.1's ServerPlayer: keeps what the player receives, for the host to show.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
    private final List<String> received = new ArrayList<>();
    private final Set<ServerBossEvent> bossBars = new LinkedHashSet<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public void m_213846_(Component message) {
        received.add(message.getString());
    }

    /** displayClientMessage */
    public void m_5661_(Component message, boolean actionBar) {
        received.add((actionBar ? "[action bar] " : "") + message.getString());
    }

    /** Everything sent to the player, oldest first. */
    public List<String> getReceived() {
        return received;
    }

    /** The boss bars shown to the player. */
    public Set<ServerBossEvent> getBossBars() {
        return bossBars;
    }
}
