/*
 * Stateless math helpers for facing, distance, speed and throw velocity, all built on the
 * Minecraft yaw convention where a yaw in degrees faces (−sin, cos) on the x/z plane. Angles go in
 * as degrees and are converted internally. Effects uses away, distance and look for knockback and
 * particle placement, while throwPower feeds a power value into launch to build a throw velocity.
 * Degenerate input, such as two points on top of each other or a zero-length charge, returns a
 * fixed fallback value instead of NaN.
 */
package com.solvavel.nzengua;

/**
 * The angle/pose, distance and launch math for daps and throws, collected in
 * one place.
 */
public final class Geometry {
    private Geometry() {
    }

    /**
     * Horizontal angle in DEGREES between where {@code (fx,fz)} is looking
     * ({@code yawDeg}, Minecraft convention) and the direction to
     * {@code (tx,tz)}. Ignores pitch.
     */
    public static double horizontalAngleDeg(double fx, double fz, double yawDeg, double tx, double tz) {
        double dx = tx - fx;
        double dz = tz - fz;
        double len = Math.sqrt(dx * dx + dz * dz);
        // Without this guard the division below would be by zero and yield NaN.
        if (len < 1.0e-6)
            return 180.0; // standing on each other -> treat as fully unaligned.

        // Minecraft forward (yaw only, pitch 0) is (-sin(yaw), cos(yaw)).
        double yaw = Math.toRadians(yawDeg);
        double lx = -Math.sin(yaw);
        double lz = Math.cos(yaw);
        // Dot product of the unit forward vector with the normalised direction; with yaw 0
        // (forward +z), a target 5 blocks along +z gives cos 1 (0°), and one along +x gives cos 0
        // (90°).
        double cos = (dx * lx + dz * lz) / len;
        // Rounding can push cos just past ±1, where acos returns NaN; the result is always in
        // 0–180.
        return Math.toDegrees(Math.acos(Dap.clamp(cos, -1.0, 1.0)));
    }

    /** Both players are facing each other within {@code maxDeg}. */
    public static boolean mutualFacing(double ax, double az, double aYaw, double bx, double bz, double bYaw, double maxDeg) {
        // Both directions are checked, so one player facing the other is not enough.
        return horizontalAngleDeg(ax, az, aYaw, bx, bz) <= maxDeg
                && horizontalAngleDeg(bx, bz, bYaw, ax, az) <= maxDeg;
    }

    /** Straight 3-D distance between two points. */
    public static double distance(double ax, double ay, double az, double bx, double by, double bz) {
        double dx = ax - bx, dy = ay - by, dz = az - bz;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** Horizontal speed in blocks per second over {@code ticks} ticks of movement. */
    public static double speedMps(double oldX, double oldZ, double newX, double newZ, int ticks) {
        if (ticks <= 0)
            return 0.0;
        double dx = newX - oldX, dz = newZ - oldZ;
        // Ticks are converted at 20 per second: moving 1 block over 4 ticks gives 1 / 4 × 20 = 5
        // blocks per second.
        return Math.sqrt(dx * dx + dz * dz) / ticks * 20.0;
    }

    // ---- look / launch math -----------------------------------------------

    /** Unit look vector for a yaw/pitch in DEGREES (Minecraft convention). */
    public static double[] look(double yawDeg, double pitchDeg) {
        double yaw = Math.toRadians(yawDeg);
        double pitch = Math.toRadians(pitchDeg);
        double cp = Math.cos(pitch);
        // Positive pitch (looking down) gives a negative y component; at pitch 0 the vector is
        // purely horizontal.
        return new double[] { -Math.sin(yaw) * cp, -Math.sin(pitch), Math.cos(yaw) * cp };
    }

    /**
     * Velocity to fling a held player along the thrower's look. {@code power}
     * sets HOW FAR you yeet; an upward arc is always added so it reads as a
     * real throw.
     */
    public static double[] launch(double yawDeg, double pitchDeg, double power) {
        double[] l = look(yawDeg, pitchDeg);
        double h = power * 1.6;
        double vy = l[1] * h + 0.35 * power;            // add upward arc.
        // Looking level with power 1 gives vy = 0.35, raised here to 0.4; looking straight down
        // gives 0.35 − 1.6 = −1.25, also raised to 0.4, so a throw always leaves upward.
        if (vy < 0.4 * power) vy = 0.4 * power;         // never a wet noodle.
        return new double[] { l[0] * h, vy, l[2] * h };
    }

    // ---- hold-to-charge throw power ---------------------------------------

    /**
     * Throw power from a hold counter: the longer the hold, the farther the
     * yeet, mapping 0 -> {@code min} at the start up to {@code max} after
     * {@code chargeTicks} ticks. Clamped, and guarded against a non-positive
     * {@code chargeTicks}.
     */
    public static double throwPower(long heldTicks, double min, double max, int chargeTicks) {
        if (chargeTicks <= 0)
            return max; // defensive: instant full power.
        // With min 0.5, max 2.0 and 40 charge ticks, a 20-tick hold gives 0.5 + 1.5 × 0.5 = 1.25,
        // and any hold of 40 or more gives 2.0.
        return min + (max - min) * Dap.clamp((double) heldTicks / chargeTicks, 0, 1);
    }

    /** Horizontal unit vector from (ax,az) toward (bx,bz). */
    public static double[] away(double ax, double az, double bx, double bz) {
        double dx = bx - ax;
        double dz = bz - az;
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 1.0e-6)
            return new double[] { 1.0, 0.0 }; // standing on each other: pick a stable axis.
        // For a at (0,0) and b at (3,4) the result is (0.6, 0.8).
        return new double[] { dx / len, dz / len };
    }

}
