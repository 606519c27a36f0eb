/*
 * Checks the mod's data classes without a server: safe-zone bounds, clamping of core health,
 * colour fallbacks and flag names built from item tags. It also checks the round trip of nation
 * data through NationSaveManager into TeamManager's static registry. The last test clears that
 * registry first, because load and getNation both go through it.
 */
package kr.seltaria.seltaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import kr.seltaria.seltaria.item.FlagItem;
import kr.seltaria.seltaria.save.NationSaveManager;
import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.SafeZoneData;
import kr.seltaria.seltaria.team.TeamColor;
import kr.seltaria.seltaria.team.TeamColorManager;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.BossEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/**
 * The rules the jobs rest on, on the mod's own classes.
 */
class NationRulesTest {
    /**
     * One random king UUID is shared by every test in the class.
     */
    private static final UUID KING = UUID.randomUUID();

    @Test
    void theSafeZoneSpansTenBlocksAcrossAndTenUpFromItsCenterInclusive() {
        // For centre (0, 64, 0), x and z run from -5 to 5 inclusive, and y runs from 64 up to 74.
        // So (5, 64, -5) is inside, while x 6, z -6, y 63 and y 75 are out.
        SafeZoneData zone = new SafeZoneData(new BlockPos(0, 64, 0));
        assertTrue(zone.contains(new BlockPos(5, 64, -5)));
        assertTrue(zone.contains(new BlockPos(-5, 74, 5)));
        assertFalse(zone.contains(new BlockPos(6, 64, 0)));
        assertFalse(zone.contains(new BlockPos(0, 64, -6)));
        assertFalse(zone.contains(new BlockPos(0, 63, 0)));
        assertFalse(zone.contains(new BlockPos(0, 75, 0)));
        assertEquals(-5, zone.getMinX());
        assertEquals(74, zone.getMaxY());
    }

    @Test
    void coreHealthStaysBetweenZeroAndFull() {
        NationData nation = new NationData("하늘", KING, "BLUE");
        // Health is clamped to 0..10000: 12000 gives 10000, and -50 gives 0. A hit of 500 on 300
        // stops at 0 and marks the nation destroyed, and removeCore restores 10000.
        nation.setCoreHealth(12000);
        assertEquals(10000, nation.getCoreHealth());
        nation.setCoreHealth(-50);
        assertEquals(0, nation.getCoreHealth());
        nation.setCoreHealth(300);
        nation.damageCore(500);
        assertEquals(0, nation.getCoreHealth());
        assertTrue(nation.isDestroyed());
        nation.removeCore();
        assertEquals(10000, nation.getCoreHealth());
    }

    @Test
    void unknownColoursFallBack() {
        // Unknown ids fall back: chat colours to WHITE, boss-bar colours to WHITE, and
        // TeamColor.fromId to RED. "Blue" still matching BLUE shows fromId ignores case.
        assertEquals(ChatFormatting.GOLD, TeamColorManager.getChatColor("gold"));
        assertEquals(ChatFormatting.WHITE, TeamColorManager.getChatColor("purple"));
        assertEquals(BossEvent.BossBarColor.YELLOW, TeamColorManager.getBossBarColor("gold"));
        assertEquals(BossEvent.BossBarColor.WHITE, TeamColorManager.getBossBarColor("aqua"));
        assertEquals(TeamColor.BLUE, TeamColor.fromId("Blue"));
        assertEquals(TeamColor.RED, TeamColor.fromId("purple"));
    }

    @Test
    void aFlagIsNamedAfterItsNationAndWhetherItIsTheKings() {
        FlagItem item = new FlagItem(Blocks.f_50414_, Blocks.f_50430_);
        ItemStack flag = new ItemStack(item);
        // With no nation tag the flag is unnamed; the NATION_NAME tag adds the nation, and
        // IS_KING_FLAG turns it into the king's flag.
        assertEquals("이름없는 국기", item.m_7626_(flag).getString());
        flag.m_41784_().m_128359_(FlagItem.NATION_NAME, "하늘");
        assertEquals("하늘 국기", item.m_7626_(flag).getString());
        flag.m_41784_().m_128379_(FlagItem.IS_KING_FLAG, true);
        assertEquals("하늘 왕국기", item.m_7626_(flag).getString());
    }

    @Test
    void savedNationsLoadBackAndOptionalKeysMayBeMissing() {
        TeamManager.clearNations();
        UUID member = UUID.randomUUID();
        CompoundTag bare = new CompoundTag();
        bare.m_128359_("NationName", "하늘");
        bare.m_128359_("King", KING.toString());
        bare.m_128359_("TeamColor", "BLUE");
        bare.m_128405_("CoreHealth", 12000);
        ListTag members = new ListTag();
        members.add(StringTag.m_129297_(member.toString()));
        bare.m_128365_("Members", members);
        ListTag nations = new ListTag();
        nations.add(bare);
        CompoundTag saved = new CompoundTag();
        saved.m_128365_("Nations", nations);

        // A bare entry loads: King counts as a member without being listed, CoreHealth 12000 is
        // clamped to 10000, and the core, zone and spawn are absent.
        NationSaveManager.load(saved);
        NationData nation = TeamManager.getNation("하늘");
        assertTrue(nation.isKing(KING) && nation.isMember(KING) && nation.isMember(member));
        assertEquals(10000, nation.getCoreHealth());
        assertFalse(nation.hasCore());
        assertNull(nation.getSafeZone());
        assertNull(nation.getSpawnPoint());

        UUID core = UUID.randomUUID();
        nation.setCorePosition(new BlockPos(1, 2, 3));
        nation.setCoreEntityUUID(core);
        nation.setCoreHealth(4200);
        nation.setSafeZone(new SafeZoneData(new BlockPos(4, 5, 6)));
        nation.setSpawnPoint(new BlockPos(7, 8, 9));
        // Saving through create() into a fresh tag and loading it back keeps every field set
        // above.
        NationSaveManager.load(NationSaveManager.create().m_7176_(new CompoundTag()));
        NationData loaded = TeamManager.getNation("하늘");
        assertEquals(new BlockPos(1, 2, 3), loaded.getCorePosition());
        assertEquals(core, loaded.getCoreEntityUUID());
        assertEquals(4200, loaded.getCoreHealth());
        assertEquals(new BlockPos(4, 5, 6), loaded.getSafeZone().getCenter());
        assertEquals(new BlockPos(7, 8, 9), loaded.getSpawnPoint());
        assertTrue(loaded.isMember(member));
    }
}
