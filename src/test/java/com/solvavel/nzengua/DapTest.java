/*
 * Dap's ladder: charge and speed folded into a tier, and the tier's knockback and label.
 */
package com.solvavel.nzengua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DapTest {
    /**
     * JUnit makes a fresh instance for each test method, so Tuning edits in one test never reach
     * another.
     */
    private final Dap.Tuning t = new Dap.Tuning();

    @Test
    public void chargeStartsAtTheMinimumAndFillsAtFull() {
        // Up to 5 ticks the charge is 0, and 22 ticks give 17/35, which fits a linear fill from 5
        // to 40 ticks: (22 − 5) / 35; 400 ticks stay capped at 1.
        assertEquals(0, Dap.chargeFraction(4, t), 0);
        assertEquals(0, Dap.chargeFraction(5, t), 0);
        assertEquals(17 / 35.0, Dap.chargeFraction(22, t), 1e-9);
        assertEquals(1, Dap.chargeFraction(400, t), 0);
        t.fullChargeTicks = 3;
        assertEquals(1, Dap.chargeFraction(6, t), 0);
    }

    @Test
    public void speedBonusRunsFromZeroToThirty() {
        // The expected values fit a linear ramp from 8 to 25 m/s: (16.5 − 8) / 17 × 30 = 15, and
        // anything above the top stays at 30.
        assertEquals(0, Dap.speedBonus(8, t), 0);
        assertEquals(15, Dap.speedBonus(16.5, t), 1e-9);
        assertEquals(30, Dap.speedBonus(100, t), 0);
        t.speedTier4 = 8;
        assertEquals(30, Dap.speedBonus(8.01, t), 1e-9);
    }

    @Test
    public void tierLadder() {
        // The arguments are the two charges, the two speeds, then four flags; with both charges at
        // 0 the tier is BAD even with every flag set.
        assertEquals(Dap.BAD, Dap.tier(0, 0, 20, 20, true, true, true, true, t));
        assertEquals(Dap.FIRE, Dap.tier(0.8, 0.8, 20, 20, true, true, true, true, t));
        assertEquals(Dap.LEGENDARY, Dap.tier(0.8, 0.8, 20, 5, false, false, true, false, t));
        assertEquals(Dap.GREAT, Dap.tier(0.8, 0.8, 12, 12, false, false, false, false, t));
        assertEquals(Dap.NICE, Dap.tier(1, 0, 0, 0, false, false, false, false, t));
        assertEquals(Dap.GREAT, Dap.tier(0.5, 0.5, 8, 8.5, true, true, false, false, t));
        assertEquals(Dap.NICE, Dap.tier(0.5, 0.5, 8, 8.5, false, false, false, false, t));
        // 0.2 on both charges is the lowest WEAK dap; 0.19 drops to BAD.
        assertEquals(Dap.WEAK, Dap.tier(0.2, 0.2, 0, 0, false, false, false, false, t));
        assertEquals(Dap.BAD, Dap.tier(0.19, 0.19, 0, 0, false, false, false, false, t));
    }

    @Test
    public void onlyAFastPerfectLegendaryIsPerfectLegendary() {
        // This needs a LEGENDARY tier, the flag, and both speeds at 10 or more; 9.9 on one side is
        // enough to fail.
        assertTrue(Dap.perfectLegendary(Dap.LEGENDARY, true, 10, 10, t));
        assertFalse(Dap.perfectLegendary(Dap.LEGENDARY, true, 10, 9.9, t));
        assertFalse(Dap.perfectLegendary(Dap.LEGENDARY, false, 20, 20, t));
        assertFalse(Dap.perfectLegendary(Dap.FIRE, true, 20, 20, t));
    }

    @Test
    public void eachTierHasItsKnockbackAndLabel() {
        // Tiers 4 to 6 share a knockback of 2.0, and tiers 5 and 6 share the FIRE label.
        double[] kb = { 0.1, 0.3, 0.6, 1.0, 2.0, 2.0, 2.0 };
        String[] labels = { "bad dap", "weak dap", "nice dap", "GREAT DAP", "LEGENDARY DAP", "FIRE DAP", "FIRE DAP" };
        for (int tier = 0; tier <= 6; tier++) {
            assertEquals(kb[tier], Dap.knockback(tier, t), 0);
            assertEquals(labels[tier], Dap.label(tier));
        }
    }
}
