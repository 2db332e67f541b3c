/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/** Anything in a world: place, look, motion, riding; each change the mod makes prints one line. */
public abstract class Entity implements ICommandSender {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public float field_70177_z, field_70125_A;
    public double field_70159_w, field_70181_x, field_70179_y;
    public boolean field_70133_I;
    public float field_70143_R;

    private final String name;
    private final UUID id;
    private boolean sneaking, sprinting;
    private Entity riding;
    private final List<Entity> passengers = new ArrayList<>();

    protected Entity(World world, String name, UUID id) {
        this.field_70170_p = world;
        this.name = name;
        this.id = id;
    }

    public UUID func_110124_au() {
        return id;
    }

    @Override public String func_70005_c_() {
        return name;
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    public void setSneaking(boolean on) {
        sneaking = on;
    }

    public boolean func_70051_ag() {
        return sprinting;
    }

    public void setSprinting(boolean on) {
        sprinting = on;
    }

    public Entity func_184187_bx() {
        return riding;
    }

    public List<Entity> func_184188_bt() {
        return passengers;
    }

    public boolean func_184218_aH() {
        return riding != null;
    }

    /** Start riding {@code mount}; refused when riding already or when it is this entity. */
    public boolean func_184205_a(Entity mount, boolean force) {
        // Refuses a rider that already rides, where the game dismounts it first; force is ignored
        // here.
        if (mount == this || riding != null) return false;
        riding = mount;
        mount.passengers.add(this);
        System.out.println(name + " rides " + mount.name);
        return true;
    }

    public void func_184210_p() {
        if (riding == null) return;
        System.out.println(name + " gets off " + riding.name);
        riding.passengers.remove(this);
        riding = null;
    }

    /**
     * Unlike the game, this does not mark the entity as airborne.
     */
    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x;
        field_70181_x += y;
        field_70179_y += z;
        System.out.println(name + " is pushed by " + World.at(x, y, z));
    }

    public void func_70015_d(int seconds) {
        // Only prints; the game sets the entity burning.
        System.out.println(name + " is set on fire for " + seconds + " s");
    }

    @Override public void func_145747_a(TextComponentString message) {
    }

    @Override public boolean func_70003_b(int level, String commandName) {
        return false;
    }
}
