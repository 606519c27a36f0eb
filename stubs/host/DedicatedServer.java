// Stand-in for FML and the dedicated server: loads the mod as FML does, starts a server on the stand-in world,
// and plays players' actions, posting the Forge events the game posts for them and doing what the game does
// when they are not cancelled. It is not Minecraft: no blocks, no physics, entities other than players don't tick.
package host;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.vehicle.MinecartTNT;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class DedicatedServer {
    private static final BlockPos SPAWN = new BlockPos(0, 64, 0);
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    /** A player as the world keeps it while offline: where, and the inventory by registry name and tag. */
    private record SavedPlayer(double x, double y, double z, List<String> items, List<CompoundTag> tags) {
    }

    // What the world keeps from one run of the server to the next.
    private final Map<String, CompoundTag> savedData = new LinkedHashMap<>();
    private final ServerScoreboard scoreboard = new ServerScoreboard();
    private final List<Entity> savedEntities = new ArrayList<>();
    private final Map<String, SavedPlayer> savedPlayers = new HashMap<>();
    private final GameRules gameRules = new GameRules();

    /** What the server prints: the console's command feedback and what the actions did. */
    private final List<String> log = new ArrayList<>();
    private MinecraftServer server;
    private CommandDispatcher<CommandSourceStack> dispatcher;

    /** A new world: loads the mod and starts the server. */
    public DedicatedServer() {
        start();
    }

    // ---- loading and starting ----

    /** Loads the mod afresh, as a new server process does, then starts the server on the world. */
    private void start() {
        MinecraftForge.EVENT_BUS = new EventBus();
        IEventBus modBus = new EventBus();
        try {
            ModClassLoader mod = new ModClassLoader(DedicatedServer.class.getClassLoader());
            FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
            for (Class<?> main : mod.annotatedWith(MOD)) {
                if (main.isAnnotationPresent(Mod.class)) main.getConstructor().newInstance();
            }
            FMLJavaModLoadingContext.setCurrent(null);
            for (Class<?> subscriber : mod.annotatedWith(SUBSCRIBER)) {
                Mod.EventBusSubscriber at = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (at == null || !List.of(at.value()).contains(Dist.DEDICATED_SERVER)) continue;
                (at.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));

        server = new MinecraftServer(savedData, scoreboard, gameRules);
        ServerLifecycleHooks.setCurrentServer(server);
        savedEntities.forEach(level()::m_7967_);
        savedEntities.clear();
        dispatcher = new CommandDispatcher<>();
        // The game's /gamerule, for the one rule here.
        dispatcher.register(Commands.m_82127_("gamerule").requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("keepInventory").then(Commands.m_82129_("value", StringArgumentType.word())
                        .executes(context -> {
                            boolean value = Boolean.parseBoolean(StringArgumentType.getString(context, "value"));
                            gameRules.set(GameRules.f_46133_, value);
                            context.getSource().m_288197_(() -> Component.m_237113_("Gamerule keepInventory is now set to: " + value), true);
                            return 1;
                        }))));
        post(new RegisterCommandsEvent(dispatcher));
        post(new ServerStartedEvent(server));
    }

    /** The players leave, the world is saved with what stands in it, and the server stops. */
    private void stop() {
        for (ServerPlayer player : List.copyOf(players())) {
            post(new PlayerEvent.PlayerLoggedOutEvent(player));
            List<String> items = new ArrayList<>();
            List<CompoundTag> tags = new ArrayList<>();
            for (ItemStack stack : player.m_150109_().f_35974_) {
                items.add(stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
                tags.add(stack.m_41783_() == null ? null : stack.m_41783_().copy());
            }
            savedPlayers.put(player.m_6302_(), new SavedPlayer(player.m_20185_(), player.m_20186_(), player.m_20189_(), items, tags));
            player.m_146870_();
            server.m_6846_().remove(player);
        }
        save();
        savedEntities.addAll(level().getAllEntities());
        ServerLifecycleHooks.setCurrentServer(null);
    }

    /** Saves the world: each saved data that changed is stored under its name. */
    public Map<String, CompoundTag> save() {
        level().m_8895_().save();
        return savedData;
    }

    /** Saves, stops the server and starts a new one on the saved world. */
    public void restart() {
        stop();
        start();
    }

    // ---- acting ----

    /** A player logs in: at the world spawn the first time, else where the world kept the player. */
    public ServerPlayer join(String name) {
        if (player(name) != null) throw new IllegalArgumentException(name + " is online already");
        ServerPlayer player = new ServerPlayer(server, level(), name);
        SavedPlayer saved = savedPlayers.remove(name);
        if (saved == null) {
            moveToSpawn(player);
        } else {
            player.m_6027_(saved.x(), saved.y(), saved.z());
            for (int i = 0; i < saved.items().size(); i++) {
                if (saved.items().get(i) == null) continue;
                ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(saved.items().get(i)));
                stack.setTag(saved.tags().get(i));
                player.m_150109_().f_35974_.set(i, stack);
            }
        }
        level().m_7967_(player);
        server.m_6846_().add(player);
        post(new PlayerEvent.PlayerLoggedInEvent(player));
        log.add(name + " joined the game");
        return player;
    }

    public void say(String name, String text) {
        ServerPlayer player = online(name);
        if (post(new ServerChatEvent(player, text, Component.m_237113_(text)))) return;
        for (ServerPlayer listener : players()) listener.m_213846_(Component.m_237113_("<" + name + "> " + text));
    }

    /** A command typed by a player (permission level 0), or by the console (level 4) when name is null. */
    public void command(String name, String command) {
        CommandSourceStack source = name == null
                ? new CommandSourceStack(message -> log.add("[console] " + message.getString()), 4, server)
                : new CommandSourceStack(online(name), 0, server);
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
    }

    /** A right-click in the air with the main-hand item. */
    public void use(String name) {
        ServerPlayer player = online(name);
        if (post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND))) return;
        ItemStack stack = player.m_21205_();
        if (!stack.m_41619_()) stack.m_41720_().m_7203_(level(), player, InteractionHand.MAIN_HAND);
    }

    public void sneak(String name, boolean on) {
        online(name).setShiftKeyDown(on);
    }

    public void teleport(String name, double x, double y, double z) {
        online(name).m_6021_(x, y, z);
    }

    /** The player's attack damage, as with a weapon in hand. */
    public void attackDamage(String name, double damage) {
        online(name).setAttributeValue(Attributes.f_22281_, damage);
    }

    /** Melee attacks 5 ticks apart; an attack starts the cooldown again, unless the AttackEntityEvent is cancelled. */
    public void hit(String name, String target, int times) {
        for (int i = 0; i < times; i++) {
            if (i > 0) tick(5);
            ServerPlayer player = online(name);
            Entity victim = target(target);
            if (!post(new AttackEntityEvent(player, victim))) {
                float strength = player.m_36403_(0.5f);
                float damage = (float) player.m_21133_(Attributes.f_22281_) * (0.2f + strength * strength * 0.8f);
                player.m_36334_();
                damage(victim, new DamageSource(player), damage);
            }
        }
    }

    /** An arrow from the player, shot from a fully drawn bow, hits the target. */
    public void shoot(String name, String target) {
        ServerPlayer player = online(name);
        Entity victim = target(target);
        Arrow arrow = new Arrow(level());
        arrow.m_6027_(victim.m_20185_(), victim.m_20186_() + 1, victim.m_20189_());
        level().m_7967_(arrow);
        // An arrow that hits is used up; one that lands no hit bounces off and stays.
        if (!post(new ProjectileImpactEvent(arrow, new EntityHitResult(victim)))
                && damage(victim, new DamageSource(player), 6.0f)) {
            arrow.m_146870_();
        }
        log.add(arrow.isRemoved() ? "the arrow is gone" : "the arrow bounces off: " + label(arrow));
    }

    /** Throws the main-hand stack (Q): it leaves the slot, then goes through the toss. */
    public void drop(String name) {
        ServerPlayer player = online(name);
        ItemStack stack = player.m_21205_();
        if (stack.m_41619_()) throw new IllegalArgumentException(name + " holds nothing");
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        if (player.m_36176_(stack, true) != null) log.add(name + " throws " + stack);
    }

    /** Swaps the main-hand and off-hand stacks (F). */
    public void swap(String name) {
        ServerPlayer player = online(name);
        ItemStack main = player.m_21205_();
        player.m_21008_(InteractionHand.MAIN_HAND, player.m_21120_(InteractionHand.OFF_HAND));
        player.m_21008_(InteractionHand.OFF_HAND, main);
    }

    /** Eats from the off hand. The stand-in has no food: only the off hand becomes the hand last used, as in the game. */
    public void eat(String name) {
        online(name).m_6672_(InteractionHand.OFF_HAND);
    }

    /** Opens a chest, moves the main-hand stack into it and closes it. */
    public List<ItemStack> store(String name) {
        ServerPlayer player = online(name);
        NonNullList<ItemStack> chest = NonNullList.withSize(27, ItemStack.f_41583_);
        chest.set(0, player.m_21205_());
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        post(new PlayerContainerEvent.Close(player, new ChestMenu(player.m_150109_(), chest)));
        List<ItemStack> kept = chest.stream().filter(stack -> !stack.m_41619_()).toList();
        log.add("the chest holds " + kept);
        return kept;
    }

    /** True when the block is broken. */
    public boolean breakBlock(String name, BlockPos pos) {
        boolean stays = post(new BlockEvent.BreakEvent(pos, online(name)));
        log.add(stays ? "the block at " + pos + " stays" : name + " breaks the block at " + pos);
        return !stays;
    }

    /** A right-click on a block that places one there; true when it stays placed. */
    public boolean place(String name, BlockPos pos) {
        ServerPlayer player = online(name);
        boolean refused = post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos))
                || post(new BlockEvent.EntityPlaceEvent(pos, player));
        log.add(refused ? "no block is placed at " + pos : name + " places a block at " + pos);
        return !refused;
    }

    /** The player dies and respawns at the world spawn; its stacks drop, or with keepInventory go to the new player. */
    public void die(String name) {
        ServerPlayer player = online(name);
        boolean keep = gameRules.m_46207_(GameRules.f_46133_);
        List<ItemEntity> drops = new ArrayList<>();
        NonNullList<ItemStack> items = player.m_150109_().f_35974_;
        if (!keep) {
            List<ItemStack> dropped = new ArrayList<>(items);
            dropped.add(player.m_21120_(InteractionHand.OFF_HAND));
            Collections.fill(items, ItemStack.f_41583_);
            player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
            for (ItemStack stack : dropped) {
                if (!stack.m_41619_()) drops.add(new ItemEntity(level(), player.m_20185_(), player.m_20186_(), player.m_20189_(), stack));
            }
        }
        if (!post(new LivingDropsEvent(player, drops))) drops.forEach(level()::m_7967_);
        log.add(name + " died");
        player.m_146870_();
        server.m_6846_().remove(player);

        ServerPlayer respawned = new ServerPlayer(server, level(), name);
        moveToSpawn(respawned);
        if (keep) {
            Collections.copy(respawned.m_150109_().f_35974_, items);
            respawned.m_21008_(InteractionHand.OFF_HAND, player.m_21120_(InteractionHand.OFF_HAND));
        }
        respawned.getReceived().addAll(player.getReceived());
        post(new PlayerEvent.Clone(respawned, player, true));
        level().m_7967_(respawned);
        server.m_6846_().add(respawned);
        post(new PlayerEvent.PlayerRespawnEvent(respawned));
    }

    public Entity spawn(String kind, double x, double y, double z) {
        Entity entity = switch (kind) {
            case "arrow" -> new Arrow(level());
            case "tnt" -> new PrimedTnt(level());
            case "tnt_minecart" -> new MinecartTNT(level());
            case "end_crystal" -> EntityType.f_20564_.m_20615_(level());
            default -> throw new IllegalArgumentException("no entity kind " + kind);
        };
        entity.m_6027_(x, y, z);
        level().m_7967_(entity);
        return entity;
    }

    /** A TNT explosion: it reaches the entities within 8 blocks and the blocks within 4. */
    public ExplosionEvent.Detonate explode(double x, double y, double z) {
        List<Entity> entities = new ArrayList<>();
        for (Entity entity : level().getAllEntities()) {
            if (distance(entity, x, y, z) <= 8) entities.add(entity);
        }
        List<BlockPos> blocks = new ArrayList<>();
        BlockPos center = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        for (int dx = -4; dx <= 4; dx++) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dz = -4; dz <= 4; dz++) {
                    BlockPos pos = new BlockPos(center.m_123341_() + dx, center.m_123342_() + dy, center.m_123343_() + dz);
                    if (center.m_123331_(pos) <= 16) blocks.add(pos);
                }
            }
        }
        ExplosionEvent.Detonate event = new ExplosionEvent.Detonate(entities, blocks);
        post(event);
        log.add("the explosion hurts " + event.getAffectedEntities().stream().map(this::label).toList()
                + " and " + event.getAffectedBlocks().size() + " blocks");
        for (Entity entity : List.copyOf(event.getAffectedEntities())) {
            damage(entity, new DamageSource(null), (float) (16 * (1 - distance(entity, x, y, z) / 8)));
        }
        return event;
    }

    /** Server ticks; returns how many particles were sent in them. */
    public int tick(int count) {
        int before = level().getParticlesSent();
        for (int i = 0; i < count; i++) {
            post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
            post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level()));
            for (ServerPlayer player : List.copyOf(players())) {
                player.tick();
                post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
            post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level()));
            post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        }
        return level().getParticlesSent() - before;
    }

    // ---- what there is ----

    public ServerLevel level() {
        return server.m_129783_();
    }

    public ServerScoreboard scoreboard() {
        return scoreboard;
    }

    public List<ServerPlayer> players() {
        return server.m_6846_().m_11314_();
    }

    /** The online player of that name, or null. */
    public ServerPlayer player(String name) {
        return players().stream().filter(p -> p.m_6302_().equals(name)).findFirst().orElse(null);
    }

    public List<String> log() {
        return log;
    }

    /** A player's name, or an entity's id. */
    public Entity target(String target) {
        if (target.chars().allMatch(Character::isDigit)) {
            return level().getAllEntities().stream().filter(e -> e.getId() == Integer.parseInt(target)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no entity " + target));
        }
        return online(target);
    }

    public String label(Entity entity) {
        return entity instanceof ServerPlayer ? entity.m_6302_() : entity.getClass().getSimpleName() + " #" + entity.getId();
    }

    /** The online player of that name; fails when there is none. */
    public ServerPlayer online(String name) {
        ServerPlayer player = player(name);
        if (player == null) throw new IllegalArgumentException("no player " + name + " is online");
        return player;
    }

    private static void moveToSpawn(ServerPlayer player) {
        player.m_6027_(SPAWN.m_123341_() + 0.5, SPAWN.m_123342_(), SPAWN.m_123343_() + 0.5);
    }

    private boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    /** LivingAttackEvent for a living target, then the damage; a player with no health left dies. True when it hurt. */
    private boolean damage(Entity target, DamageSource source, float amount) {
        if (target instanceof LivingEntity living && post(new LivingAttackEvent(living, source))) return false;
        if (!target.hurt(source, amount)) return false;
        log.add(label(target) + (target instanceof LivingEntity living
                ? " takes " + amount + " damage, health " + living.getHealth() : " breaks"));
        if (target instanceof ServerPlayer player && player.getHealth() <= 0) die(player.m_6302_());
        return true;
    }

    private static double distance(Entity entity, double x, double y, double z) {
        double dx = entity.m_20185_() - x;
        double dy = entity.m_20186_() - y;
        double dz = entity.m_20189_() - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** The mod's classes (kr/seltaria beside its META-INF/mods.toml, as FML finds a mod), defined anew for each run. */
    private static final class ModClassLoader extends ClassLoader {
        private final Map<String, byte[]> classes = new TreeMap<>();

        ModClassLoader(ClassLoader parent) {
            super(parent);
            try {
                Path root = Path.of(parent.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root.resolve("kr/seltaria"))) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                        classes.put(name.substring(0, name.length() - ".class".length()), Files.readAllBytes(file));
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Cannot read the mod's classes", e);
            }
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            byte[] bytes = classes.get(name);
            if (bytes == null) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : defineClass(name, bytes, 0, bytes.length);
            }
        }

        /** The classes that name the annotation, found as FML's scan finds them, without loading the others. */
        List<Class<?>> annotatedWith(String descriptor) throws ClassNotFoundException {
            List<Class<?>> found = new ArrayList<>();
            for (Map.Entry<String, byte[]> entry : classes.entrySet()) {
                if (new String(entry.getValue(), StandardCharsets.ISO_8859_1).contains(descriptor)) found.add(loadClass(entry.getKey()));
            }
            return found;
        }
    }
}
