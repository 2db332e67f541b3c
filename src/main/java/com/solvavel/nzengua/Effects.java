/*
 * Server-side feedback helpers that turn gameplay events into particles, sounds, action-bar and
 * chat text, velocity changes, status effects and, when configured, block-breaking explosions.
 * Each method works in the player's WorldServer, so players passed in must live on the server
 * side. The event methods (dap, dapWhiff, grabbed, yeeted, caught and the rest) compose the
 * small primitives bar, chat, sound, particles, push and shockwave. Direction and distance math
 * comes from Geometry, and radii, flags and durations are read from Config at call time. The class
 * holds no state of its own.
 */
package com.solvavel.nzengua;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.network.play.server.SPacketEntityVelocity;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;

/**
 * Every bit of feedback nzengua produces: particles, sounds, action-bar
 * status, knockback and shockwaves.
 */
public final class Effects {
    private Effects() {
    }

    /** Line in the player's action bar (the little text above the hotbar). */
    public static void bar(EntityPlayerMP p, TextFormatting color, String text) {
        p.func_146105_b(new TextComponentString(color + text), true);
    }

    /** Persistent chat line, tagged so players know it came from a mod. */
    public static void chat(EntityPlayerMP p, String text) {
        p.func_145747_a(new TextComponentString(
                TextFormatting.GRAY + "[nzengua] " + TextFormatting.RESET + text));
    }

    /** Normal Minecraft sound at a world position. */
    public static void sound(WorldServer w, double x, double y, double z, SoundEvent s, float vol, float pitch) {
        w.func_184148_a(null, x, y, z, s, SoundCategory.PLAYERS, vol, pitch);
    }

    /** A burst of particles around a point. */
    public static void particles(WorldServer w, EnumParticleTypes t, double x, double y, double z,
            int n, double spread, double speed) {
        // The single spread value is used for the x, y and z offsets, so every burst is a
        // cube-shaped scatter, and speed is the last argument.
        w.func_175739_a(t, x, y, z, n, spread, spread, spread, speed);
    }

    /** Shove a player AND send them the velocity packet so it actually happens. */
    public static void push(EntityPlayerMP p, double vx, double vy, double vz) {
        // Velocity is added to whatever the player already has rather than replacing it, so a push
        // while running or falling stacks with that motion.
        p.field_70159_w += vx;
        p.field_70181_x += vy;
        p.field_70179_y += vz;
        p.field_70133_I = true; // velocityChanged -> server pushes the new velocity
        // The client moves its own player, so without sending the new velocity to this player's
        // own connection the server-side change would not be felt.
        p.field_71135_a.func_147359_a(new SPacketEntityVelocity(p));
    }

    /**
     * Explosion-style knockback in a radius: every living thing that isn't a
     * player is tossed outward, falling off linearly toward the edge. It never
     * breaks blocks or deals damage by itself.
     */
    public static void shockwave(WorldServer w, double x, double y, double z,
            double radius, double power, boolean ignite) {
        // The entity query uses a cube of half-width radius; the distance check further down trims
        // it to a sphere.
        AxisAlignedBB box = new AxisAlignedBB(
                x - radius, y - radius, z - radius, x + radius, y + radius, z + radius);
        for (EntityLivingBase e : w.func_72872_a(EntityLivingBase.class, box)) {
            if (e instanceof EntityPlayer)
                continue; // players are left alone.
            double d = Geometry.distance(x, y, z, e.field_70165_t, e.field_70163_u, e.field_70161_v);
            // Entities in the cube's corners, farther than radius, are skipped, which also keeps f
            // from going negative.
            if (d > radius)
                continue;
            // Direction is horizontal only, from the centre toward the entity; an entity exactly
            // on the centre is pushed along +x.
            double[] dir = Geometry.away(x, z, e.field_70165_t, e.field_70161_v);
            // Linear falloff: with radius 4 and power 2, an entity 1 block away gets f = 2 × (1 −
            // 0.25) = 1.5, so 1.5 outward and 0.45 upward; at exactly the edge f is 0.
            double f = power * (1.0 - d / radius);
            e.func_70024_g(dir[0] * f, 0.3 * f, dir[1] * f); // func_70024_g = addVelocity.
            // Flags the mob so its new velocity is sent on; players never reach this line because
            // they are skipped above.
            e.field_70133_I = true;
            if (ignite && e instanceof IMob)
                e.func_70015_d(5); // mobs get lit up, not players.
        }
    }

    // ---- per-dap flavour ------------------------------------------------

    /** Little sparkle in front of a charging player so the charge is readable. */
    public static void dapCharging(EntityPlayerMP p, boolean fireArmed) {
        WorldServer w = p.func_71121_q();
        // Pitch is forced to 0, so the sparkle sits half a block ahead horizontally and one block
        // up even when the player looks up or down.
        double[] l = Geometry.look(p.field_70177_z, 0);
        double x = p.field_70165_t + l[0] * 0.5;
        double y = p.field_70163_u + 1.0;
        double z = p.field_70161_v + l[2] * 0.5;
        particles(w, fireArmed ? EnumParticleTypes.FLAME : EnumParticleTypes.CRIT,
                x, y, z, 2, 0.1, 0.02);
    }

    /** The one-sided part: you can see who offered and who needs to accept. */
    public static void dapOffered(EntityPlayerMP p) {
        p.func_184609_a(EnumHand.MAIN_HAND); // swing arm, like wanting to dap.
    }

    /**
     * A failed/cancelled gesture. No knockback — only a little smoke puff at
     * the player's chest height and a soft sound, plus the reason on the
     * action bar.
     */
    public static void dapWhiff(EntityPlayerMP p, String why) {
        WorldServer w = p.func_71121_q();
        particles(w, EnumParticleTypes.SMOKE_NORMAL, p.field_70165_t, p.field_70163_u + 1.0,
                p.field_70161_v, 6, 0.2, 0.01);
        sound(w, p.field_70165_t, p.field_70163_u, p.field_70161_v,
                SoundEvents.field_187733_dX, 0.6f, 0.7f);
        bar(p, TextFormatting.GRAY, why);
    }

    /** Everything that happens the instant a dap connects. */
    public static void dap(EntityPlayerMP a, EntityPlayerMP b, int tier, boolean perfect, boolean perfectLegendary, Dap.Tuning t) {
        WorldServer w = a.func_71121_q();
        // Effects are centred on the midpoint between the two players, raised 1.1 blocks above
        // their averaged foot height.
        double x = (a.field_70165_t + b.field_70165_t) / 2.0;
        double y = (a.field_70163_u + b.field_70163_u) / 2.0 + 1.1;
        double z = (a.field_70161_v + b.field_70161_v) / 2.0;

        // ---- knockback: equal and opposite, pushing the two players apart.
        double kb = Dap.knockback(tier, t);
        double[] ab = Geometry.away(a.field_70165_t, a.field_70161_v, b.field_70165_t, b.field_70161_v);
        // ab points from a toward b, so negating it sends a away from b while b is sent along ab,
        // away from a; for a at (0,0) and b at (3,4), ab is (0.6, 0.8). Both get the same upward
        // lift of 0.12 × kb.
        push(a, -ab[0] * kb, 0.12 * kb, -ab[1] * kb);
        push(b, ab[0] * kb, 0.12 * kb, ab[1] * kb);

        a.func_184609_a(EnumHand.MAIN_HAND); // swing arm — visual "dap".
        b.func_184609_a(EnumHand.MAIN_HAND);

        // The PERFECT suffix is only shown for tier 2 and up; a legendary result further down
        // replaces the whole label.
        String label = Dap.label(tier) + (perfect && tier >= Dap.NICE ? " — PERFECT" : "");

        // ---- the visual / audio ladder, bad dap and up.
        switch (tier) {
            // Tier 0 shows its own bar text and returns, so the explosion check, the legendary
            // block and the final labelled bar below are never reached for it.
            case Dap.BAD: // bad dap: a limp fizzle, not a celebration.
                particles(w, EnumParticleTypes.SMOKE_NORMAL, x, y, z, 5, 0.15, 0.01);
                sound(w, x, y, z, SoundEvents.field_187747_eB, 0.5f, 1.5f);
                sound(w, x, y, z, SoundEvents.field_187733_dX, 0.9f, 1.1f);
                bar(a, TextFormatting.GRAY, "bad dap... neither of you meant it");
                bar(b, TextFormatting.GRAY, "bad dap... neither of you meant it");
                return; // no explosion, no status effects.
            case Dap.WEAK:
                particles(w, EnumParticleTypes.CRIT, x, y, z, 10, 0.3, 0.1);
                sound(w, x, y, z, SoundEvents.field_187733_dX, 0.9f, 1.1f);
                break;
            case Dap.NICE:
                particles(w, EnumParticleTypes.CRIT, x, y, z, 20, 0.3, 0.15);
                particles(w, EnumParticleTypes.ENCHANTMENT_TABLE, x, y, z, 10, 0.2, 0.1);
                sound(w, x, y, z, SoundEvents.field_187721_dT, 1.0f, 1.0f);
                sound(w, x, y, z, SoundEvents.field_189107_dL, 0.6f, 1.2f);
                break;
            case Dap.GREAT:
                particles(w, EnumParticleTypes.EXPLOSION_LARGE, x, y, z, 3, 0.2, 0);
                particles(w, EnumParticleTypes.CRIT, x, y, z, 40, 0.4, 0.12);
                particles(w, EnumParticleTypes.FIREWORKS_SPARK, x, y, z, 50, 0.5, 0.15);
                sound(w, x, y, z, SoundEvents.field_187539_bB, 0.8f, 1.2f);
                sound(w, x, y, z, SoundEvents.field_187619_bk, 1.2f, 1.0f);
                shockwave(w, x, y, z, Config.dapShockwaveRadius, 1.2, false);
                break;
            case Dap.LEGENDARY:
                particles(w, EnumParticleTypes.EXPLOSION_HUGE, x, y, z, 2, 1.0, 0);
                particles(w, EnumParticleTypes.FIREWORKS_SPARK, x, y, z, 80, 1.5, 0.3);
                particles(w, EnumParticleTypes.END_ROD, x, y, z, 30, 1.0, 0.2);
                sound(w, x, y, z, SoundEvents.field_187539_bB, 1.5f, 0.8f);
                sound(w, x, y, z, SoundEvents.field_187625_bm, 1.5f, 1.0f);
                sound(w, x, y, z, SoundEvents.field_187802_ec, 1.2f, 1.5f);
                shockwave(w, x, y, z, Config.dapShockwaveRadius, 2.0, false);
                break;
            // Any tier outside 0 to 4 lands here. It uses the fire radius, ignites mobs only when
            // Config allows it, and gives both players fire resistance for 200 ticks.
            default: // fire explosion.
                particles(w, EnumParticleTypes.FLAME, x, y, z, 120, 2.0, 0.25);
                particles(w, EnumParticleTypes.LAVA, x, y, z, 20, 1.0, 0.1);
                particles(w, EnumParticleTypes.SMOKE_LARGE, x, y, z, 30, 1.5, 0.08);
                particles(w, EnumParticleTypes.EXPLOSION_HUGE, x, y, z, 2, 1.5, 0);
                sound(w, x, y, z, SoundEvents.field_187539_bB, 2.0f, 0.6f);
                sound(w, x, y, z, SoundEvents.field_187606_E, 1.5f, 0.8f);
                shockwave(w, x, y, z, Config.dapFireRadius, 2.5, Config.dapFireIgnitesMobs);
                a.func_70690_d(new PotionEffect(MobEffects.field_76426_n, 200, 0)); // + fire resistance.
                b.func_70690_d(new PotionEffect(MobEffects.field_76426_n, 200, 0));
                break;
        }

        // Optional: a dap this wild really breaks blocks (explosion radius).
        // See Config.dapExplosionBreaksBlocks.
        if (Config.dapExplosionBreaksBlocks && tier >= Dap.GREAT) {
            // Runs after the switch, so it only comes on top of the tier 3 and higher shockwaves,
            // with strength 3.5 at tier 3 and 6.0 at tier 4 and above.
            w.func_72876_a(null, x, y, z, tier >= Dap.LEGENDARY ? 6.0f : 3.5f, true);
        }

        // A legendary result adds on top of the tier effects already played; it gives both players
        // levitation for the configured tick count and drops any PERFECT suffix from the label.
        if (perfectLegendary) {
            particles(w, EnumParticleTypes.TOTEM, x, y, z, 60, 2.0, 0.4);
            sound(w, x, y, z, SoundEvents.field_194228_if, 2.0f, 1.0f);
            for (EntityPlayerMP p : new EntityPlayerMP[] { a, b })
                p.func_70690_d(new PotionEffect(MobEffects.field_188424_y, Config.dapLegendaryLevitationTicks, 0)); // levitation
            label = "PERFECT LEGENDARY DAP";
        }

        // Colour ladder: tier 4 and above gold, 3 aqua, 2 green, anything else white; tier 0 never
        // gets here.
        TextFormatting color = tier >= Dap.LEGENDARY ? TextFormatting.GOLD
                : tier == Dap.GREAT ? TextFormatting.AQUA
                        : tier == Dap.NICE ? TextFormatting.GREEN : TextFormatting.WHITE;
        // Each player sees the other's name, so the two bars differ only in the partner named.
        bar(a, color, label + " with " + b.func_70005_c_());
        bar(b, color, label + " with " + a.func_70005_c_());
    }

    /** Soft kiss: a few hearts between the two players. */
    public static void kiss(EntityPlayerMP a, EntityPlayerMP b) {
        WorldServer w = a.func_71121_q();
        double x = (a.field_70165_t + b.field_70165_t) / 2.0;
        double y = (a.field_70163_u + b.field_70163_u) / 2.0 + 1.0;
        double z = (a.field_70161_v + b.field_70161_v) / 2.0;
        int n = 1 + w.field_73012_v.nextInt(3); // 1–3 hearts.
        w.func_175739_a(EnumParticleTypes.HEART, x, y, z, n, 0.25, 0.25, 0.25, 0.5);
    }

    // ---- sneak-drag carry ------------------------------------------------

    public static void grabbed(EntityPlayerMP holder, EntityPlayerMP held) {
        // Sound plays at the holder, the puff of cloud at the held player's waist, and each side
        // gets its own instructions on the action bar.
        WorldServer w = holder.func_71121_q();
        sound(w, holder.field_70165_t, holder.field_70163_u, holder.field_70161_v,
                SoundEvents.field_187638_cR, 1.0f, 0.6f);
        particles(w, EnumParticleTypes.CLOUD, held.field_70165_t, held.field_70163_u + 0.5,
                held.field_70161_v, 8, 0.3, 0.05);
        bar(holder, TextFormatting.YELLOW, "you picked up " + held.func_70005_c_()
                + " — sneak to YEET (longer hold = farther)");
        bar(held, TextFormatting.YELLOW, holder.func_70005_c_() + " picked you up — sneak to get down");
    }

    /**
     * Effects play at the held player's position. The holder, the held player and nearby onlookers
     * each get a different line of text.
     */
    public static void yeeted(EntityPlayerMP holder, EntityPlayerMP held, double power) {
        WorldServer w = holder.func_71121_q();
        sound(w, held.field_70165_t, held.field_70163_u, held.field_70161_v,
                SoundEvents.field_187730_dW, 1.0f, 0.6f);
        sound(w, held.field_70165_t, held.field_70163_u, held.field_70161_v,
                SoundEvents.field_187631_bo, 1.2f, 0.8f);
        particles(w, EnumParticleTypes.CLOUD, held.field_70165_t, held.field_70163_u + 0.5,
                held.field_70161_v, 15, 0.4, 0.1);
        particles(w, EnumParticleTypes.SWEEP_ATTACK, held.field_70165_t, held.field_70163_u + 1.0,
                held.field_70161_v, 1, 0, 0);
        // A small tolerance lets a power that was clamped to the maximum still count as full
        // despite floating-point rounding; for example, with a max of 2.0, a power of 1.995 still
        // shows FULL POWER.
        String how = power >= Config.throwMaxPower - 0.01 ? "FULL POWER " : "";
        bar(holder, TextFormatting.GOLD, how + "YEET!");
        bar(held, TextFormatting.GOLD, "YEEEEET");
        // tell every other player within 24 blocks.
        for (EntityPlayerMP e : w.func_72872_a(EntityPlayerMP.class,
                new AxisAlignedBB(held.field_70165_t - 24, held.field_70163_u - 24, held.field_70161_v - 24,
                        held.field_70165_t + 24, held.field_70163_u + 24, held.field_70161_v + 24))) {
            // The search covers a 48-block cube centred on the held player, and the two
            // participants are excluded because they already got their own lines.
            if (e != holder && e != held)
                bar(e, TextFormatting.GOLD,
                        holder.func_70005_c_() + " yeeted " + held.func_70005_c_());
        }
    }

    /**
     * Hearts burst above the falling player's head and a cloud near their feet; both players are
     * told the catch worked.
     */
    public static void caught(EntityPlayerMP catcher, EntityPlayerMP falling) {
        WorldServer w = catcher.func_71121_q();
        particles(w, EnumParticleTypes.HEART, falling.field_70165_t, falling.field_70163_u + 1.5,
                falling.field_70161_v, 4, 0.4, 0.3);
        particles(w, EnumParticleTypes.CLOUD, falling.field_70165_t, falling.field_70163_u + 0.3,
                falling.field_70161_v, 10, 0.4, 0.05);
        sound(w, falling.field_70165_t, falling.field_70163_u, falling.field_70161_v,
                SoundEvents.field_187802_ec, 1.0f, 1.6f);
        bar(catcher, TextFormatting.GREEN, "nice catch! " + falling.func_70005_c_() + " is fine");
        bar(falling, TextFormatting.GREEN, catcher.func_70005_c_() + " caught you");
    }
}
