/*
 * One short test a job, played on a server the way players would, through the example host that
 * loads the mod as Forge does. Each test uses its own players, far from the others.
 */
package com.solvavel.nzengua;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import host.Play;

public class ServerJobsTest {
    private static Play play;

    @BeforeClass
    public static void load() throws Exception {
        play = new Play(false, Files.createTempDirectory("nzengua").toFile());
    }

    @Test
    public void helpIsShownForNoOrUnknownWordAndTabCompletes() throws Exception {
        // Both a bare /nzengua and an unknown word print the help, so its catch line shows twice;
        // the partial word re completes to ready and reload.
        String out = play.lines("/nzengua", "/nzengua dance", "tab /nzengua re");
        assertTrue(out.contains("Server: kiss: stand still, face each other, both sneak."));
        assertTrue(out.indexOf("Server: catch:") != out.lastIndexOf("Server: catch:"));
        assertTrue(out.contains("completions: [ready, reload]"));
    }

    @Test
    public void statusIsForPlayersOnly() throws Exception {
        // The mod flag puts the mod in s1's handshake, shown as client keys: yes; the console is
        // refused because it is not a player.
        String out = play.lines("join s1 mod", "as s1 /nzengua status", "/nzengua status");
        assertTrue(out.contains("s1 chat: ready: no | carrying: nobody | dap offer pending: false"
            + " | speed: 0.0 m/s | client keys: yes"));
        assertTrue(out.contains("Server: only a player can do that"));
    }

    @Test
    public void yeetmeTogglesReady() throws Exception {
        // The first /yeetme makes r1 ready for 10 s, /nzengua ready toggles that same state off,
        // and /yeetme from the console is refused.
        String out = play.lines("join r1", "as r1 /yeetme", "as r1 /nzengua ready", "/yeetme");
        assertTrue(out.contains("r1 bar: ready — a friend can right-click you to pick you up (10 s)"));
        assertTrue(out.contains("r1 bar: no longer ready"));
        assertTrue(out.contains("Server: only a player can do that"));
    }

    @Test
    public void yeetGrabThrowAndGetDown() throws Exception {
        String out = play.lines("join y1", "join y2", "tp y1 100 64 0 0 0", "tp y2 100 64 1.5 0 0",
            "as y2 /yeetme", "click y1 y2", "wait 30", "sneak y1 on", "wait 1", "fall y2 8");
        assertTrue(out.contains("y2 rides y1"));
        assertTrue(out.contains("y1 bar: you picked up y2"));
        // y1 picks up the ready y2 and sneaks 30 ticks later to throw it; the velocity is
        // launch(0, 0, 1), that is (0, 0.4, 1.6), scaled by 1.5, and the thrown y2's 8 m fall is
        // then cancelled.
        assertTrue(out.contains("y2 is sent velocity of y2 (-0.00, 0.60, 2.40)"));
        assertTrue(out.contains("y1 bar: FULL POWER YEET!"));
        assertTrue(out.contains("y2 falls 8.0 m: fall cancelled"));

        out = play.lines("sneak y1 off", "wait 20", "as y2 /yeetme", "click y1 y2", "sneak y2 on", "wait 2",
            "as y1 /nzengua status");
        assertTrue(out.contains("y2 gets off y1"));
        assertTrue(out.contains("y1 chat: ready: no | carrying: nobody"));
    }

    @Test
    public void dapLandsWhiffsAndCoolsDown() throws Exception {
        // d1 and d2 face each other 2.1 m apart after sneaking for 30 ticks. d2 answers d1's offer
        // 2 ticks later for a GREAT dap whose knockback reaches the passive mob 4 m off, and d1's
        // click right after opens no new offer.
        String out = play.lines("join d1", "join d2", "mob passive 200 64 4", "tp d1 200 64 0 0 0",
            "tp d2 200 64 2.1 180 0", "sneak d1 on", "sneak d2 on", "wait 30", "click d1 d2", "wait 2",
            "click d2 d1", "click d1 d2");
        assertTrue(out.contains("d1 bar: dap offered to d2..."));
        assertTrue(out.contains("d1 bar: GREAT DAP with d2"));
        assertTrue(out.contains("mob1 is pushed by"));
        assertTrue(out.indexOf("dap offered") == out.lastIndexOf("dap offered"));

        // 30 ticks later d1 offers again and d2 never answers; after 11 ticks the offer lapses,
        // and d1's click after that again makes no new offer.
        out = play.lines("wait 30", "click d1 d2", "wait 11", "click d1 d2");
        assertTrue(out.contains("d1 bar: d2 left you hanging..."));
        assertTrue(out.indexOf("dap offered") == out.lastIndexOf("dap offered"));
    }

    @Test
    public void kissGivesHearts() throws Exception {
        String out = play.lines("join k1", "join k2", "tp k1 300 64 0 0 0", "tp k2 300 64 1 180 0",
            "sneak k1 on", "sneak k2 on", "wait 1");
        assertTrue(out.contains("HEART particles at (300.00, 65.00, 0.50)"));
    }

    @Test
    public void aSneakingFriendCatchesAFall() throws Exception {
        // The first 5 m fall is taken because c2 is not yet sneaking; once c2 sneaks 1 m away, the
        // same fall is caught.
        String out = play.lines("join c1", "join c2", "tp c1 400 64 0", "tp c2 400 64 1", "fall c1 5",
            "sneak c2 on", "wait 1", "fall c1 5");
        assertTrue(out.contains("c1 falls 5.0 m: takes the fall"));
        assertTrue(out.contains("c2 bar: nice catch! c1 is fine"));
        assertTrue(out.contains("c1 falls 5.0 m: fall cancelled"));
    }

    @Test
    public void onlyModdedPlayersGetTheHello() throws Exception {
        // Only h1 joins with the mod, so only h1 gets the one-byte hello on the nzengua channel.
        String out = play.lines("join h1 mod", "join h2");
        assertTrue(out.contains("h1 is sent a packet on nzengua: 1 byte(s) 02"));
        assertFalse(out.contains("h2 is sent"));
    }

    @Test
    public void logoutAndDeathLeaveNothingBehind() throws Exception {
        // l2 is carried by l1 and holds l3's dap offer when it leaves; afterwards both l1's carry
        // and l3's offer are expected to be gone.
        String out = play.lines("join l1", "join l2", "join l3", "tp l1 500 64 0 0 0", "tp l2 500 64 1.5 0 0",
            "tp l3 500 64 3 180 0", "as l2 /yeetme", "click l1 l2", "sneak l3 on", "wait 10", "click l3 l2",
            "leave l2", "as l1 /nzengua status", "as l3 /nzengua status");
        assertTrue(out.contains("l3 bar: dap offered to l2..."));
        assertTrue(out.contains("l1 chat: ready: no | carrying: nobody"));
        assertTrue(out.contains("l3 chat: ready: no | carrying: nobody | dap offer pending: false"));

        // l3 offers l1 a dap and becomes ready, then dies; its status has to show both cleared.
        out = play.lines("tp l3 500 64 1.5 180 0", "click l3 l1", "as l3 /yeetme", "die l3", "as l3 /nzengua status");
        assertTrue(out.contains("l3 bar: dap offered to l1..."));
        assertTrue(out.contains("l3 chat: ready: no | carrying: nobody | dap offer pending: false"));
    }
}
