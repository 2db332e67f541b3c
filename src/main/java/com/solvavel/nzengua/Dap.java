/*
 * Turns the measurements of one dap into a tier from BAD to FIRE, then into that tier's knockback
 * and label, as pure arithmetic on a Tuning snapshot. chargeFraction and speedBonus map hold ticks
 * and combined speed into the 0..1 and 0..30 ranges that tier adds up. perfectLegendary, knockback
 * and label then read the resulting tier.
 */
package com.solvavel.nzengua;

/**
 * Dap resolution: charges + speed make a tier, the top tier is earned, luck never decides.
 *
 * <p>Kept free of any Minecraft state so the whole ladder can be reasoned about (and re-tuned)
 * without a running game.
 */
public final class Dap {

    // Tiers. Ordered: higher = better.
    public static final int BAD = 0;
    public static final int WEAK = 1;
    public static final int NICE = 2;
    public static final int GREAT = 3;
    public static final int LEGENDARY = 4;
    public static final int FIRE = 5;

    /** Snapshot of everything tunable, so the ladder works without a config file. */
    public static final class Tuning {
        /**
         * Defaults mirror Config's initial dap values. fromConfig copies the current Config
         * fields, so a Tuning built before a reload keeps the old numbers.
         */
        public int minChargeTicks = 5;
        public int fullChargeTicks = 40;
        public double speedBonusFrom = 8;
        public double speedTier4 = 25;
        public double perfectLegendaryMinSpeed = 10;
        public double kb1 = 0.3, kb2 = 0.6, kb3 = 1.0, kb4 = 2.0;

        public static Tuning fromConfig() {
            Tuning t = new Tuning();
            t.minChargeTicks = Config.dapMinChargeTicks;
            t.fullChargeTicks = Config.dapFullChargeTicks;
            t.speedBonusFrom = Config.dapSpeedBonusFrom;
            t.speedTier4 = Config.dapSpeedTier4;
            t.perfectLegendaryMinSpeed = Config.dapPerfectLegendaryMinSpeed;
            t.kb1 = Config.dapKnockbackTier1;
            t.kb2 = Config.dapKnockbackTier2;
            t.kb3 = Config.dapKnockbackTier3;
            t.kb4 = Config.dapKnockbackTier4;
            return t;
        }
    }

    private Dap() {
    }

    /** 0..1 charge from how long the key was held. Under the minimum is "uncharged". */
    public static double chargeFraction(long heldTicks, Tuning t) {
        if (heldTicks < t.minChargeTicks) {
            return 0;
        }
        // The span is at least 1, so fullChargeTicks at or below the minimum cannot divide by
        // zero. With defaults, 22 held ticks give (22-5)/35 ≈ 0.49, and 40 or more give 1.
        double span = Math.max(1, t.fullChargeTicks - t.minChargeTicks);
        return clamp((heldTicks - t.minChargeTicks) / span, 0, 1);
    }

    /** Combined movement speed, m/s, folded into the tier score. */
    public static double speedBonus(double combinedSpeed, Tuning t) {
        // The 0.001 floor stops division by zero when speedTier4 is at or below speedBonusFrom;
        // any speed above speedBonusFrom then earns the full 30. With defaults, 16.5 m/s combined
        // gives (16.5-8)/17 = 0.5, or 15 points.
        double span = Math.max(0.001, t.speedTier4 - t.speedBonusFrom);
        return clamp((combinedSpeed - t.speedBonusFrom) / span, 0, 1) * 30.0;
    }

    /**
     * The whole ladder in one place. No RNG anywhere, deliberately: a god-tier dap
     * is always earned, never a lottery.
     */
    public static int tier(double charge1, double charge2, double speed1, double speed2,
                           boolean perfect, boolean goodSync, boolean fire1, boolean fire2, Tuning t) {
        // One charged side is enough to pass; charges of 1 and 0 average 0.5.
        if (charge1 <= 0 && charge2 <= 0) {
            return BAD; // both tapped: a handshake, not a dap
        }
        // FIRE is checked before LEGENDARY and ignores speed, so two fire flags with an average
        // charge of 0.8 win even when combined speed also reaches speedTier4.
        double avgCharge = (charge1 + charge2) / 2.0;
        double combined = speed1 + speed2;

        // FIRE: both really sprinted and both really charged
        if (fire1 && fire2 && avgCharge >= 0.8) {
            return FIRE;
        }
        // LEGENDARY: both fully charged and genuinely fast together
        if (avgCharge >= 0.8 && combined >= t.speedTier4) {
            return LEGENDARY;
        }
        // Score is charge points (0..100), plus speed bonus (0..30), plus 15 for perfect or 5 for
        // good sync. Charges of 0.5 and 0.5 at 16.5 m/s, perfect, give 50+15+15 = 80, which is
        // GREAT; with no sync the score is 65, which is NICE.
        double score = avgCharge * 100.0 + speedBonus(combined, t)
                + (perfect ? 15 : (goodSync ? 5 : 0));
        if (score < 20) {
            return BAD;
        }
        if (score < 45) {
            return WEAK;
        }
        if (score < 70) {
            return NICE;
        }
        return GREAT;
    }

    /** A full-charge, bang-in-sync dap between two fast players earns the float + feather fall. */
    public static boolean perfectLegendary(int tier, boolean perfect, double speed1, double speed2, Tuning t) {
        // The tier must be exactly LEGENDARY, so a FIRE dap never qualifies, even when it is
        // perfect and fast.
        return tier == LEGENDARY && perfect
                && speed1 >= t.perfectLegendaryMinSpeed && speed2 >= t.perfectLegendaryMinSpeed;
    }

    /** Knockback each player takes on a landed dap of this tier. */
    public static double knockback(int tier, Tuning t) {
        // Out-of-range tiers fall to the default and get tier-4 knockback.
        switch (tier) {
            case BAD: return 0.1; // a handshake bumps you
            case WEAK: return t.kb1;
            case NICE: return t.kb2;
            case GREAT: return t.kb3;
            case LEGENDARY:
            case FIRE:
            default: return t.kb4;
        }
    }

    public static String label(int tier) {
        switch (tier) {
            case BAD: return "bad dap";
            case WEAK: return "weak dap";
            case NICE: return "nice dap";
            case GREAT: return "GREAT DAP";
            case LEGENDARY: return "LEGENDARY DAP";
            case FIRE:
            // Any unknown tier gets the FIRE label.
            default: return "FIRE DAP";
        }
    }

    /**
     * NaN comes back unchanged, since both comparisons are false.
     */
    static double clamp(double v, double lo, double hi) {
        return v < lo ? lo : (v > hi ? hi : v);
    }
}
