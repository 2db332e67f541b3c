/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.player.EntityPlayer;

/** The game client of this process; there is none on a server alone. */
public class Minecraft {
    private static Minecraft instance;

    /** The local player, null while the client is in no world. */
    public EntityPlayer field_71439_g;
    public final FontRenderer field_71466_p = new FontRenderer();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }
}
