/*
 * The client side through the host's single-player mode: the keys registered by ClientProxy, the
 * server's hello that enables them, G and V reaching the server as MsgCharge and MsgReady, and
 * the charge bar drawn above the hotbar.
 */
package com.solvavel.nzengua.client;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import host.Play;

public class ClientJobsTest {
    private static Play play;

    @BeforeClass
    public static void load() throws Exception {
        play = new Play(true, Files.createTempDirectory("nzengua").toFile());
    }

    @Test
    public void theHelloEnablesTheKeysGAndV() throws Exception {
        assertTrue(play.loaded.contains("key G: Dap (hold to charge) (nzengua)"));
        assertTrue(play.loaded.contains("key V: Ready to be yeeted (nzengua)"));

        String out = play.lines("join me", "join bob", "tp me 0 64 0 0 0", "tp bob 0 64 2 180 0", "key V",
            "sneak bob on", "key G down", "wait 20", "key G up", "wait 2", "click bob me", "wait 31",
            "tp bob 5 64 5", "key G down", "wait 10", "key G up", "wait 2", "leave me");
        assertTrue(out.contains("me bar: ready — a friend can right-click you"));
        assertTrue(out.contains("me bar: dap offered to bob..."));
        assertTrue(out.contains("me bar: nice dap — PERFECT with bob"));
        assertTrue(out.contains("me bar: nobody there to dap"));
    }

    @Test
    public void holdingGFillsTheChargeBar() throws Exception {
        String out = play.lines("join me", "key G down", "wait 1");
        assertTrue(out.contains("screen: \"DAP .........."));
        Thread.sleep(2100);
        out = play.lines("wait 8", "key G up", "wait 2", "leave me");
        assertTrue(out.contains("screen: \"DAP |||||||||| FULL\" at (156, 181) in #FFD700"));
        assertTrue(out.contains("CRIT particles"));
    }
}
