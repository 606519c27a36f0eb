/*
 * Tracks players who are naming a new nation, mapping each UUID to the name recorded so far.
 * startCreating stores a placeholder, so isCreating is true before any name arrives. getNationName
 * returns null only for players who are not creating. finishCreating ends the state, and FlagItem
 * starts it when an unnamed flag is used.
 */
package kr.seltaria.seltaria.team;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class NationCreateManager {

    private static final Map<UUID, String>
            WAITING_PLAYERS =
            new HashMap<>();

    public static void startCreating(UUID uuid) {

        WAITING_PLAYERS.put(
                uuid,
                ""
        );

    }

    public static boolean isCreating(UUID uuid) {

        return WAITING_PLAYERS.containsKey(
                uuid
        );

    }

    public static void finishCreating(UUID uuid) {

        WAITING_PLAYERS.remove(
                uuid
        );

    }

    public static void setNationName(
            UUID uuid,
            String name
    ) {

        // Overwrites the placeholder or an earlier name; it also adds the player if startCreating
        // was never called.
        WAITING_PLAYERS.put(
                uuid,
                name
        );

    }

    public static String getNationName(
            UUID uuid
    ) {

        return WAITING_PLAYERS.get(
                uuid
        );

    }

}
