// Stand-in for Minecraft 1.20.1's Scoreboard: teams by name, and each name on one team at most.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new LinkedHashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    /** getPlayerTeam */
    public PlayerTeam m_83489_(String name) {
        return teams.get(name);
    }

    /** addPlayerTeam */
    public PlayerTeam m_83492_(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team named " + name + " already exists");
        PlayerTeam team = new PlayerTeam(name);
        teams.put(name, team);
        return team;
    }

    /** removePlayerTeam */
    public void m_83475_(PlayerTeam team) {
        teams.remove(team.getName());
        team.players.forEach(teamsByPlayer::remove);
        // Also empties the team's own name set, which Minecraft's Scoreboard leaves as it was.
        team.players.clear();
    }

    /** addPlayerToTeam: the name leaves its old team first. */
    public boolean m_6546_(String name, PlayerTeam team) {
        m_83495_(name);
        teamsByPlayer.put(name, team);
        team.players.add(name);
        return true;
    }

    /** getPlayersTeam */
    public PlayerTeam m_83500_(String name) {
        return teamsByPlayer.get(name);
    }

    /** removePlayerFromTeam(String, PlayerTeam) */
    public void m_6519_(String name, PlayerTeam team) {
        if (teamsByPlayer.get(name) != team) {
            throw new IllegalStateException(name + " is not on team " + team.getName());
        }
        teamsByPlayer.remove(name);
        team.players.remove(name);
    }

    /** removePlayerFromTeam(String) */
    public boolean m_83495_(String name) {
        PlayerTeam team = teamsByPlayer.get(name);
        if (team == null) return false;
        m_6519_(name, team);
        return true;
    }

    public Collection<PlayerTeam> getTeams() {
        return teams.values();
    }
}
