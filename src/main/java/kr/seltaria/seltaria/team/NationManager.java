/*
 * Indexes nations in two static maps, one by name and one by member UUID. createNation fills both
 * from the nation's current member set. addMember, removeMember and removeNation keep the player
 * map and the nation's member set in step. Changes made directly on NationData do not reach these
 * maps.
 */
package kr.seltaria.seltaria.team;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class NationManager {

    private static final Map<String, NationData> NATIONS =
            new HashMap<>();

    private static final Map<UUID, NationData> PLAYER_NATIONS =
            new HashMap<>();

    /**
     * A second nation with the same name replaces the first in NATIONS and re-points its own
     * members to itself. Members of the first nation who are not in the second keep pointing to
     * the old object.
     */
    public static void createNation(NationData nation) {

        NATIONS.put(
                nation.getNationName(),
                nation
        );

        for (UUID uuid : nation.getMembers()) {
            PLAYER_NATIONS.put(uuid, nation);
        }

    }

    /**
     * Finds a nation by the name it had at createNation; setNationName on the NationData does not
     * move its key.
     */
    public static NationData getNation(String name) {

        return NATIONS.get(name);

    }

    public static NationData getNation(UUID uuid) {

        return PLAYER_NATIONS.get(uuid);

    }

    public static boolean hasNation(UUID uuid) {

        return PLAYER_NATIONS.containsKey(uuid);

    }

    public static void addMember(UUID player, NationData nation) {

        nation.addMember(player);

        PLAYER_NATIONS.put(player, nation);

    }

    /**
     * The nation comes from the player index rather than a parameter, so calling this for a player
     * who is not indexed does nothing.
     */
    public static void removeMember(UUID player) {

        NationData nation =
                PLAYER_NATIONS.remove(player);

        if (nation != null) {
            nation.removeMember(player);
        }

    }

    /**
     * Members are read from the removed nation's own set. Because addMember also adds to that set,
     * players who joined after creation are unmapped as well.
     */
    public static void removeNation(String nationName) {

        NationData nation =
                NATIONS.remove(nationName);

        if (nation == null) return;

        for (UUID uuid : nation.getMembers()) {
            PLAYER_NATIONS.remove(uuid);
        }

    }

    /**
     * Returns the live values view, so removing a nation while iterating it can throw
     * ConcurrentModificationException.
     */
    public static Collection<NationData> getAllNations() {

        return NATIONS.values();

    }

}
