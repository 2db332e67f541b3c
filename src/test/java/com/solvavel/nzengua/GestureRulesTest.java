/*
 * The rules the gestures rest on, played on a server through the example host: the kiss
 * conditions, the dap release window and sync, the fire dap's sprint, and the catch's reach.
 * Each case uses its own players, far from the others.
 */
package com.solvavel.nzengua;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import host.Play;

public class GestureRulesTest {
    private static Play play;

    @BeforeClass
    public static void load() throws Exception {
        play = new Play(false, Files.createTempDirectory("nzengua").toFile());
    }

    /** Two players face to face on the z axis at x, gap metres apart. */
    private static String pair(String a, String b, int x, double gap, float bYaw) throws Exception {
        // a stands at z 0 with yaw 0, facing +z toward b, and a bYaw of 180 turns b back toward a.
        return play.lines("join " + a, "join " + b, "tp " + a + " " + x + " 64 0 0 0",
            "tp " + b + " " + x + " 64 " + gap + " " + bYaw + " 0");
    }

    @Test
    public void kissNeedsRangeFacingStillnessAndNoCooldown() throws Exception {
        // k1 and k2 stand 2.0 m apart and should kiss. k3 and k4 stand 2.05 m apart, k6 is turned
        // 45° off facing k5, and k7 is moved just before sneaking, so none of those three pairs
        // should kiss.
        pair("k1", "k2", 0, 2.0, 180);
        pair("k3", "k4", 20, 2.05, 180);
        pair("k5", "k6", 40, 1, 135);
        pair("k7", "k8", 60, 1, 180);
        String out = play.lines("tp k7 60 64 -1", "wait 10", "tp k7 60 64 0",
            "sneak k1 on", "sneak k2 on", "sneak k3 on", "sneak k4 on", "sneak k5 on", "sneak k6 on",
            "sneak k7 on", "sneak k8 on", "wait 1");
        // Hearts show at the pair's midpoint, one block above the tp height: z 1, halfway between
        // 0 and 2.
        assertTrue(out.contains("HEART particles at (0.00, 65.00, 1.00)"));
        assertFalse(out.contains("HEART particles at (20."));
        assertFalse(out.contains("HEART particles at (40."));
        assertFalse(out.contains("HEART particles at (60."));

        // Sneaking again one tick later gives no hearts because of the cooldown, while after 20
        // ticks it is over and hearts show again.
        out = play.lines("sneak k1 off", "wait 1", "sneak k1 on", "wait 1");
        assertFalse(out.contains("HEART"));
        out = play.lines("sneak k1 off", "wait 20", "sneak k1 on", "wait 1");
        assertTrue(out.contains("HEART particles at (0.00, 65.00, 1.00)"));
    }

    /** a and b both sneak 20 ticks before their clicks, which are dt ticks apart. */
    private static String dap(int dt, int x) throws Exception {
        String a = "a" + dt, b = "b" + dt;
        pair(a, b, x, 2.1, 180);
        // a sneaks dt ticks before b and also clicks dt ticks before b, so both have sneaked
        // equally long at their own click and only the sync between the clicks varies.
        return play.lines("sneak " + a + " on", "wait " + dt, "sneak " + b + " on", "wait " + (21 - dt),
            "click " + a + " " + b, "wait " + dt, "click " + b + " " + a);
    }

    @Test
    public void dapReleasesAreGradedBySyncInsideTheWindow() throws Exception {
        // Clicks 1 tick apart give a perfect nice dap, 6 ticks a plain nice one, and 7 to 10 ticks
        // a weak one; at 11 ticks the offer has lapsed and there is no dap at all.
        assertTrue(dap(1, 100).contains("a1 bar: nice dap — PERFECT with b1"));
        assertTrue(dap(6, 120).contains("a6 bar: nice dap with b6"));
        assertTrue(dap(7, 140).contains("a7 bar: weak dap with b7"));
        assertTrue(dap(10, 160).contains("a10 bar: weak dap with b10"));
        String out = dap(11, 180);
        assertTrue(out.contains("a11 bar: b11 left you hanging..."));
        assertFalse(out.contains("with b11"));
    }

    /** Both sneak and sprint, sprint ticks later play the lines after, then click each other. */
    private static String sprintDap(String a, String b, int x, int sprint, String... after) throws Exception {
        pair(a, b, x, 2.1, 180);
        List<String> lines = new ArrayList<>(Arrays.asList("sneak " + a + " on", "sneak " + b + " on",
            "sprint " + a + " on", "sprint " + b + " on", "wait " + sprint));
        lines.addAll(Arrays.asList(after));
        lines.add("click " + a + " " + b);
        lines.add("click " + b + " " + a);
        return play.lines(lines.toArray(new String[0]));
    }

    @Test
    public void fireDapNeedsALongSprintNowOrJustEnded() throws Exception {
        // A hostile mob and a passive one stand on either side of the pair; only the hostile one
        // is expected to catch fire from the fire dap.
        play.lines("mob hostile 300 64 3", "mob passive 300 64 -3");
        // A 40-tick sprint that ended 11 ticks before the clicks still makes a fire dap, but one
        // that ended 12 ticks before falls to GREAT; without stopping, 41 ticks of sprint are
        // enough and 40 are not.
        String out = sprintDap("f1", "f2", 300, 40, "sprint f1 off", "sprint f2 off", "wait 11");
        assertTrue(out.contains("f1 bar: FIRE DAP — PERFECT with f2"));
        assertTrue(out.contains("mob1 is set on fire"));
        assertFalse(out.contains("mob2 is set on fire"));
        assertTrue(sprintDap("f3", "f4", 340, 40, "sprint f3 off", "sprint f4 off", "wait 12")
            .contains("f3 bar: GREAT DAP — PERFECT with f4"));
        assertTrue(sprintDap("f5", "f6", 380, 41).contains("f5 bar: FIRE DAP"));
        assertTrue(sprintDap("f7", "f8", 420, 40).contains("f7 bar: GREAT DAP"));
    }

    @Test
    public void aCatchNeedsReachAndALongEnoughFall() throws Exception {
        // With c2 sneaking 2.5 m away, a 3 m fall is caught and a 2.9 m fall is too short to be;
        // once c2 is moved to 2.6 m, the 3 m fall is out of reach.
        String out = play.lines("join c1", "join c2", "tp c1 500 64 0", "tp c2 500 64 2.5", "sneak c2 on",
            "wait 1", "fall c1 3", "fall c1 2.9", "tp c2 500 64 2.6", "fall c1 3");
        assertTrue(out.contains("c1 falls 3.0 m: fall cancelled"));
        assertTrue(out.contains("c1 falls 2.9 m: takes the fall"));
        assertTrue(out.contains("c1 falls 3.0 m: takes the fall"));
    }
}
