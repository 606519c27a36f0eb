/*
 * Stores every nation held by TeamManager in world saved data named "nation_data" and restores it
 * on load. The instance keeps no fields of its own. The writer reads TeamManager.getNations() at
 * save time, and load rebuilds TeamManager's registry as a side effect before returning a fresh,
 * empty instance. get obtains the instance from the level's data storage, with load as the reader
 * and create as the factory. Each nation becomes one compound in a "Nations" list; the core, safe
 * zone and spawn groups are present only when they are set.
 */
package kr.seltaria.seltaria.save;

import java.util.UUID;

import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.SafeZoneData;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class NationSaveManager extends SavedData {

    /**
     * Storage key used by get; data saved under another key is not read back.
     */
    public static final String DATA_NAME =
            "nation_data";

    /**
     * Factory that get uses when there is no stored data; it leaves TeamManager untouched.
     */
    public static NationSaveManager create() {

        return new NationSaveManager();

    }

    /**
     * Every nation entry needs NationName, King and TeamColor. King goes through UUID.fromString,
     * which throws IllegalArgumentException on a malformed string and stops the rest of the load.
     */
    public static NationSaveManager load(
            CompoundTag tag
    ) {

        // Clearing first makes a second load replace the registry instead of registering every
        // nation twice.
        TeamManager.clearNations();

        // The 10 must match the type of the CompoundTag entries that the writer adds to this list.
        ListTag nations =
                tag.m_128437_(
                        "Nations",
                        10
                );

        for (int i = 0; i < nations.size(); i++) {

            CompoundTag nationTag =
                    nations.m_128728_(i);

            // The constructor already adds the king to the member set, so re-adding the king from
            // the Members list below leaves one entry.
            NationData nation =
                    new NationData(

                            nationTag.m_128461_(
                                    "NationName"
                            ),

                            UUID.fromString(
                                    nationTag.m_128461_(
                                            "King"
                                    )
                            ),

                            nationTag.m_128461_(
                                    "TeamColor"
                            )

                    );

            // setCoreHealth clamps to 0..10000, so a stored 12000 loads as 10000 and a stored -3
            // loads as 0.
            nation.setCoreHealth(
                    nationTag.m_128451_(
                            "CoreHealth"
                    )
            );

            // =====================
            // 코어 위치
            // =====================

            if (nationTag.m_128441_("CoreX")) {

                // Only CoreX is checked; CoreY and CoreZ are read because the writer always stores
                // the three together.
                BlockPos coreCenter =
                        new BlockPos(

                                nationTag.m_128451_("CoreX"),

                                nationTag.m_128451_("CoreY"),

                                nationTag.m_128451_("CoreZ")

                        );

                nation.setCorePosition(
                        coreCenter
                );

            }

            // =====================
            // 크리스탈 UUID
            // =====================

            if (nationTag.m_128441_("CoreUUID")) {

                // The crystal UUID is restored independently of the position, and
                // NationData.hasCore needs both.
                nation.setCoreEntityUUID(

                        UUID.fromString(
                                nationTag.m_128461_(
                                        "CoreUUID"
                                )
                        )

                );

            }

            // =====================
            // 멤버
            // =====================

            ListTag members =
                    nationTag.m_128437_(
                            "Members",
                            8
                    );

            // Each entry is a UUID string, and the 8 used when reading the list has to match the
            // StringTag entries that the writer adds.
            for (int j = 0; j < members.size(); j++) {

                UUID uuid =
                        UUID.fromString(
                                members.m_128778_(j)
                        );

                // Members go into a set, so duplicate UUIDs collapse to one.
                nation.addMember(
                        uuid
                );

            }

            // =====================
            // 국가 안전 구역
            // =====================

            if (nationTag.m_128441_("SafeX")) {

                BlockPos safeCenter =
                        new BlockPos(

                                nationTag.m_128451_("SafeX"),

                                nationTag.m_128451_("SafeY"),

                                nationTag.m_128451_("SafeZ")

                        );

                // Only the center is stored. Radius and height are constants in SafeZoneData, so
                // changing them there reshapes every loaded zone.
                nation.setSafeZone(
                        new SafeZoneData(
                                safeCenter
                        )
                );

            }

            // The spawn point is optional and follows the same key-presence check as the core and
            // the safe zone.
            if (nationTag.m_128441_("SpawnX")) {

                BlockPos spawn =
                        new BlockPos(

                                nationTag.m_128451_("SpawnX"),

                                nationTag.m_128451_("SpawnY"),

                                nationTag.m_128451_("SpawnZ")

                        );

                nation.setSpawnPoint(
                        spawn
                );

            }

            // Each nation is registered only after its tag has been fully read into it.
            TeamManager.registerNation(
                    nation
            );

        }

        // The returned instance is empty; the restored data lives in TeamManager.
        return new NationSaveManager();

    }

    /**
     * Writes one compound per nation into "Nations" and returns the same tag it was given. Core
     * health is always written. The core, safe-zone and spawn coordinates are written only when
     * their value is non-null, which is what the key checks in load rely on.
     */
    @Override
    public CompoundTag m_7176_(
            CompoundTag tag
    ) {

        ListTag nations =
                new ListTag();

        for (NationData nation :
                TeamManager.getNations()) {

            CompoundTag nationTag =
                    new CompoundTag();

            // =====================
            // 기본 정보
            // =====================

            nationTag.m_128359_(
                    "NationName",
                    nation.getNationName()
            );

            // getKingUUID must be non-null here, and this toString result is what load parses back
            // with UUID.fromString.
            nationTag.m_128359_(
                    "King",
                    nation.getKingUUID().toString()
            );

            nationTag.m_128359_(
                    "TeamColor",
                    nation.getTeamColor()
            );

            nationTag.m_128405_(
                    "CoreHealth",
                    nation.getCoreHealth()
            );

            if (nation.getCorePosition() != null) {

                nationTag.m_128405_(
                        "CoreX",
                        nation.getCorePosition().m_123341_()
                );

                nationTag.m_128405_(
                        "CoreY",
                        nation.getCorePosition().m_123342_()
                );

                nationTag.m_128405_(
                        "CoreZ",
                        nation.getCorePosition().m_123343_()
                );

            }

            // Written apart from the position, so a nation saved with only one of the two loads
            // back the same way.
            if (nation.getCoreEntityUUID() != null) {

                nationTag.m_128359_(
                        "CoreUUID",
                        nation.getCoreEntityUUID().toString()
                );

            }

            // =====================
            // 국가 안전 구역
            // =====================

            if (nation.getSafeZone() != null) {

                BlockPos safe =
                        nation.getSafeZone().getCenter();

                nationTag.m_128405_(
                        "SafeX",
                        safe.m_123341_()
                );

                nationTag.m_128405_(
                        "SafeY",
                        safe.m_123342_()
                );

                nationTag.m_128405_(
                        "SafeZ",
                        safe.m_123343_()
                );

            }

            if (nation.getSpawnPoint() != null) {

                nationTag.m_128405_(
                        "SpawnX",
                        nation.getSpawnPoint().m_123341_()
                );

                nationTag.m_128405_(
                        "SpawnY",
                        nation.getSpawnPoint().m_123342_()
                );

                nationTag.m_128405_(
                        "SpawnZ",
                        nation.getSpawnPoint().m_123343_()
                );

            }

            // =====================
            // 멤버 저장
            // =====================

            ListTag members =
                    new ListTag();

            // The member set includes the king, so the king's UUID is stored both under King and
            // in this list.
            for (UUID uuid :
                    nation.getMembers()) {

                members.add(
                        StringTag.m_129297_(
                                uuid.toString()
                        )
                );

            }

            nationTag.m_128365_(
                    "Members",
                    members
            );

            nations.add(
                    nationTag
            );

        }

        tag.m_128365_(
                "Nations",
                nations
        );

        return tag;

    }

    public static NationSaveManager get(
            ServerLevel level
    ) {

        // load is used when the storage holds data under DATA_NAME; otherwise create supplies the
        // instance.
        return level.m_8895_()
                .m_164861_(

                        NationSaveManager::load,

                        NationSaveManager::create,

                        DATA_NAME

                );

    }

    /**
     * Goes through get, so it can trigger load, and load clears TeamManager before refilling it
     * from the stored tag.
     */
    public static void save(
            ServerLevel level
    ) {

        get(level).m_77762_();

    }

}
