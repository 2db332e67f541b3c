/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** The entity's motion as it was when the packet was made. */
public class SPacketEntityVelocity {
    private final String name;
    private final double x, y, z;

    public SPacketEntityVelocity(Entity e) {
        name = e.func_70005_c_();
        x = e.field_70159_w;
        y = e.field_70181_x;
        z = e.field_70179_y;
    }

    @Override public String toString() {
        return "velocity of " + name + " " + World.at(x, y, z);
    }
}
