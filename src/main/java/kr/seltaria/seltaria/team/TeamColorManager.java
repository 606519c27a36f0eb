/*
 * Maps color names to chat colors and boss bar colors, and keeps one scoreboard team per nation
 * name. The class is static-only. `createTeam` returns the existing team for a nation, or creates
 * one, and applies the nation's settings again on every call. `addPlayerToTeam` goes through
 * `createTeam`, so a player always joins a team whose settings have just been refreshed. The three
 * server-bound methods do nothing, or return null, when `ServerLifecycleHooks.getCurrentServer()`
 * gives no server.
 */
package kr.seltaria.seltaria.team;

import net.minecraft.ChatFormatting;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.server.ServerLifecycleHooks;

public class TeamColorManager {

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private TeamColorManager() {
    }

    // Get ChatFormatting color from string
    public static ChatFormatting getChatColor(String color) {
        // Upper-casing makes matching case-insensitive, so "dark_red" maps to DARK_RED; color must
        // be non-null; any unlisted name, such as "pink", falls back to WHITE.
        return switch (color.toUpperCase()) {
            case "RED" -> ChatFormatting.RED;
            case "BLUE" -> ChatFormatting.BLUE;
            case "GREEN" -> ChatFormatting.GREEN;
            case "YELLOW" -> ChatFormatting.YELLOW;
            case "AQUA" -> ChatFormatting.AQUA;
            case "GOLD" -> ChatFormatting.GOLD;
            case "WHITE" -> ChatFormatting.WHITE;
            case "BLACK" -> ChatFormatting.BLACK;
            case "GRAY" -> ChatFormatting.GRAY;
            case "DARK_RED" -> ChatFormatting.DARK_RED;
            case "DARK_BLUE" -> ChatFormatting.DARK_BLUE;
            case "DARK_GREEN" -> ChatFormatting.DARK_GREEN;
            case "LIGHT_PURPLE" -> ChatFormatting.LIGHT_PURPLE;
            default -> ChatFormatting.WHITE;
        };
    }

    // Get BossBarColor from string
    public static BossEvent.BossBarColor getBossBarColor(String color) {
        // The boss bar palette is smaller, so several names collapse: GOLD becomes YELLOW, GRAY
        // becomes WHITE, LIGHT_PURPLE becomes PINK, and each DARK_ variant becomes its base color;
        // BLACK and AQUA are not listed, so they reach the default WHITE.
        return switch (color.toUpperCase()) {
            case "RED" -> BossEvent.BossBarColor.RED;
            case "BLUE" -> BossEvent.BossBarColor.BLUE;
            case "GREEN" -> BossEvent.BossBarColor.GREEN;
            case "YELLOW" -> BossEvent.BossBarColor.YELLOW;
            case "GOLD" -> BossEvent.BossBarColor.YELLOW;
            case "WHITE" -> BossEvent.BossBarColor.WHITE;
            case "GRAY" -> BossEvent.BossBarColor.WHITE;
            case "LIGHT_PURPLE" -> BossEvent.BossBarColor.PINK;
            case "DARK_RED" -> BossEvent.BossBarColor.RED;
            case "DARK_BLUE" -> BossEvent.BossBarColor.BLUE;
            case "DARK_GREEN" -> BossEvent.BossBarColor.GREEN;
            default -> BossEvent.BossBarColor.WHITE;
        };
    }

    // Register nation team color on server scoreboard
    public static PlayerTeam createTeam(NationData nation) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Callers get null when no server is running and must check for it before using the team.
        if (server == null) return null;

        ServerScoreboard scoreboard = server.m_129896_();
        // The team is keyed by the nation name as stored, with its case kept, not by the
        // lowercased key that `TeamManager` uses.
        PlayerTeam team = scoreboard.m_83489_(nation.getNationName());
        
        // Only on a null lookup is `m_83492_` called with the same name, so repeated calls keep
        // reusing one team per nation name.
        if (team == null) {
            team = scoreboard.m_83492_(nation.getNationName());
        }

        // These settings are applied on every call, so a changed team color in `NationData` takes
        // effect the next time this method runs.
        team.m_83351_(getChatColor(nation.getTeamColor())); // Team color
        team.m_83355_(false); // No friendly fire
        team.m_83362_(true); // Can see invisible teammates
        return team;
    }

    // Register nation member to scoreboard team
    public static void addPlayerToTeam(ServerPlayer player, NationData nation) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        ServerScoreboard scoreboard = server.m_129896_();
        // Going through `createTeam` makes sure the team exists with current settings before the
        // player is added; a null result ends the call.
        PlayerTeam team = createTeam(nation);
        if (team == null) return;

        scoreboard.m_6546_(player.m_6302_(), team);
    }

    // Remove player from team
    public static void removePlayerFromTeam(String playerName) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        ServerScoreboard scoreboard = server.m_129896_();
        // Works from the name string alone, so no nation or team lookup is needed.
        scoreboard.m_83495_(playerName);
    }
}
