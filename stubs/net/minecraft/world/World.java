/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;

public class World {
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final List<Entity> entities = new ArrayList<>();

    public World(boolean remote) {
        field_72995_K = remote;
    }

    public static String at(double x, double y, double z) {
        return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", x, y, z);
    }

    /** Entities of {@code type} whose position lies in {@code box}. */
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            // Tests the position only; the game takes entities whose bounding boxes meet the box,
            // skipping spectators.
            if (type.isInstance(e) && box.contains(e.field_70165_t, e.field_70163_u, e.field_70161_v)) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public void func_184148_a(EntityPlayer except, double x, double y, double z, SoundEvent sound,
                              SoundCategory category, float volume, float pitch) {
        // Only prints, ignoring except and category; the game plays the sound to players.
        System.out.println(String.format(Locale.ROOT, "sound %s at %s, volume %.1f, pitch %.1f",
            sound, at(x, y, z), volume, pitch));
    }

    public void func_72876_a(Entity cause, double x, double y, double z, float strength, boolean breaksBlocks) {
        System.out.println(String.format(Locale.ROOT, "explosion of strength %.1f at %s%s",
            strength, at(x, y, z), breaksBlocks ? ", breaking blocks" : ""));
    }
}
