/*
 * Server-side handlers for a three-step carry gesture: a player makes themselves ready, a holder
 * grabs them, and the holder throws or releases them. All state lives in per-player
 * Gestures.PlayerState records compared against Gestures.tick(). Readiness sits on the target's
 * record, while holding, holdSinceTick and grabCooldownUntil sit on the holder's. grab sets
 * holdSinceTick, which throwHeld reads to size the throw. throwHeld and release both clear holding
 * and start the cooldown that grab checks.
 */
package com.solvavel.nzengua;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketEntityVelocity;
import net.minecraft.util.text.TextFormatting;

/**
 * The willing grab-and-throw gesture:
 * <ol>
 *   <li>a player marks themselves ready for {@code readyTicks};</li>
 *   <li>a friend within {@code grabRange} picks them up;</li>
 *   <li>the holder throws them, with power growing over {@code throwChargeTicks} of holding.</li>
 * </ol>
 * After a throw or release the holder waits {@code grabCooldownTicks} before grabbing again.
 */
public final class Yeet {

    private Yeet() {}

    /** Toggle the ready flag for {@code readyTicks}. */
    public static void ready(EntityPlayerMP p) {
        if (!Config.yeetEnabled) {
            Effects.bar(p, TextFormatting.GRAY, "yeeting is off on this server");
            return;
        }
        Gestures.PlayerState st = Gestures.state(p);
        long now = Gestures.tick();
        // The comparison is strict, so readiness lapses on the tick equal to readyUntil; with
        // readyTicks 200 pressed at tick 1000, the player is ready through tick 1199.
        if (st.readyUntil > now) {
            st.readyUntil = 0L; // a second press withdraws willingness instead of refreshing it
            Effects.bar(p, TextFormatting.GRAY, "no longer ready");
            return;
        }
        st.readyUntil = now + Config.readyTicks;
        Effects.bar(p, TextFormatting.YELLOW, "ready — a friend can right-click you to pick you up ("
                + (Config.readyTicks / 20) + " s)");
    }

    public static boolean isReady(Gestures.PlayerState st, long now) {
        // Uses the same strict test as the toggle in ready, so both agree on when readiness ends.
        return st.readyUntil > now;
    }

    /** Pick the target up, unless the holder is busy, cooling down, riding, or out of range. */
    public static void grab(EntityPlayerMP holder, EntityPlayerMP target) {
        Gestures.PlayerState hs = Gestures.state(holder);
        Gestures.PlayerState ts = Gestures.state(target);
        long now = Gestures.tick();
        // These early exits are silent; only a failed mount below tells the holder anything.
        if (hs.holding != null) return;            // hands are already full
        if (hs.grabCooldownUntil > now) return;    // holder's grab cooldown
        if (target.func_184218_aH() || holder.func_184218_aH() || !target.func_184188_bt().isEmpty()) {
            return;                                 // neither may be riding, nor the target carrying anyone
        }
        // Straight-line distance between the two players' position fields; a distance exactly
        // equal to grabRange still passes.
        if (Geometry.distance(holder.field_70165_t, holder.field_70163_u, holder.field_70161_v,
                target.field_70165_t, target.field_70163_u, target.field_70161_v) > Config.grabRange) {
            return;
        }
        if (!target.func_184205_a(holder, true)) { // forced mount onto the holder
            Effects.bar(holder, TextFormatting.GRAY, "could not pick " + target.func_70005_c_() + " up");
            return;
        }
        // Holding is recorded only after the mount succeeds, so a failed mount leaves the holder
        // free to try again.
        hs.holding = target.func_110124_au();
        // This tick is the start of the charge that throwHeld measures.
        hs.holdSinceTick = now;
        ts.readyUntil = 0L; // one-shot: readiness is spent the moment it is accepted
        Effects.grabbed(holder, target);
    }

    /**
     * Launch the carried player in the holder's look direction, with power growing with how long
     * they were held.
     */
    public static void throwHeld(EntityPlayerMP holder, EntityPlayerMP held) {
        Gestures.PlayerState hs = Gestures.state(holder);
        Gestures.PlayerState ts = Gestures.state(held);
        long now = Gestures.tick();

        // Elapsed ticks since the grab are passed with the configured min, max and charge length.
        double power = Geometry.throwPower(now - hs.holdSinceTick,
                Config.throwMinPower, Config.throwMaxPower, Config.throwChargeTicks);

        held.func_184210_p(); // dismount before launching
        // The three returned components are assigned in order to the held player's three motion
        // fields.
        double[] v = Geometry.launch(holder.field_70177_z, holder.field_70125_A, power);
        held.field_70159_w = v[0];
        held.field_70181_x = v[1];
        held.field_70179_y = v[2];
        held.field_70133_I = true; // mark velocity changed
        // The packet is built after the motion fields are set, so it carries the new velocity.
        held.field_71135_a.func_147359_a(new SPacketEntityVelocity(held));
        held.field_70143_R = 0.0F; // reset accumulated fall distance

        // Tracking and fall immunity share one window, and noFallUntil is set only when fall
        // damage is configured off.
        ts.yeetedUntil = now + Config.yeetTrackTicks; // landing tracking (and optional fall-immunity window)
        if (!Config.yeetFallDamage) ts.noFallUntil = now + Config.yeetTrackTicks;
        hs.holding = null;
        // The cooldown counts from the throw tick, the same way release does.
        hs.grabCooldownUntil = now + Config.grabCooldownTicks;

        Effects.yeeted(holder, held, power);
    }

    /** Let go of the carried player and start the grab cooldown. */
    public static void release(EntityPlayerMP holder) {
        Gestures.PlayerState hs = Gestures.state(holder);
        // With nothing held, release changes nothing and starts no cooldown.
        if (hs.holding == null) return;
        hs.holding = null;
        hs.grabCooldownUntil = Gestures.tick() + Config.grabCooldownTicks;
    }
}
