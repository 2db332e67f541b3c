/*
 * Keeps server-side gesture state for each player UUID, driven by a tick counter that advances
 * once per server tick. Each tick, onTick records positions for speed, detects sprint and sneak
 * edges, and expires stale dap offers and carries. The event hooks and the packet path through
 * keyCharge then read and change that shared state. A dap resolves only when two players each hold
 * an Offer naming the other inside the release window, and land then grades the pair. Sneak edges
 * either throw a held player or go to Kiss, and falls can be cancelled by a legendary no-fall
 * window or by a nearby sneaking catcher.
 */
package com.solvavel.nzengua;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Server-side gesture logic: per-player state, tick tracking and the event hooks for dap, kiss,
 * yeet and catch.
 */
public class Gestures {

    /**
     * Length of the position ring buffer, and the tick span handed to Geometry.speedMps, so speed
     * compares the position now with the one exactly this many ticks ago.
     */
    private static final int HISTORY = 10;

    /** Per-player gesture bookkeeping, one entry per online player. */
    public static final class PlayerState {
        /**
         * Readings from the previous tick; onTick compares them with the current ones to find
         * edges, so they are written only after the edge checks.
         */
        boolean wasSneaking, wasSprinting;

        // Sneak timing.
        long sneakSinceTick = -1;

        // Sprint tracking for the dap fire charge.
        long sprintSinceTick = -1;     // tick the current sprint began, -1 if not sprinting
        /**
         * Starts far in the past so fireArmed's 10-tick grace after a sprint cannot apply before
         * any sprint has ended.
         */
        long sprintEndTick = -1000;    // tick the last sprint ended
        long sprintLenAtEnd;           // how many ticks that last sprint lasted

        // Tick the dap key went down, -1 if not charging.
        long keyChargeSinceTick = -1;

        // Horizontal speed, m/s, over the last HISTORY ticks.
        double speed;

        // Position ring buffer (server tick k lives at index k % HISTORY).
        final double[] hx = new double[HISTORY];
        final double[] hz = new double[HISTORY];
        /**
         * Count of filled ring-buffer slots, capped at HISTORY; speed stays 0 until it reaches the
         * cap.
         */
        int hn;

        // Dap handshake state.
        Offer offer;
        /**
         * While greater than the current tick, blocks new dap charges and offers; land sets it on
         * both partners.
         */
        long dapCooldownUntil;
        /**
         * Set by whiff; blocks new dap charges and offers the same way as the dap cooldown.
         */
        long whiffUntil;

        // Yeet.
        long readyUntil;
        long grabCooldownUntil;
        /**
         * UUID of the player being carried, null when carrying nobody; onTick, logout and death
         * all clear or release it.
         */
        UUID holding;
        long holdSinceTick;
        long yeetedUntil;   // while set, a fall counts as a yeet landing for catching

        long noFallUntil;   // dap perfect-legendary fall negation window

        // Kiss.
        long lastKissTick = -1000;
    }

    /** A pending dap offer awaiting the target's matching gesture. */
    static final class Offer {
        /**
         * UUID of the intended partner; a pair resolves only when each side's offer names the
         * other.
         */
        UUID target;
        /**
         * Server tick the offer was made; used for expiry in onTick and for the timing gap graded
         * in land.
         */
        long tick;
        double charge;
        /**
         * Snapshot of the actor's horizontal speed at offer time, in m/s.
         */
        double speed;
        /**
         * True only when the sprint charge is armed and the key charge is at least 0.8.
         */
        boolean fire;
    }

    /**
     * Entries are created lazily by state and dropped at login, logout and server stop.
     */
    private static final Map<UUID, PlayerState> STATES = new HashMap<>();
    /**
     * Counts server tick ends; reset leaves it unchanged, so it keeps growing across server stops
     * within one process.
     */
    private static long tick;

    public static long tick() {
        return tick;
    }

    /**
     * Creates an empty entry on first use, so callers never get null back.
     */
    public static PlayerState state(EntityPlayer p) {
        PlayerState st = STATES.get(p.func_110124_au());
        if (st == null) {
            st = new PlayerState();
            STATES.put(p.func_110124_au(), st);
        }
        return st;
    }

    public static void reset() {
        STATES.clear();
    }

    /**
     * Falls back to an empty list when no server instance exists, so callers can loop without a
     * null check.
     */
    static List<EntityPlayerMP> players() {
        MinecraftServer s = FMLCommonHandler.instance().getMinecraftServerInstance();
        return s == null ? Collections.<EntityPlayerMP>emptyList() : s.func_184103_al().func_181057_v();
    }

    /**
     * Linear scan of online players; null for a null id or for a player who is not online, which
     * callers treat as the partner having left.
     */
    static EntityPlayerMP byId(UUID id) {
        if (id == null) return null;
        for (EntityPlayerMP p : players()) if (id.equals(p.func_110124_au())) return p;
        return null;
    }

    @SubscribeEvent
    public void onTick(TickEvent.ServerTickEvent e) {
        // Only the END phase counts, so tick advances once per server tick instead of once per
        // phase.
        if (e.phase != TickEvent.Phase.END) return;
        tick++;
        // The same list goes to Kiss, so its candidate search sees every online player.
        List<EntityPlayerMP> all = players();
        for (EntityPlayerMP p : all) {
            PlayerState st = state(p);
            // track runs before the edge checks, so the speed Kiss reads on this tick's sneak edge
            // already includes this tick's position.
            track(p, st);

            boolean sneaking = p.func_70093_af();
            boolean sprinting = p.func_70051_ag();

            // Sprint edges feed the dap fire charge.
            if (sprinting && !st.wasSprinting) st.sprintSinceTick = tick;
            if (!sprinting && st.wasSprinting) {
                st.sprintEndTick = tick;
                // Example: a sprint that began at tick 100 and ends at 160 leaves sprintLenAtEnd
                // at 60; if no start was seen, the guard gives 0.
                st.sprintLenAtEnd = st.sprintSinceTick >= 0 ? tick - st.sprintSinceTick : 0;
                st.sprintSinceTick = -1;
            }

            // Sneak edge: throws a held player, otherwise tries a kiss.
            if (sneaking && !st.wasSneaking) {
                // Recorded before onSneakStart and kept while sneaking, so a dap from onInteract
                // measures its charge from this tick.
                st.sneakSinceTick = tick;
                onSneakStart(p, st, all);
            }
            // Cleared on release so the next sneak measures its duration from a fresh edge.
            if (!sneaking) st.sneakSinceTick = -1;
            st.wasSneaking = sneaking;
            st.wasSprinting = sprinting;

            // Sneaking gets a player off another player they are riding.
            if (sneaking && p.func_184187_bx() instanceof EntityPlayer) {
                p.func_184210_p();
            }

            // Feedback: pulse the charge effect while the dap key is held.
            if (st.keyChargeSinceTick >= 0 && tick % 4 == 0) {
                Effects.dapCharging(p, fireArmed(st));
            }

            // Dap offer expiry.
            if (st.offer != null && tick - st.offer.tick > Config.dapReleaseWindowTicks) {
                // The check is strict: with a window of 10, an offer made at tick 100 survives
                // through tick 110 and whiffs at 111. A target who is offline is named as 'they'.
                EntityPlayerMP who = byId(st.offer.target);
                whiff(p, st, (who == null ? "they" : who.func_70005_c_()) + " left you hanging...");
            }

            // Release the carry if the held player is gone or no longer riding.
            if (st.holding != null) {
                EntityPlayerMP held = byId(st.holding);
                if (held == null || held.func_184187_bx() != p) Yeet.release(p);
            }
        }
    }

    /** Maintain the speed ring buffer for this tick. */
    private static void track(EntityPlayerMP p, PlayerState st) {
        // Slot i still holds the position from exactly HISTORY ticks ago and is read before it is
        // overwritten. Example: at tick 25, slot 5 holds the position from tick 15.
        int i = (int) (tick % HISTORY);
        double oldX = st.hx[i], oldZ = st.hz[i];
        st.hx[i] = p.field_70165_t;
        st.hz[i] = p.field_70161_v;
        // Until every slot is filled, the old slot holds only the initial zeroes, so speed is
        // forced to 0 instead of being measured from the origin.
        if (st.hn < HISTORY) {
            st.hn++;
            st.speed = 0;
        } else {
            st.speed = Geometry.speedMps(oldX, oldZ, p.field_70165_t, p.field_70161_v, HISTORY);
        }
    }

    /** The sneak edge: throws a held player, otherwise hands over to the kiss check. */
    private static void onSneakStart(EntityPlayerMP p, PlayerState st, List<EntityPlayerMP> all) {
        // Sneak is the throw key: launch the held player if they are still riding.
        if (st.holding != null) {
            // If the held player has already dismounted, the carry is released and the sneak falls
            // through to the kiss check.
            EntityPlayerMP held = byId(st.holding);
            if (held != null && held.func_184187_bx() == p) {
                Yeet.throwHeld(p, held);
                return;
            }
            Yeet.release(p);
        }
        Kiss.onSneakStart(p, all);
    }

    /** Whether the passive sprint charge is fully banked (running now, or stopped moments ago). */
    static boolean fireArmed(PlayerState st) {
        // With dapFireSprintTicks at 40, a running sprint arms fire from its 40th tick. A 50-tick
        // sprint that ended at tick 200 keeps fire armed through tick 210.
        if (st.sprintSinceTick >= 0 && tick - st.sprintSinceTick >= Config.dapFireSprintTicks) return true;
        return tick - st.sprintEndTick <= 10 && st.sprintLenAtEnd >= Config.dapFireSprintTicks;
    }

    /**
     * Packet-path charge transitions (press starts the charge, release fires the gesture). A press
     * during a cooldown is ignored, and a release with no charge running does nothing.
     */
    static void keyCharge(EntityPlayerMP p, boolean start) {
        // A press only records its start tick; all targeting happens on release.
        if (!Config.dapEnabled) return;
        PlayerState st = state(p);
        if (start) {
            if (st.dapCooldownUntil > tick || st.whiffUntil > tick) return;
            st.keyChargeSinceTick = tick;
            return;
        }
        if (st.keyChargeSinceTick < 0) return;
        // held is the charge time in ticks. The start is cleared before targeting, so a failed
        // release still ends the charge.
        long held = tick - st.keyChargeSinceTick;
        st.keyChargeSinceTick = -1;
        EntityPlayerMP target = null;
        double best = Double.MAX_VALUE;
        // Picks the nearest other player in the same world who is within dapRange plus 0.6 and
        // within 60 degrees horizontally of the actor's facing; on a tie, the first one found is
        // kept.
        for (EntityPlayerMP o : players()) {
            if (o == p || o.field_70170_p != p.field_70170_p) continue;
            double d = Geometry.distance(p.field_70165_t, p.field_70163_u, p.field_70161_v,
                o.field_70165_t, o.field_70163_u, o.field_70161_v);
            if (d > Config.dapRange + 0.6 || d >= best) continue;
            if (Geometry.horizontalAngleDeg(p.field_70165_t, p.field_70161_v, p.field_70177_z,
                o.field_70165_t, o.field_70161_v) > 60.0) continue;
            target = o;
            best = d;
        }
        if (target == null) {
            whiff(p, st, "nobody there to dap");
            return;
        }
        // offer checks range again and applies the cooldowns.
        offer(p, target, held);
    }

    /**
     * One side's dap gesture against a resolved target. Two offers inside the release window
     * resolve; a lone offer stays pending.
     */
    static void offer(EntityPlayerMP actor, EntityPlayerMP target, long heldTicks) {
        // Both states are fetched before the guards, so even a rejected call creates entries for
        // both players.
        PlayerState as = state(actor);
        PlayerState ts = state(target);
        if (actor == target || actor.field_70170_p != target.field_70170_p) return;
        // Cooldowns are checked again because onInteract reaches here without the press-time check
        // in keyCharge.
        if (as.dapCooldownUntil > tick || as.whiffUntil > tick) return;

        double d = Geometry.distance(actor.field_70165_t, actor.field_70163_u, actor.field_70161_v,
            target.field_70165_t, target.field_70163_u, target.field_70161_v);
        // Too far gives whiff feedback only; unlike whiff, it clears no offer and sets no whiff
        // cooldown.
        if (d > Config.dapRange + 0.6) {
            Effects.dapWhiff(actor, "too far for a dap");
            return;
        }

        Dap.Tuning t = Dap.Tuning.fromConfig();
        Offer o = new Offer();
        o.target = target.func_110124_au();
        o.tick = tick;
        o.charge = Dap.chargeFraction(heldTicks, t);
        o.speed = as.speed;
        o.fire = fireArmed(as) && o.charge >= 0.8;

        // Resolves only if the target already holds an unexpired offer naming this actor;
        // otherwise this actor's new offer replaces any earlier one it had.
        Offer theirs = ts.offer;
        if (theirs != null && actor.func_110124_au().equals(theirs.target)
            && tick - theirs.tick <= Config.dapReleaseWindowTicks) {
            ts.offer = null;
            as.offer = null;
            land(target, theirs, actor, o, t);
        } else {
            as.offer = o;
            Effects.dapOffered(actor);
            Effects.bar(actor, TextFormatting.GRAY,
                "dap offered to " + target.func_70005_c_() + "...");
        }
    }

    /** Both sides offered: grade the pair off their own readings and land it. */
    private static void land(EntityPlayerMP a, Offer oa, EntityPlayerMP b, Offer ob, Dap.Tuning t) {
        // dt is the gap between the two offer ticks; offers at ticks 100 and 103 give dt 3, which
        // counts as perfect if dapPerfectTicks is at least 3.
        long dt = Math.abs(oa.tick - ob.tick);
        boolean perfect = dt <= Config.dapPerfectTicks;
        boolean good = dt <= Config.dapGoodSyncTicks;
        int tier = Dap.tier(oa.charge, ob.charge, oa.speed, ob.speed, perfect, good, oa.fire, ob.fire, t);
        boolean pl = Dap.perfectLegendary(tier, perfect, oa.speed, ob.speed, t);

        PlayerState as = state(a);
        PlayerState bs = state(b);
        // Both partners get the same cooldown, measured from the landing tick.
        as.dapCooldownUntil = bs.dapCooldownUntil = tick + Config.dapCooldownTicks;
        // Only a perfect-legendary dap opens the no-fall window that onFall checks.
        if (pl) as.noFallUntil = bs.noFallUntil = tick + Config.dapLegendaryNoFallTicks;

        Effects.dap(a, b, tier, perfect, pl, t);
        Nzengua.log().info("dap {} + {}: {} (charge {}/{}, speed {}/{} m/s, dt {} ticks{}{})",
            a.func_70005_c_(), b.func_70005_c_(), Dap.label(tier),
            fmt(oa.charge), fmt(ob.charge), fmt(oa.speed), fmt(ob.speed),
            dt, perfect ? ", perfect" : "", pl ? ", PERFECT LEGENDARY" : "");
    }

    /**
     * Locale.ROOT keeps a dot as the decimal separator whatever the server locale, so 0.5 is
     * logged as 0.50.
     */
    private static String fmt(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /**
     * Drops any pending offer and blocks new dap charges and offers until the whiff cooldown has
     * passed.
     */
    static void whiff(EntityPlayerMP p, PlayerState st, String why) {
        st.offer = null;
        st.whiffUntil = tick + Config.dapWhiffCooldownTicks;
        Effects.dapWhiff(p, why);
    }

    // --- entity events ---

    /**
     * Right-clicking another player with an empty main hand: a ready target is grabbed unless the
     * actor is sneaking; a sneaking actor makes a dap offer charged by how long they have sneaked.
     */
    @SubscribeEvent
    public void onInteract(PlayerInteractEvent.EntityInteract e) {
        // Skips the client side and the off-hand call, so one click is handled once.
        if (e.getWorld().field_72995_K || e.getHand() != EnumHand.MAIN_HAND) return;
        if (!(e.getEntityPlayer() instanceof EntityPlayerMP) || !(e.getTarget() instanceof EntityPlayerMP)) return;
        EntityPlayerMP actor = (EntityPlayerMP) e.getEntityPlayer();
        EntityPlayerMP target = (EntityPlayerMP) e.getTarget();
        if (!actor.func_184614_ca().func_190926_b()) return;
        PlayerState as = state(actor);
        PlayerState ts = state(target);
        // A player who is already carrying someone can neither grab nor make an offer.
        if (as.holding != null) return;

        // A grab wins over a dap; sneaking is what lets an actor dap a ready player instead of
        // grabbing them.
        if (Config.yeetEnabled && Yeet.isReady(ts, tick) && !actor.func_70093_af()) {
            Yeet.grab(actor, target);
            e.setCancellationResult(EnumActionResult.SUCCESS);
            // Cancelling with SUCCESS keeps the normal interaction from also running.
            e.setCanceled(true);
            return;
        }
        if (Config.dapEnabled && actor.func_70093_af()) {
            // Example: sneaking since tick 90 and clicking at tick 110 offers a 20-tick charge;
            // with no recorded sneak start the charge is 0.
            offer(actor, target, as.sneakSinceTick < 0 ? 0 : tick - as.sneakSinceTick);
            e.setCancellationResult(EnumActionResult.SUCCESS);
            e.setCanceled(true);
        }
    }

    /**
     * Falls are cancelled inside a dap perfect-legendary no-fall window. Otherwise a long enough fall
     * can be caught by the nearest sneaking player in range, if the faller was yeeted or catching
     * any fall is enabled.
     */
    @SubscribeEvent
    public void onFall(LivingFallEvent e) {
        if (!(e.getEntityLiving() instanceof EntityPlayerMP)) return;
        EntityPlayerMP p = (EntityPlayerMP) e.getEntityLiving();
        if (p.field_70170_p.field_72995_K) return;
        PlayerState st = state(p);
        // Read before the no-fall branch, which clears yeetedUntil.
        boolean yeeted = st.yeetedUntil > tick;
        if (st.noFallUntil > tick) {
            e.setCanceled(true);
            Effects.particles(p.func_71121_q(), EnumParticleTypes.CLOUD,
                p.field_70165_t, p.field_70163_u + 0.2, p.field_70161_v, 6, 0.3, 0.02);
            // One landing uses up the yeet flag whether the fall was negated or caught.
            st.yeetedUntil = 0;
            return;
        }
        if (!Config.catchEnabled) return;
        if (e.getDistance() < Config.catchMinFall) return;
        if (!yeeted && !Config.catchAnyFall) return;

        EntityPlayerMP catcher = null;
        double best = Double.MAX_VALUE;
        // The nearest sneaking player in the same world within catchRadius catches the faller; on
        // a tie, the first one found is kept.
        for (EntityPlayerMP o : players()) {
            if (o == p || o.field_70170_p != p.field_70170_p || !o.func_70093_af()) continue;
            double d = Geometry.distance(p.field_70165_t, p.field_70163_u, p.field_70161_v,
                o.field_70165_t, o.field_70163_u, o.field_70161_v);
            if (d <= Config.catchRadius && d < best) {
                catcher = o;
                best = d;
            }
        }
        if (catcher == null) return;

        e.setCanceled(true);
        st.yeetedUntil = 0;
        Effects.caught(catcher, p);
    }

    /** Announce capability after login (no-op on vanilla clients) and reset tracking state. */
    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (!(e.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP p = (EntityPlayerMP) e.player;
        // Dropping any old entry gives a returning player fresh state instead of stale offers or
        // timers.
        STATES.remove(p.func_110124_au());
        // Only clients with the mod get MsgHello, the one message registered for the client side.
        if (Net.clientHasMod(p)) {
            Net.CH.sendTo(new Net.MsgHello(), p);
            Nzengua.log().info("{} has the nzengua client: keys enabled", p.func_70005_c_());
        }
    }

    /** Tear down anything this player owned so nothing lingers on them or on others. */
    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent e) {
        if (!(e.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP p = (EntityPlayerMP) e.player;
        // remove returns the entry, so the carry can be undone without state() creating a new one.
        PlayerState st = STATES.remove(p.func_110124_au());
        if (st != null && st.holding != null) {
            EntityPlayerMP held = byId(st.holding);
            if (held != null && held.func_184187_bx() == p) held.func_184210_p();
        }
        // Release grabs and dap offers aimed at them.
        for (PlayerState other : STATES.values()) {
            if (p.func_110124_au().equals(other.holding)) other.holding = null;
            if (other.offer != null && p.func_110124_au().equals(other.offer.target)) other.offer = null;
        }
    }

    /** A dying player drops any carry, pending offer and charge, and gets off a player they ride. */
    @SubscribeEvent
    public void onDeath(LivingDeathEvent e) {
        if (!(e.getEntityLiving() instanceof EntityPlayerMP)) return;
        EntityPlayerMP p = (EntityPlayerMP) e.getEntityLiving();
        // Uses state(), so a player with no entry gets a fresh one here.
        PlayerState st = state(p);
        if (st.holding != null) Yeet.release(p);
        st.offer = null;
        st.readyUntil = 0;
        st.keyChargeSinceTick = -1;
        if (p.func_184187_bx() instanceof EntityPlayer) p.func_184210_p();
    }
}
