/*
 * Drives the mod end to end through the DedicatedServer harness. Tests join players, run console
 * or player commands, use items, chat, hit, tick and restart. They then check each player's
 * received chat, scoreboard teams, entities in the level and saved NBT. The helpers at the bottom
 * build the shared set-ups in order: found gives and names a flag, foundWithCore adds a sneaking
 * use that places the core, and invite has the king hit a newcomer who accepts. said empties a
 * player's received list on every call, so checks on an exact list rely on earlier calls having
 * drained it.
 */
package kr.seltaria.seltaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.DedicatedServer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * One test a job, each on a new world: the host loads the mod afresh, so no static state carries over.
 */
class NationJobsTest {
    private DedicatedServer server;

    @BeforeEach
    void newWorld() {
        server = new DedicatedServer();
    }

    @Test
    void flagCommandGivesAnUnnamedKingFlagFromTheConsoleOnly() {
        join("Alice");
        // A null source is the console. The flag has an empty NationName, TeamColor BLUE and
        // KingFlag set, and the player is told an unnamed flag arrived.
        server.command(null, "깃발 Alice blue");
        ItemStack flag = hand("Alice");
        assertEquals("seltaria:flag_blue", ForgeRegistries.ITEMS.getKey(flag.m_41720_()));
        assertEquals("", flag.m_41783_().m_128461_("NationName"));
        assertEquals("BLUE", flag.m_41783_().m_128461_("TeamColor"));
        assertTrue(flag.m_41783_().m_128471_("KingFlag"));
        assertEquals(List.of("이름없는 깃발을 지급받았습니다."), said("Alice"));

        // From a player, the same command is unknown, because the dispatcher skips nodes whose
        // requirement the source fails. Slot 1 staying empty shows that no second flag was handed
        // out.
        server.command("Alice", "깃발 Alice blue");
        assertTrue(said("Alice").get(0).startsWith("Unknown command"));
        assertTrue(slot("Alice", 1).m_41619_());

        // A target that is not online gives the console's "No player was found" line rather than a
        // chat message.
        server.command(null, "깃발 Nobody red");
        assertEquals("[console] No player was found", server.log().get(server.log().size() - 1));
    }

    @Test
    void usingAnUnnamedFlagThenSayingANameFoundsTheNation() {
        // Naming renames the held flag to 하늘's king's flag and makes a blue scoreboard team of
        // that name.
        found("Alice", "하늘", "blue");
        assertEquals("하늘 왕국기", name(hand("Alice")));
        PlayerTeam team = server.scoreboard().m_83500_("Alice");
        assertEquals("하늘", team.getName());
        assertEquals(ChatFormatting.BLUE, team.getColor());

        join("Bob");
        server.command(null, "깃발 Bob red");
        server.use("Bob");
        // A name already taken is refused, and the flag stays unnamed, so Bob's next line, 바다,
        // still founds a nation.
        server.say("Bob", "하늘");
        assertTrue(said("Bob").contains("이미 존재하는 국가입니다."));
        server.say("Bob", "바다");
        assertTrue(said("Bob").contains("국가 [바다] 생성 완료!"));

        join("Carol");
        server.command(null, "깃발 Carol green");
        server.use("Carol");
        // With the main hand emptied, the first line only brings a "hold the flag" reply. The
        // second line passes as plain chat and no team is made, so the refusal also ended the
        // naming.
        server.player("Carol").m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        server.say("Carol", "숲");
        assertTrue(said("Carol").contains("국기를 손에 들어주세요."));
        server.say("Carol", "숲");
        assertTrue(said("Carol").contains("<Carol> 숲"));
        assertNull(server.scoreboard().m_83489_("숲"));

        join("Dave");
        server.command(null, "깃발 Dave yellow");
        // Dave's yellow flag is in the off hand and an orange one is in the main hand. Naming
        // marks only the main-hand flag, and the off-hand one is still YELLOW.
        server.swap("Dave");
        server.command(null, "깃발 Dave orange");
        server.eat("Dave");
        server.use("Dave");
        server.say("Dave", "들");
        assertEquals("들 왕국기", name(hand("Dave")));
        assertEquals("YELLOW", server.player("Dave").m_21120_(InteractionHand.OFF_HAND).m_41783_().m_128461_("TeamColor"));
    }

    @Test
    void theKingInvitesByHittingAndTheInvitedAnswerInChat() {
        found("Alice", "하늘", "blue");
        join("Bob");
        join("Carol");
        join("Dave");
        // A hit of 1 from the king is an invitation rather than an attack: Bob's health stays at
        // 20.
        server.hit("Alice", "Bob", 1);
        assertEquals(List.of("Bob님을 초대했습니다."), said("Alice"));
        assertEquals(List.of("§e하늘 국가에서 초대했습니다.", "§a수락 §7또는 §c거절"), said("Bob"));
        assertEquals(20.0f, server.player("Bob").getHealth());
        server.say("Bob", "수락");
        assertEquals(List.of("§a하늘 국가에 가입했습니다."), said("Bob"));
        assertEquals("하늘", server.scoreboard().m_83500_("Bob").getName());

        server.hit("Alice", "Carol", 1);
        // Drains Alice's invite notice so that the exact-list check further down sees only the
        // "already in a nation" reply.
        said("Alice");
        server.say("Carol", "거절");
        assertTrue(said("Carol").contains("국가 초대를 거절했습니다."));
        assertNull(server.scoreboard().m_83500_("Carol"));

        server.say("Dave", "수락");
        server.say("Dave", "거절");
        assertEquals(List.of("초대가 없습니다.", "초대가 없습니다."), said("Dave"));

        // Hitting a player who already has a nation sends no invite and still deals no damage.
        server.hit("Alice", "Bob", 1);
        assertEquals(List.of("이미 국가에 가입한 플레이어입니다."), said("Alice"));
        assertEquals(20.0f, server.player("Bob").getHealth());
    }

    @Test
    void sneakingWithTheKingFlagPlacesOneCore() {
        found("Alice", "하늘", "blue");
        server.sneak("Alice", true);
        // Sneaking with the king's flag places the core: one end crystal that is invulnerable,
        // glowing and on the nation's team, with its UUID string saved under CoreUUID.
        server.use("Alice");
        assertTrue(said("Alice").contains("코어를 설치했습니다."));
        EndCrystal core = only(EndCrystal.class);
        assertTrue(core.isInvulnerable());
        assertTrue(core.isGlowing());
        assertEquals("하늘", server.scoreboard().m_83500_(core.m_6302_()).getName());
        assertEquals(core.m_20149_(), savedNation().m_128461_("CoreUUID"));

        // Still sneaking, a second use is refused. Bob, whose flag has no nation, is told so, and
        // only() confirms there is still one crystal.
        server.use("Alice");
        assertTrue(said("Alice").contains("이미 코어가 설치되어 있습니다."));
        join("Bob");
        server.command(null, "깃발 Bob red");
        server.sneak("Bob", true);
        server.use("Bob");
        assertTrue(said("Bob").contains("국가가 없습니다."));
        only(EndCrystal.class);
    }

    @Test
    void hitsWearTheCoreDownByAttackDamageAndCooldownUntilTheNationEnds() {
        EndCrystal core = foundWithCore("Alice", "하늘");
        String id = String.valueOf(core.getId());
        server.hit("Alice", id, 1);
        assertTrue(said("Alice").contains("자신의 코어는 공격할 수 없습니다."));

        join("Carol");
        server.attackDamage("Carol", 100);
        // The action-bar lines trace the core's health: 10000 - 21 = 9979, then - 100 = 9879, then
        // - 21 = 9858. Alice, as owner, sees the same 9858.
        server.hit("Carol", id, 2);
        server.hit("Carol", id, 1);
        assertEquals(List.of("[action bar] §c하늘 코어 §f: §a9979§7 / §a10000 §8(-21)",
                "[action bar] §c하늘 코어 §f: §a9879§7 / §a10000 §8(-100)",
                "[action bar] §c하늘 코어 §f: §a9858§7 / §a10000 §8(-21)"), said("Carol"));
        assertTrue(said("Alice").contains("[action bar] §4우리 코어 HP §f: §a9858§7 / §a10000"));

        server.attackDamage("Carol", 10000);
        // Five ticks first let the attack cooldown recover, so one hit of 10000 empties the core.
        // Both players get the fall notice, the crystal is removed and the team is deleted.
        server.tick(5);
        server.hit("Carol", id, 1);
        assertTrue(said("Alice").contains("§4☠ 하늘 국가가 멸망했습니다!"));
        assertTrue(said("Carol").contains("§4☠ 하늘 국가가 멸망했습니다!"));
        assertTrue(core.isRemoved());
        assertNull(server.scoreboard().m_83489_("하늘"));
    }

    @Test
    void theBossBarShowsTheCoresHealthWithin100Blocks() {
        EndCrystal core = foundWithCore("Alice", "하늘");
        join("Bob");
        server.attackDamage("Bob", 2500);
        // After five ticks, a 2500 hit counts in full: 10000 - 2500 = 7500, shown as progress
        // 0.75.
        server.tick(5);
        server.hit("Bob", String.valueOf(core.getId()), 1);
        server.teleport("Bob", 0.5, 64, 100.5);
        server.tick(1);
        List<ServerBossEvent> bars = List.copyOf(server.player("Bob").getBossBars());
        assertEquals(1, bars.size());
        assertEquals("하늘 코어 7500/10000", bars.get(0).getName().getString());
        assertEquals(0.75f, bars.get(0).getProgress());

        // One block further, at z 101.5, the bar is gone, so the 100-block limit falls between the
        // two spots.
        server.teleport("Bob", 0.5, 64, 101.5);
        server.tick(1);
        assertTrue(server.player("Bob").getBossBars().isEmpty());
    }

    @Test
    void explosionsArrowsAndTntCannotReachACore() {
        EndCrystal core = foundWithCore("Alice", "하늘");
        Entity crystal = server.spawn("end_crystal", 3, 64, 3);
        assertTrue(server.explode(1, 64, 1).getAffectedBlocks().isEmpty());
        assertFalse(crystal.isRemoved());

        List<Entity> near = List.of(server.spawn("arrow", 2, 64, 2), server.spawn("tnt", 3, 64, 0),
                server.spawn("tnt_minecart", 0, 64, 4));
        Entity far = server.spawn("tnt", 40, 64, 0);
        // One tick removes the arrow, TNT and TNT minecart spawned near the core, while the TNT at
        // x 40 stays.
        server.tick(1);
        near.forEach(entity -> assertTrue(entity.isRemoved()));
        assertFalse(far.isRemoved());

        join("Bob");
        server.shoot("Bob", String.valueOf(core.getId()));
        assertTrue(server.level().getAllEntities().stream().noneMatch(Arrow.class::isInstance));
        assertFalse(core.isRemoved());
    }

    @Test
    void theSafeZoneStandsFarFromTheCoreAndKeepsForeignersOut() {
        foundWithCore("Alice", "하늘");
        server.teleport("Alice", 0.5, 64, 49.5);
        server.use("Alice");
        // The safe zone needs 50 blocks from the core: at z 49.5 it is refused, and at 50.5 it is
        // placed.
        assertTrue(said("Alice").contains("안전지대는 코어로부터 50블록 이상 떨어져야 합니다."));
        server.teleport("Alice", 0.5, 64, 50.5);
        server.use("Alice");
        assertTrue(said("Alice").contains("안전지대를 설치했습니다."));
        assertTrue(server.tick(1) > 0);
        server.tick(198);
        assertEquals(0, server.tick(1));

        invite("Alice", "Bob");
        join("Carol");
        server.teleport("Bob", 1.5, 65, 52.5);
        server.teleport("Carol", 1.5, 65, 52.5);
        // Bob, a member, stays inside the zone. Carol is pushed to x 6.5, z 56.5 and gets the
        // foreigner message. If the zone is centred on Alice's block (0, 64, 50), its ±5 span ends
        // at x 5 and z 55, so she lands one block past each edge.
        server.tick(1);
        assertEquals(1.5, server.player("Bob").m_20185_());
        assertEquals(6.5, server.player("Carol").m_20185_());
        assertEquals(56.5, server.player("Carol").m_20189_());
        assertTrue(said("Carol").contains("적국 안전지대에는 들어갈 수 없습니다."));

        BlockPos inside = new BlockPos(1, 65, 51);
        // Inside the zone, only members may break or place blocks.
        assertFalse(server.breakBlock("Carol", inside));
        assertFalse(server.place("Carol", inside));
        assertTrue(server.breakBlock("Bob", inside));
        assertTrue(server.place("Bob", inside));
    }

    @Test
    void membersOfOneNationCannotHurtEachOther() {
        found("Alice", "하늘", "blue");
        invite("Alice", "Bob");
        found("Carol", "바다", "red");
        // A hit between members of one nation leaves health at 20, while a hit on another nation's
        // king lands.
        server.hit("Bob", "Alice", 1);
        assertEquals(20.0f, server.player("Alice").getHealth());
        server.hit("Bob", "Carol", 1);
        assertTrue(server.player("Carol").getHealth() < 20.0f);
    }

    @Test
    void flagsComeBackWhenThrownStoredOrLostInDeath() {
        foundWithCore("Alice", "하늘");
        server.teleport("Alice", 0.5, 64, 60.5);
        server.use("Alice");
        // A dropped flag comes back to her hand, and store gives back an empty result with the
        // flag still in hand.
        server.drop("Alice");
        assertEquals("하늘 왕국기", name(hand("Alice")));
        assertTrue(server.store("Alice").isEmpty());
        assertEquals("하늘 왕국기", name(hand("Alice")));

        // On death, the flag stays as her only stack. She respawns at x 0.5, z 60.5, where she
        // placed the safe zone, but at y 65.
        server.die("Alice");
        ServerPlayer alice = server.player("Alice");
        assertEquals(1, alice.m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_()).count());
        assertEquals("하늘 왕국기", name(hand("Alice")));
        assertEquals(List.of(0.5, 65.0, 60.5), List.of(alice.m_20185_(), alice.m_20186_(), alice.m_20189_()));

        server.command(null, "gamerule keepInventory true");
        // With keepInventory on, death still leaves a single stack, so the flag is not doubled.
        server.die("Alice");
        assertEquals(1, server.player("Alice").m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_()).count());

        server.command(null, "gamerule keepInventory false");
        join("Bob");
        // Bob gets 37 flags: 36 fill the main slots, one moves to the off hand, and the last
        // refills the freed slot. After death, every main slot is full and exactly one item entity
        // lies in the level.
        for (int i = 0; i < 36; i++) server.command(null, "깃발 Bob red");
        server.swap("Bob");
        server.command(null, "깃발 Bob red");
        server.die("Bob");
        assertTrue(server.player("Bob").m_150109_().f_35974_.stream().noneMatch(ItemStack::m_41619_));
        assertEquals(1, server.level().getAllEntities().stream().filter(ItemEntity.class::isInstance).count());
    }

    @Test
    void theDestroyCommandEndsANationAndFreesItsMembers() {
        EndCrystal core = foundWithCore("Alice", "하늘");
        invite("Alice", "Bob");
        server.command(null, "멸망 없는나라");
        assertEquals("[console] 존재하지 않는 국가입니다.", server.log().get(server.log().size() - 1));

        // Destroying 하늘 removes the team and the core and leaves Bob free, so 바다 can invite him.
        server.command(null, "멸망 하늘");
        assertEquals("[console] 하늘 국가를 삭제했습니다.", server.log().get(server.log().size() - 1));
        assertEquals(List.of("§c당신의 국가가 멸망하여 무소속이 되었습니다.", "§4☠ 운영자가 하늘 국가를 멸망시켰습니다."), said("Bob"));
        assertNull(server.scoreboard().m_83489_("하늘"));
        assertTrue(core.isRemoved());
        found("Carol", "바다", "red");
        server.hit("Carol", "Bob", 1);
        assertTrue(said("Bob").contains("§e바다 국가에서 초대했습니다."));
    }

    @Test
    void nationsComeBackAfterARestart() {
        EndCrystal core = foundWithCore("Alice", "하늘");
        server.teleport("Alice", 0.5, 64, 60.5);
        server.use("Alice");
        invite("Alice", "Bob");
        join("Carol");
        server.attackDamage("Carol", 100);
        server.tick(5);
        server.hit("Carol", String.valueOf(core.getId()), 1);

        // Before the restart, the core is at 9900, a safe zone stands at z 60.5 and Bob is a
        // member. All four players must join again afterwards.
        server.restart();
        List.of("Alice", "Bob", "Carol", "Dave").forEach(this::join);
        server.teleport("Carol", 1.5, 65, 61.5);
        server.tick(1);
        // After the restart, the bar still reads 10000 - 100 = 9900, and the zone still pushes
        // Carol out.
        assertEquals("하늘 코어 9900/10000", server.player("Carol").getBossBars().iterator().next().getName().getString());
        assertTrue(said("Carol").contains("적국 안전지대에는 들어갈 수 없습니다."));
        server.hit("Alice", "Bob", 1);
        assertEquals(List.of("이미 국가에 가입한 플레이어입니다."), said("Alice"));
        server.hit("Alice", "Dave", 1);
        assertEquals(List.of("Dave님을 초대했습니다."), said("Alice"));
    }

    // ---- helpers ----

    private void join(String name) {
        server.join(name);
    }

    private void found(String king, String nation, String color) {
        join(king);
        server.command(null, "깃발 " + king + " " + color);
        server.use(king);
        server.say(king, nation);
        said(king);
    }

    private EndCrystal foundWithCore(String king, String nation) {
        found(king, nation, "blue");
        // The king is left sneaking, so that player's later uses in a test are sneaking uses.
        server.sneak(king, true);
        server.use(king);
        said(king);
        return only(EndCrystal.class);
    }

    private void invite(String king, String name) {
        join(name);
        server.hit(king, name, 1);
        server.say(name, "수락");
        said(king);
        said(name);
    }

    /** What the player has received since last asked. */
    private List<String> said(String name) {
        List<String> received = server.player(name).getReceived();
        // Copies before clearing, so the returned list survives the clear.
        List<String> copy = new ArrayList<>(received);
        received.clear();
        return copy;
    }

    private ItemStack hand(String name) {
        return server.player(name).m_21205_();
    }

    private ItemStack slot(String name, int slot) {
        return server.player(name).m_150109_().f_35974_.get(slot);
    }

    private static String name(ItemStack stack) {
        return stack.m_41720_().m_7626_(stack).getString();
    }

    private <T extends Entity> T only(Class<T> kind) {
        List<T> found = server.level().getAllEntities().stream().filter(kind::isInstance).map(kind::cast).toList();
        assertEquals(1, found.size());
        return found.get(0);
    }

    private CompoundTag savedNation() {
        // The type 10 passed for the Nations list is the NBT compound type id, so the first nation
        // is read as a compound.
        return server.save().get("nation_data").m_128437_("Nations", 10).m_128728_(0);
    }
}
