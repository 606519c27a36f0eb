// Stand-in for Minecraft 1.20.1's Entity: an id, a UUID, a position and box, and the flags the mod sets.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity implements CommandSource {
    private static int nextId = 1;

    private final int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    private final double width;
    private final double height;
    private Level level;
    private double x;
    private double y;
    private double z;
    private boolean invulnerable;
    private boolean glowing;
    private boolean shiftKeyDown;
    private boolean removed;

    public Entity(Level level, double width, double height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** getStringUUID */
    public String m_20149_() {
        return uuid.toString();
    }

    /** getScoreboardName */
    public String m_6302_() {
        return m_20149_();
    }

    /** getName */
    public Component m_7755_() {
        // Gives the Java class's simple name, unlike Minecraft, which gives the custom name or
        // else the entity type's name.
        return Component.m_237113_(getClass().getSimpleName());
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        m_6027_(x, y, z);
    }

    /** moveTo */
    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** discard: takes it out of its level. */
    public void m_146870_() {
        removed = true;
        if (level != null) level.removeEntity(this);
    }

    /** setGlowingTag */
    public void m_146915_(boolean glowing) {
        this.glowing = glowing;
    }

    /** setInvulnerable */
    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** getSoundSource */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** sendSystemMessage: an entity other than a player ignores it. */
    @Override
    public void m_213846_(Component message) {
    }

    /** Takes damage; true when it did. A plain entity takes none. */
    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public int getId() {
        return id;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public boolean isGlowing() {
        return glowing;
    }

    public boolean isRemoved() {
        return removed;
    }
}
