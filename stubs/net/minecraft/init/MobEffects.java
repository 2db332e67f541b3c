/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.init;

import net.minecraft.potion.Potion;

/** The two effects the mod gives, named as the mod's comments name them. */
public final class MobEffects {
    public static final Potion field_76426_n = new Potion("fire resistance");
    public static final Potion field_188424_y = new Potion("levitation");

    private MobEffects() {}
}
