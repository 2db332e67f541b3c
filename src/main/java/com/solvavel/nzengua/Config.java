/*
 * Holds every gesture tunable as a public static field that the rest of the mod reads directly,
 * each starting at its built-in default. load binds a Forge Configuration to the given file and
 * runs reload. reload re-reads the file and overwrites each field under one of four categories:
 * kiss, dap, yeet and catch. Before load has run, reload returns at once and the fields keep their
 * initial values, and the file is written back only when reading added or changed something.
 */
package com.solvavel.nzengua;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/** Tunables, read from the config file. */
public final class Config {

    /**
     * Null until load runs; reload treats null as "no file to read" and returns.
     */
    private static Configuration cfg;

    // ---- kiss ----
    public static boolean kissEnabled = true;
    /**
     * Doubles are read through getFloat and cast back, so they carry float precision: a configured
     * 1.6 becomes 1.600000023841858 after a reload.
     */
    public static double kissRange = 2.0;
    public static double kissMaxAngle = 40.0;
    public static double kissMaxSpeed = 0.5;
    /**
     * Tick counts; at 20 ticks per second the default 20 is one second.
     */
    public static int kissCooldownTicks = 20;

    // ---- dap ----
    public static boolean dapEnabled = true;
    public static double dapRange = 1.6;
    public static int dapMinChargeTicks = 5;
    public static int dapFullChargeTicks = 40;
    public static int dapReleaseWindowTicks = 10;
    public static int dapPerfectTicks = 1;
    public static int dapGoodSyncTicks = 6;
    public static int dapCooldownTicks = 30;
    public static int dapWhiffCooldownTicks = 16;
    /**
     * speedBonusFrom and speedTier4 bound the linear bonus in Dap.speedBonus: between 8 and 25 m/s
     * combined it rises from 0 to 30 points.
     */
    public static double dapSpeedBonusFrom = 8.0;
    public static double dapSpeedTier4 = 25.0;
    public static double dapPerfectLegendaryMinSpeed = 10.0;
    /**
     * The default 40 ticks is the two seconds of sprinting the help text asks for.
     */
    public static int dapFireSprintTicks = 40;
    /**
     * Tier 1 to 4 knockback reaches Dap.knockback through Tuning.fromConfig; a bad dap uses a
     * fixed 0.1 instead.
     */
    public static double dapKnockbackTier1 = 0.3;
    public static double dapKnockbackTier2 = 0.6;
    public static double dapKnockbackTier3 = 1.0;
    public static double dapKnockbackTier4 = 2.0;
    public static double dapShockwaveRadius = 6.0;
    public static double dapFireRadius = 12.0;
    public static boolean dapFireIgnitesMobs = true;
    public static boolean dapExplosionBreaksBlocks = false;
    public static int dapLegendaryLevitationTicks = 200;
    public static int dapLegendaryNoFallTicks = 600;

    // ---- yeet / catch ----
    public static boolean yeetEnabled = true;
    /**
     * The default 200 ticks is ten seconds of being ready.
     */
    public static int readyTicks = 200;
    public static double grabRange = 2.5;
    public static double throwMinPower = 0.5;
    public static double throwMaxPower = 1.5;
    public static int throwChargeTicks = 30;
    public static int grabCooldownTicks = 20;
    public static boolean yeetFallDamage = false;
    public static int yeetTrackTicks = 200;

    public static boolean catchEnabled = true;
    public static double catchRadius = 2.5;
    public static boolean catchAnyFall = true;
    public static double catchMinFall = 3.0;

    private Config() {
    }

    public static void load(File file) {
        // Must run before reload can do anything; calling it again replaces the Configuration and
        // reads the new file.
        cfg = new Configuration(file);
        reload();
    }

    /** Re-read the file and re-cache every value. The reload command calls this. */
    public static void reload() {
        if (cfg == null) {
            return;
        }
        // Reads the file from disk again, so edits made while the server runs take effect.
        cfg.load();

        // Category names. Keys such as "enabled" and "range" repeat across categories and stay
        // distinct because the category differs.
        String k = "kiss";
        String d = "dap";
        String y = "yeet";
        String c = "catch";

        // Each current field value is passed as the default. A key missing from the file is
        // therefore filled with the last loaded value, which on the first load is the initialiser.
        kissEnabled = cfg.getBoolean("enabled", k, kissEnabled,
                "Sneak while facing a sneaking friend within range: hearts.");
        // Configuration clamps file values into the given min and max, so a kiss range of 20 in
        // the file reads back as 16.
        kissRange = cfg.getFloat("range", k, (float) kissRange, 0F, 16F, "Metres.");
        kissMaxAngle = cfg.getFloat("maxAngle", k, (float) kissMaxAngle, 0F, 180F,
                "Degrees off each other's look, horizontal.");
        kissMaxSpeed = cfg.getFloat("maxSpeed", k, (float) kissMaxSpeed, 0F, 50F,
                "Both must be slower than this (m/s): a dap approach is not a kiss.");
        kissCooldownTicks = cfg.getInt("cooldownTicks", k, kissCooldownTicks, 0, 1200, "Per pair.");

        dapEnabled = cfg.getBoolean("enabled", d, dapEnabled,
                "Sneak + right-click a friend (or the client key): both within the window = a dap.");
        dapRange = cfg.getFloat("range", d, (float) dapRange, 0.5F, 6F, "Metres between the two players.");
        dapMinChargeTicks = cfg.getInt("minChargeTicks", d, dapMinChargeTicks, 0, 200,
                "Held shorter than this counts as uncharged.");
        dapFullChargeTicks = cfg.getInt("fullChargeTicks", d, dapFullChargeTicks, 1, 400,
                "Held this long = full charge.");
        dapReleaseWindowTicks = cfg.getInt("releaseWindowTicks", d, dapReleaseWindowTicks, 1, 100,
                "Both releases within this many ticks.");
        dapPerfectTicks = cfg.getInt("perfectTicks", d, dapPerfectTicks, 0, 20, "Releases this close are perfect.");
        dapGoodSyncTicks = cfg.getInt("goodSyncTicks", d, dapGoodSyncTicks, 0, 50, "Releases this close are a good sync.");
        dapCooldownTicks = cfg.getInt("cooldownTicks", d, dapCooldownTicks, 0, 1200, "After a landed dap.");
        dapWhiffCooldownTicks = cfg.getInt("whiffCooldownTicks", d, dapWhiffCooldownTicks, 0, 1200,
                "After being left hanging.");
        dapSpeedBonusFrom = cfg.getFloat("speedBonusFrom", d, (float) dapSpeedBonusFrom, 0F, 100F,
                "Combined speed (m/s) where the bonus starts.");
        dapSpeedTier4 = cfg.getFloat("speedTier4", d, (float) dapSpeedTier4, 0F, 200F,
                "Combined speed (m/s) that makes a full charge legendary.");
        dapPerfectLegendaryMinSpeed = cfg.getFloat("perfectLegendaryMinSpeed", d, (float) dapPerfectLegendaryMinSpeed,
                0F, 200F, "Each player at least this fast (m/s).");
        dapFireSprintTicks = cfg.getInt("fireSprintTicks", d, dapFireSprintTicks, 1, 400,
                "Continuous sprint that arms a fire dap.");
        // Knockback per tier, each capped at 10.
        dapKnockbackTier1 = cfg.getFloat("knockbackTier1", d, (float) dapKnockbackTier1, 0F, 10F, "");
        dapKnockbackTier2 = cfg.getFloat("knockbackTier2", d, (float) dapKnockbackTier2, 0F, 10F, "");
        dapKnockbackTier3 = cfg.getFloat("knockbackTier3", d, (float) dapKnockbackTier3, 0F, 10F, "");
        dapKnockbackTier4 = cfg.getFloat("knockbackTier4", d, (float) dapKnockbackTier4, 0F, 10F, "");
        dapShockwaveRadius = cfg.getFloat("shockwaveRadius", d, (float) dapShockwaveRadius, 0F, 32F,
                "Tier 3+: mobs within this radius are pushed.");
        dapFireRadius = cfg.getFloat("fireRadius", d, (float) dapFireRadius, 0F, 64F, "Fire dap radius.");
        dapFireIgnitesMobs = cfg.getBoolean("fireIgnitesMobs", d, dapFireIgnitesMobs,
                "Fire dap sets hostile mobs alight.");
        dapExplosionBreaksBlocks = cfg.getBoolean("explosionBreaksBlocks", d, dapExplosionBreaksBlocks,
                "Tier 3+ makes a REAL explosion that breaks blocks. You do not want this.");
        dapLegendaryLevitationTicks = cfg.getInt("legendaryLevitationTicks", d, dapLegendaryLevitationTicks, 0, 2400,
                "Perfect legendary: both float.");
        dapLegendaryNoFallTicks = cfg.getInt("legendaryNoFallTicks", d, dapLegendaryNoFallTicks, 0, 6000,
                "...and land softly for this long (1.12 has no slow falling).");

        yeetEnabled = cfg.getBoolean("enabled", y, yeetEnabled,
                "/yeetme (or the ready key), then a friend right-clicks you to pick you up and sneaks to throw you.");
        readyTicks = cfg.getInt("readyTicks", y, readyTicks, 20, 6000, "How long being ready lasts.");
        grabRange = cfg.getFloat("grabRange", y, (float) grabRange, 1F, 6F, "Metres.");
        throwMinPower = cfg.getFloat("throwMinPower", y, (float) throwMinPower, 0F, 10F, "Thrown at once.");
        throwMaxPower = cfg.getFloat("throwMaxPower", y, (float) throwMaxPower, 0F, 10F,
                "Held for throwChargeTicks.");
        throwChargeTicks = cfg.getInt("throwChargeTicks", y, throwChargeTicks, 1, 400, "Hold this long for full power.");
        grabCooldownTicks = cfg.getInt("grabCooldownTicks", y, grabCooldownTicks, 0, 1200, "");
        yeetFallDamage = cfg.getBoolean("fallDamage", y, yeetFallDamage,
                "A yeeted player takes fall damage on landing.");
        yeetTrackTicks = cfg.getInt("trackTicks", y, yeetTrackTicks, 20, 1200,
                "How long after a throw a landing still counts as the yeet.");

        catchEnabled = cfg.getBoolean("enabled", c, catchEnabled, "A sneaking friend within radius breaks a fall.");
        catchRadius = cfg.getFloat("radius", c, (float) catchRadius, 0.5F, 8F, "Metres from the landing spot.");
        catchAnyFall = cfg.getBoolean("anyFall", c, catchAnyFall, "Catch any falling player, not only yeeted ones.");
        catchMinFall = cfg.getFloat("minFall", c, (float) catchMinFall, 0F, 64F, "Shorter falls are not worth a catch.");

        // Saving only when hasChanged is true leaves an untouched file alone; on a first run the
        // newly created keys make it true, so the file is written out with every default.
        if (cfg.hasChanged()) {
            cfg.save();
        }
    }
}
