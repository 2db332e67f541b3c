/*
 * Geometry in the Minecraft yaw convention: facing, distance, speed and the throw.
 */
package com.solvavel.nzengua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GeometryTest {

    @Test
    public void anglesFollowTheYawConvention() {
        // Yaw 0 faces +z and yaw 90 faces −x, so the result is the angle between the facing and
        // the direction to the target: 90 for a target on +x at yaw 0.
        assertEquals(0, Geometry.horizontalAngleDeg(0, 0, 0, 0, 5), 1e-9);
        assertEquals(90, Geometry.horizontalAngleDeg(0, 0, 0, 5, 0), 1e-9);
        assertEquals(180, Geometry.horizontalAngleDeg(0, 0, 0, 0, -5), 1e-9);
        assertEquals(0, Geometry.horizontalAngleDeg(0, 0, 90, -5, 0), 1e-9);
        assertEquals(180, Geometry.horizontalAngleDeg(1, 1, 0, 1, 1), 0);
        assertTrue(Geometry.mutualFacing(0, 0, 0, 0, 2, 180, 40));
        assertFalse(Geometry.mutualFacing(0, 0, 0, 0, 2, 0, 40));
    }

    @Test
    public void distanceSpeedAndDirection() {
        // Offsets of 3, 12 and 4 give √(9 + 144 + 16) = 13.
        assertEquals(13, Geometry.distance(1, 2, 3, 4, 14, 7), 1e-9);
        // One metre in 4 ticks, a fifth of a second, is 5 m/s; zero ticks give 0.
        assertEquals(5, Geometry.speedMps(0, 0, 0.6, 0.8, 4), 1e-9);
        assertEquals(0, Geometry.speedMps(0, 0, 1, 1, 0), 0);
        assertArrayEquals(new double[] { 0.6, 0.8 }, Geometry.away(0, 0, 3, 4), 1e-9);
        assertArrayEquals(new double[] { 1, 0 }, Geometry.away(2, 2, 2, 2), 0);
    }

    @Test
    public void aThrowGrowsWithTheHoldAndAlwaysLeavesUpward() {
        // 0.5 + (2.0 − 0.5) × 20 / 40 = 1.25; the power stops at 2.0, and a zero full-hold time
        // gives 2.0 at once.
        assertEquals(1.25, Geometry.throwPower(20, 0.5, 2.0, 40), 1e-9);
        assertEquals(2.0, Geometry.throwPower(400, 0.5, 2.0, 40), 0);
        assertEquals(2.0, Geometry.throwPower(0, 0.5, 2.0, 0), 0);
        // Looking level sends 0.4 up and 1.6 forward; looking straight down still leaves 0.4 up,
        // and looking straight up gives 1.95.
        assertArrayEquals(new double[] { 0, 0.4, 1.6 }, Geometry.launch(0, 0, 1), 1e-9);
        assertEquals(0.4, Geometry.launch(0, 90, 1)[1], 1e-9);
        assertEquals(1.95, Geometry.launch(0, -90, 1)[1], 1e-9);
        assertArrayEquals(new double[] { -1, 0, 0 }, Geometry.look(90, 0), 1e-9);
    }
}
