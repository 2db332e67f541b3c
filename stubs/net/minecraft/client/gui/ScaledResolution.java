/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** The GUI size of an 854 by 480 window at GUI scale 2. */
public class ScaledResolution {
    public ScaledResolution(Minecraft mc) {
    }

    public int func_78326_a() {
        return 427;
    }

    public int func_78328_b() {
        return 240;
    }
}
