/*
 * Describes a fixed-size box around a center block: 5 blocks each way in X and Z, and from the
 * center's Y up to 10 above it, with every bound inclusive. contains and the min/max getters use
 * the same bounds, giving an 11-by-11 footprint 11 blocks tall.
 */
package kr.seltaria.seltaria.team;

import net.minecraft.core.BlockPos;

public class SafeZoneData {

    private final BlockPos center;

    public static final int RADIUS = 5;

    public static final int HEIGHT = 10;

    public SafeZoneData(BlockPos center) {
        this.center = center;
    }

    // =====================
    // GETTER
    // =====================

    public BlockPos getCenter() {
        return center;
    }

    /**
     * Returns the shared constant, so every zone has the same size.
     */
    public int getRadius() {
        return RADIUS;
    }

    public int getHeight() {
        return HEIGHT;
    }

    // =====================
    // 충돌 감지
    // =====================

    public boolean contains(BlockPos pos) {

        // With center (0,64,0): (5,74,-5) is inside, (6,64,0) fails the X check, (0,63,0) is below
        // the box and (0,75,0) is above it.
        int dx =
                Math.abs(pos.m_123341_() - center.m_123341_());

        int dz =
                Math.abs(pos.m_123343_() - center.m_123343_());

        // Y is one-sided: any block below the center's Y is outside.
        return dx <= RADIUS
                && dz <= RADIUS
                && pos.m_123342_() >= center.m_123342_()
                && pos.m_123342_() <= center.m_123342_() + HEIGHT;

    }

    // =====================
    // 범위
    // =====================

    public int getMinX() {
        return center.m_123341_() - RADIUS;
    }

    public int getMaxX() {
        return center.m_123341_() + RADIUS;
    }

    public int getMinZ() {
        return center.m_123343_() - RADIUS;
    }

    public int getMaxZ() {
        return center.m_123343_() + RADIUS;
    }

    public int getMinY() {
        return center.m_123342_();
    }

    public int getMaxY() {
        return center.m_123342_() + HEIGHT;
    }

}
