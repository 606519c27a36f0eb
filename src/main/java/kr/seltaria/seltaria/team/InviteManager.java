/*
 * Holds at most one pending nation invite per target player in a static map, and a new invite for
 * the same UUID replaces the previous nation. getInvite only reads, so an invite stays until
 * removeInvite is called; getInvite returns null when there is none. The private constructor keeps
 * the class to its static members.
 */
package kr.seltaria.seltaria.team;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class InviteManager {

    private static final
    Map<UUID, NationData> INVITES =
            new HashMap<>();

    private InviteManager() {}

    public static void invite(
            UUID target,
            NationData nation
    ) {

        INVITES.put(
                target,
                nation
        );

    }

    public static boolean hasInvite(
            UUID target
    ) {

        return INVITES.containsKey(
                target
        );

    }

    public static NationData getInvite(
            UUID target
    ) {

        return INVITES.get(
                target
        );

    }

    public static void removeInvite(
            UUID target
    ) {

        INVITES.remove(
                target
        );

    }

}
