/*
 * The config file through the mod as the host loads it: written at startup, read back, re-read on
 * /nzengua reload by an op, and its values kept inside their ranges.
 */
package com.solvavel.nzengua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import host.Play;

public class ConfigJobsTest {
    private static File file;
    private static Play play;

    @BeforeClass
    public static void load() throws Exception {
        File dir = Files.createTempDirectory("nzengua").toFile();
        file = new File(dir, "nzengua.cfg");
        // Only readyTicks=400 is in the file before the host starts, so startup can be checked
        // both for keeping that value and for writing the missing defaults around it.
        Files.write(file.toPath(), "yeet {\n    I:readyTicks=400\n}\n".getBytes(StandardCharsets.UTF_8));
        play = new Play(false, dir);
    }

    private static String text() throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void edit(String from, String to) throws Exception {
        String text = text();
        // contains checks from literally, but replaceFirst reads it as a regular expression, where
        // each '.' matches any character.
        assertTrue(from, text.contains(from));
        Files.write(file.toPath(), text.replaceFirst(from, to).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void startupWritesTheDefaultsAndReadsTheFile() throws Exception {
        String text = text();
        assertTrue(play.loaded.contains("server started with commands [nzengua, yeetme]"));
        assertTrue(text.contains("    # Metres between the two players.\n    F:range=1.6\n"));
        assertTrue(text.contains("I:readyTicks=400"));
        assertTrue(play.lines("join s1", "as s1 /yeetme").contains("(20 s)"));
    }

    @Test
    public void reloadIsForOpsAndReadsTheEditedFile() throws Exception {
        edit("I:readyTicks=400", "I:readyTicks=100");
        // r1 is no op yet, so its reload is refused and /yeetme still shows the old 400 ticks as
        // 20 s.
        String out = play.lines("join r1", "as r1 /nzengua reload", "as r1 /yeetme");
        assertTrue(out.contains("r1 chat: reload needs op"));
        assertTrue(out.contains("(20 s)"));

        // r1 is still ready from the /yeetme above, so the first /yeetme here toggles it off and
        // the second sets it again with the reloaded 100 ticks, shown as 5 s.
        out = play.lines("op r1", "as r1 /nzengua reload", "as r1 /yeetme", "as r1 /yeetme");
        assertTrue(out.contains("r1 chat: config reloaded"));
        assertTrue(out.contains("(5 s)"));
        // Puts 400 back and reloads from the console, so the later tests see it again.
        edit("I:readyTicks=100", "I:readyTicks=400");
        play.lines("/nzengua reload");
    }

    @Test
    public void reloadClampsOutOfRangeValuesAndKeepsUnreadableOnes() throws Exception {
        // The entry that defaults to 2.0 is expected back as kissRange capped at 16, the 1.6 one
        // as dapRange raised to 0.5, and a radius that is not a number leaves catchRadius at 2.5.
        edit("F:range=2.0", "F:range=20");
        edit("F:range=1.6", "F:range=0.1");
        edit("F:radius=2.5", "F:radius=wide");
        play.lines("/nzengua reload");
        assertEquals(16.0, Config.kissRange, 0);
        assertEquals(0.5, Config.dapRange, 0);
        assertEquals(2.5, Config.catchRadius, 0);
    }
}
