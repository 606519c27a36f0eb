// Stand-in for Minecraft 1.20.1's PlayerTeam: a colour, two rules and the names on it.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class PlayerTeam {
    private final String name;
    final Set<String> players = new LinkedHashSet<>();
    /**
     * Starts WHITE here; Minecraft's PlayerTeam starts with RESET.
     */
    private ChatFormatting color = ChatFormatting.WHITE;
    private boolean allowFriendlyFire = true;
    private boolean seeFriendlyInvisibles = true;

    PlayerTeam(String name) {
        this.name = name;
    }

    /** setColor */
    public void m_83351_(ChatFormatting color) {
        // Only stores the value; Minecraft's PlayerTeam also tells its scoreboard of the change.
        this.color = color;
    }

    /** setAllowFriendlyFire */
    public void m_83355_(boolean allowFriendlyFire) {
        this.allowFriendlyFire = allowFriendlyFire;
    }

    /** setSeeFriendlyInvisibles */
    public void m_83362_(boolean seeFriendlyInvisibles) {
        this.seeFriendlyInvisibles = seeFriendlyInvisibles;
    }

    /** getPlayers */
    public Collection<String> m_6809_() {
        return players;
    }

    public String getName() {
        return name;
    }

    public ChatFormatting getColor() {
        return color;
    }

    @Override
    public String toString() {
        return name + " " + color + (allowFriendlyFire ? "" : " no-friendly-fire")
                + (seeFriendlyInvisibles ? " sees-invisible-allies" : "") + " " + players;
    }
}
