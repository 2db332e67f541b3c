/*
 * Runs the kiss check that Gestures triggers on each sneak edge. The initiator's speed is checked
 * before the scan, and the chosen partner's speed and both cooldowns after it. A success stamps
 * lastKissTick on both players before the effect plays.
 */
package com.solvavel.nzengua;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Kiss, triggered on the sneak edge: the closest sneaking player in range who faces the kisser
 * while being faced back completes it, provided neither is moving too fast or on cooldown.
 */
public final class Kiss {
    private Kiss() {}

    public static void onSneakStart(EntityPlayerMP p, List<EntityPlayerMP> everyone) {
        if (!Config.kissEnabled) return;
        Gestures.PlayerState ps = Gestures.state(p);
        final long now = Gestures.tick();
        if (ps.speed > Config.kissMaxSpeed) return; // mid-run starts are not kisses

        // Closest mutually facing sneaker in range.
        EntityPlayerMP best = null;
        double bestD = Double.MAX_VALUE;
        for (EntityPlayerMP o : everyone) {
            if (o == p || o.field_70170_p != p.field_70170_p || !o.func_70093_af()) continue;
            double d = Geometry.distance(p.field_70165_t, p.field_70163_u, p.field_70161_v,
                o.field_70165_t, o.field_70163_u, o.field_70161_v);
            // d >= bestD keeps the first player found when distances tie.
            if (d > Config.kissRange || d >= bestD) continue;
            if (!Geometry.mutualFacing(p.field_70165_t, p.field_70161_v, p.field_70177_z,
                o.field_70165_t, o.field_70161_v, o.field_70177_z, Config.kissMaxAngle)) continue;
            best = o;
            bestD = d;
        }
        if (best == null) return;
        Gestures.PlayerState os = Gestures.state(best);
        // A partner moving too fast cancels the kiss; the search does not fall back to the next
        // candidate.
        if (os.speed > Config.kissMaxSpeed) return;
        // With a 100-tick cooldown, a kiss at tick 500 blocks both players until tick 600.
        if (ps.lastKissTick + Config.kissCooldownTicks > now ||
            os.lastKissTick + Config.kissCooldownTicks > now) return;

        ps.lastKissTick = now;
        os.lastKissTick = now;
        Effects.kiss(p, best);
    }

}
