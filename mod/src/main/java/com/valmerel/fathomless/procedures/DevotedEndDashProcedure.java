/*
 * Sums the absolute gaps between the two entities' m_20185_, m_20186_ and m_20189_ values, a
 * Manhattan-style distance. Only when that sum is at most 4 does it pass to sourceentity's
 * m_20256_ a new vector built from sourceentity's own m_20154_ components, scaled per axis by vx,
 * vy and vz. Nothing happens when either entity is null.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DevotedEndDashProcedure {
    public static void execute(Entity entity, Entity sourceentity, double vx, double vy, double vz) {
        if (entity == null || sourceentity == null) {
            return;
        }

        double X1 = 0;
        double X2 = 0;
        double Y1 = 0;
        double Y2 = 0;
        double Z1 = 0;
        double Z2 = 0;

        // Each pair ends with X1 >= X2, so X1 - X2 is the gap between the coordinates. Because
        // signed coordinates are compared, -5 and 5 give a gap of 10.
        if (entity.m_20185_() > sourceentity.m_20185_()) {
            X1 = entity.m_20185_();
            X2 = sourceentity.m_20185_();
        } else if (entity.m_20185_() < sourceentity.m_20185_()) {
            X1 = sourceentity.m_20185_();
            X2 = entity.m_20185_();
        } else {
            X1 = entity.m_20185_();
            X2 = sourceentity.m_20185_();
        }
        if (entity.m_20186_() > sourceentity.m_20186_()) {
            Y1 = entity.m_20186_();
            Y2 = sourceentity.m_20186_();
        } else if (entity.m_20186_() < sourceentity.m_20186_()) {
            Y1 = sourceentity.m_20186_();
            Y2 = entity.m_20186_();
        } else {
            Y1 = entity.m_20186_();
            Y2 = sourceentity.m_20186_();
        }
        if (entity.m_20189_() > sourceentity.m_20189_()) {
            Z1 = entity.m_20189_();
            Z2 = sourceentity.m_20189_();
        } else if (entity.m_20189_() < sourceentity.m_20189_()) {
            Z1 = sourceentity.m_20189_();
            Z2 = entity.m_20189_();
        } else {
            Z1 = entity.m_20189_();
            Z2 = sourceentity.m_20189_();
        }
        // Example: gaps 1, 2 and 1 sum to 4 and pass, while gaps 1.5, 2 and 1 sum to 4.5 and
        // change nothing; exactly 4 still passes because the test is inclusive.
        if (X1 - X2 + Y1 - Y2 + Z1 - Z2 <= 4) {
            // Each component gets its own factor, so vx = 2, vy = 0, vz = 2 doubles the first and
            // third components of m_20154_ and zeroes the second.
            sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * vx, sourceentity.m_20154_().f_82480_ * vy, sourceentity.m_20154_().f_82481_ * vz));
        }
    }
}
