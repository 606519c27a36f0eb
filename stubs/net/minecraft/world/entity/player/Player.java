// Stand-in for Minecraft 1.20.1's Player: a name, an inventory and the attack cooldown (a swing every 5 ticks).
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private ItemStack offhand = ItemStack.f_41583_;
    private int attackStrengthTicker;

    /** The UUID follows from the name, as on a server in offline mode. */
    public Player(Level level, String name) {
        super(level, 0.6, 1.8);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** drop: a toss, as Forge makes it: the ItemTossEvent is posted, and only if not cancelled is the item added. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.3, m_20189_(), stack);
        if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(item, this))) return null;
        m_9236_().m_7967_(item);
        return item;
    }

    /** drop: puts the stack in the world as an item entity, as a server player's does, with no toss event. */
    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    /** getAttackStrengthScale */
    public float m_36403_(float partialTick) {
        return Math.max(0f, Math.min(1f, (attackStrengthTicker + partialTick) / 5f));
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.f_35974_.get(inventory.getSelected()) : offhand;
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.getSelected(), stack);
        else offhand = stack;
    }

    @Override
    public String m_6302_() {
        return name;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    /** A server tick: the attack cooldown recovers. */
    public void tick() {
        attackStrengthTicker++;
    }

    /** resetAttackStrengthTicker: an attack that goes through starts the cooldown again. */
    public void m_36334_() {
        attackStrengthTicker = 0;
    }
}
