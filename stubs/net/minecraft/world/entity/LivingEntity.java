// Stand-in for Minecraft 1.20.1's LivingEntity: health, attributes and the hands.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Attribute, Double> attributes = new HashMap<>();
    private float health = 20.0f;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;

    public LivingEntity(Level level, double width, double height) {
        super(level, width, height);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /** getItemInHand: a living entity other than a player holds nothing here. */
    public ItemStack m_21120_(InteractionHand hand) {
        return ItemStack.f_41583_;
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
    }

    /** startUsingItem: the hand stays the used one after the use ends, until another hand is used. */
    public void m_6672_(InteractionHand hand) {
        usedItemHand = hand;
    }

    /** getUsedItemHand: the hand last used (eating, a shield, a bow), the main hand before any. */
    public InteractionHand m_7655_() {
        return usedItemHand;
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        return attributes.getOrDefault(attribute, attribute.getDefaultValue());
    }

    public void setAttributeValue(Attribute attribute, double value) {
        attributes.put(attribute, value);
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerable() || health <= 0) return false;
        health = Math.max(0, health - amount);
        return true;
    }
}
