/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.world;

import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Queue;

import net.minecraft.util.EnumParticleTypes;

/** The server's world; tasks handed to it run on the server thread at the next tick. */
public class WorldServer extends World {
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public WorldServer() {
        super(false);
    }

    public synchronized void func_152344_a(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        Runnable task;
        while ((task = poll()) != null) task.run();
    }

    private synchronized Runnable poll() {
        return tasks.poll();
    }

    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed) {
        System.out.println(String.format(Locale.ROOT, "%d %s particles at %s, spread %.2f, speed %.2f",
            count, type, at(x, y, z), dx, speed));
    }
}
