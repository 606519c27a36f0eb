/*
 * Puts a player into a scoreboard team named "nation_<colorId>" and turns on the player's glow, so
 * the outline takes the team's colour. The team is created on first use, with its formatting set
 * from TeamColor. Later calls reuse the existing team and leave its colour unchanged.
 */
package kr.seltaria.seltaria.core;

import kr.seltaria.seltaria.team.TeamColor;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

public class GlowTeamManager {

    public static void apply(ServerPlayer player, String colorId) {
        MinecraftServer server = player.f_8924_;
        Scoreboard scoreboard = server.m_129896_();

        String teamName = "nation_" + colorId;
        PlayerTeam team = scoreboard.m_83489_(teamName);

        // Formatting is set only at creation, so an existing team keeps whatever colour it already
        // has.
        if (team == null) {
            team = scoreboard.m_83492_(teamName);
            TeamColor color = TeamColor.fromId(colorId);
            team.m_83351_(color.getFormatting());  // 글자색 = 테두리 색
        }

        scoreboard.m_6546_(player.m_6302_(), team);
        player.m_146915_(true); // 발광 활성화
    }
}
