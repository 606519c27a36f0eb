// The stand-in dedicated server's console: turns each typed line into an action of DedicatedServer and prints
// what the server says and what each player receives.
package host;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.PlayerTeam;

public class Console {
    private static final String USAGE = """
            Write one of:
              join NAME                 a player logs in
              NAME say TEXT             chat
              NAME /COMMAND ARGS        a player's command
              /COMMAND ARGS             a console command
              NAME use                  right-click in the air with the main-hand item
              NAME sneak on|off
              NAME tp X Y Z
              NAME attack-damage N
              NAME hit TARGET [TIMES]   melee attacks, 5 ticks apart
              NAME shoot TARGET         an arrow from the player hits TARGET
              NAME drop                 throws the main-hand stack
              NAME swap                 swaps the main-hand and off-hand stacks
              NAME eat                  eats from the off hand, which becomes the hand last used
              NAME store                puts the main-hand stack in a chest and closes it
              NAME break X Y Z
              NAME place X Y Z
              NAME die
              spawn arrow|tnt|tnt_minecart|end_crystal X Y Z
              explode X Y Z
              tick [N]
              status NAME
              entities
              teams
              save
              restart
            TARGET is a player's name or an entity's id.""";

    /** A line that can't be read. */
    private static class Unreadable extends RuntimeException {
    }

    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        boolean echo = System.console() == null;
        DedicatedServer server = new DedicatedServer();
        out.println("The server is up. Type an action a line; a line it can't read shows how to write one.");
        for (String line; ; ) {
            out.print("> ");
            if ((line = in.readLine()) == null) break;
            if (echo) out.println(line);
            if (line.isBlank()) continue;
            try {
                run(server, line.trim(), out);
            } catch (Unreadable | NumberFormatException | IndexOutOfBoundsException e) {
                out.println(USAGE);
            } catch (IllegalArgumentException e) {
                out.println(e.getMessage());
            }
            server.log().forEach(out::println);
            server.log().clear();
            for (ServerPlayer player : server.players()) {
                player.getReceived().forEach(message -> out.println("  [" + player.m_6302_() + "] " + message.replaceAll("§.", "")));
                player.getReceived().clear();
            }
        }
        out.println();
    }

    private static void run(DedicatedServer server, String line, PrintStream out) {
        String[] words = line.split(" +");
        // Unlike the game's server console, which runs every line as a command, only a line
        // starting with / is a command here.
        if (line.startsWith("/")) {
            server.command(null, line.substring(1));
            return;
        }
        switch (words[0]) {
            case "join" -> server.join(words(words, 2)[1]);
            case "spawn" -> out.println("spawned " + describe(server, server.spawn(words(words, 5)[1],
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]))));
            case "explode" -> server.explode(Double.parseDouble(words(words, 4)[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "tick" -> out.println(server.tick(words.length > 1 ? Integer.parseInt(words(words, 2)[1]) : 1) + " particles sent");
            case "status" -> status(server, words(words, 2)[1], out);
            case "entities" -> {
                words(words, 1);
                server.level().getAllEntities().forEach(entity -> out.println(describe(server, entity)));
            }
            case "teams" -> server.scoreboard().getTeams().forEach(out::println);
            case "save" -> server.save().forEach((name, tag) -> out.println(name + ": " + tag));
            case "restart" -> {
                server.restart();
                out.println("the server restarted; players join again");
            }
            default -> act(server, words, line);
        }
    }

    private static void act(DedicatedServer server, String[] words, String line) {
        String name = words[0];
        String rest = line.substring(name.length()).trim();
        if (rest.startsWith("/")) {
            server.command(name, rest.substring(1));
            return;
        }
        switch (words[1]) {
            case "say" -> {
                if (words.length < 3) throw new Unreadable();
                server.say(name, rest.substring("say".length()).trim());
            }
            case "use" -> server.use(words(words, 2)[0]);
            case "sneak" -> server.sneak(name, switch (words(words, 3)[2]) {
                case "on" -> true;
                case "off" -> false;
                default -> throw new Unreadable();
            });
            case "tp" -> server.teleport(name, Double.parseDouble(words(words, 5)[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            case "attack-damage" -> server.attackDamage(name, Double.parseDouble(words(words, 3)[2]));
            case "hit" -> {
                if (words.length != 3 && words.length != 4) throw new Unreadable();
                server.hit(name, words[2], words.length == 4 ? Integer.parseInt(words[3]) : 1);
            }
            case "shoot" -> server.shoot(name, words(words, 3)[2]);
            case "drop" -> server.drop(words(words, 2)[0]);
            case "swap" -> server.swap(words(words, 2)[0]);
            case "eat" -> server.eat(words(words, 2)[0]);
            case "store" -> server.store(words(words, 2)[0]);
            case "break" -> server.breakBlock(name, pos(words(words, 5)));
            case "place" -> server.place(name, pos(words(words, 5)));
            case "die" -> server.die(words(words, 2)[0]);
            default -> throw new Unreadable();
        }
    }

    /** The words, when there are as many as the action takes. */
    private static String[] words(String[] words, int count) {
        if (words.length != count) throw new Unreadable();
        return words;
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }

    private static void status(DedicatedServer server, String name, PrintStream out) {
        ServerPlayer player = server.online(name);
        out.println(describe(server, player) + ", health " + player.getHealth());
        for (int slot = 0; slot < player.m_150109_().f_35974_.size(); slot++) {
            ItemStack stack = player.m_150109_().f_35974_.get(slot);
            if (!stack.m_41619_()) out.println("  slot " + slot + ": " + stack);
        }
        ItemStack offhand = player.m_21120_(InteractionHand.OFF_HAND);
        if (!offhand.m_41619_()) out.println("  off hand: " + offhand);
        for (ServerBossEvent bar : player.getBossBars()) {
            out.println("  boss bar " + bar.getName().getString() + ", progress " + bar.getProgress());
        }
    }

    private static String describe(DedicatedServer server, Entity entity) {
        PlayerTeam team = server.scoreboard().m_83500_(entity.m_6302_());
        return String.format(Locale.ROOT, "%s at %.1f %.1f %.1f", server.label(entity),
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
                + (entity.isInvulnerable() ? ", invulnerable" : "")
                + (entity.isGlowing() ? ", glowing" : "")
                + (team == null ? "" : ", team " + team.getName());
    }
}
