/*
 * Holds one nation's state: name, king, team colour id string, member set, an optional spawn
 * point, safe zone and core location with its crystal UUID, and core health. The king joins the
 * member set on construction. NationSaveManager writes and restores these fields. getMembers
 * returns the live set rather than a copy, so the save code and NationManager iterate the current
 * members.
 */
package kr.seltaria.seltaria.team;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;

public class NationData {

    private String nationName;

    /**
     * There is no setter, so the king stays fixed for the object's lifetime.
     */
    private UUID kingUUID;

    /**
     * A raw string, not a TeamColor; FlagItem turns it into a chat colour through
     * TeamColorManager.
     */
    private String teamColor;

    private final Set<UUID> members =
            new HashSet<>();

    private BlockPos spawnPoint;

    private SafeZoneData safeZone;

    private BlockPos corePosition;

    private UUID coreEntityUUID;

    /**
     * Starts full at 10000, the same ceiling used by setCoreHealth, healCore and removeCore.
     */
    private int coreHealth = 10000;

    public NationData(
            String nationName,
            UUID kingUUID,
            String teamColor
    ) {

        this.nationName =
                nationName;

        this.kingUUID =
                kingUUID;

        this.teamColor =
                teamColor;

        // Makes the king a member from the start, so isMember(king) is true without a separate
        // addMember.
        members.add(kingUUID);

    }

    // =====================
    // GETTER
    // =====================

    public String getNationName() {
        return nationName;
    }

    public UUID getKingUUID() {
        return kingUUID;
    }

    public String getTeamColor() {
        return teamColor;
    }

    public Set<UUID> getMembers() {
        return members;
    }

    public BlockPos getSpawnPoint() {
        return spawnPoint;
    }

    public SafeZoneData getSafeZone() {
        return safeZone;
    }

    public BlockPos getCorePosition() {
        return corePosition;
    }

    public UUID getCoreEntityUUID() {
        return coreEntityUUID;
    }

    public int getCoreHealth() {
        return coreHealth;
    }

    // =====================
    // SETTER
    // =====================

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }

    public void setSpawnPoint(
            BlockPos spawnPoint
    ) {

        this.spawnPoint = spawnPoint;

    }

    public void setSafeZone(
            SafeZoneData safeZone
    ) {

        this.safeZone = safeZone;

    }

    public void setCorePosition(
            BlockPos corePosition
    ) {

        this.corePosition = corePosition;

    }

    public void setCoreEntityUUID(
            UUID coreEntityUUID
    ) {

        this.coreEntityUUID = coreEntityUUID;

    }

    /**
     * Clamps into 0..10000: 12000 becomes 10000, -50 becomes 0 and 4200 stays 4200.
     */
    public void setCoreHealth(
            int coreHealth
    ) {

        this.coreHealth =
                Math.max(
                        0,
                        Math.min(
                                10000,
                                coreHealth
                        )
                );

    }

    // =====================
    // MEMBER
    // =====================

    public void addMember(UUID uuid) {

        members.add(uuid);

    }

    public void removeMember(UUID uuid) {

        members.remove(uuid);

    }

    public boolean isMember(UUID uuid) {

        return members.contains(uuid);

    }

    /**
     * Compares against kingUUID rather than the member set, so removing the king from members
     * leaves isKing true.
     */
    public boolean isKing(UUID uuid) {

        return kingUUID.equals(uuid);

    }

    // =====================
    // CORE
    // =====================

    public void damageCore(
            int damage
    ) {

        // Floors at 0: from 10000, four hits of 2500 reach 0 and isDestroyed turns true, and a
        // fifth hit keeps health at 0.
        coreHealth -= damage;

        if (coreHealth < 0) {
            coreHealth = 0;
        }

    }

    public void healCore() {

        coreHealth = 10000;

    }

    /**
     * A core counts only when both the position and the crystal UUID are set; NationSaveManager
     * can restore either one alone.
     */
    public boolean hasCore() {

        return corePosition != null
                && coreEntityUUID != null;

    }

    public boolean isDestroyed() {

        return coreHealth <= 0;

    }

    /**
     * Clears both core fields and refills health, so afterwards hasCore and isDestroyed both
     * return false.
     */
    public void removeCore() {

        corePosition = null;

        coreEntityUUID = null;

        coreHealth = 10000;

    }

}
