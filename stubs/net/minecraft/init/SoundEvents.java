/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.init;

import net.minecraft.util.SoundEvent;

/** The sounds the mod plays, each named after its field. */
public final class SoundEvents {
    /**
     * Each is a new object here; the game takes these from its sound registry.
     */
    public static final SoundEvent field_187539_bB = new SoundEvent("field_187539_bB");
    public static final SoundEvent field_187606_E = new SoundEvent("field_187606_E");
    public static final SoundEvent field_187619_bk = new SoundEvent("field_187619_bk");
    public static final SoundEvent field_187625_bm = new SoundEvent("field_187625_bm");
    public static final SoundEvent field_187631_bo = new SoundEvent("field_187631_bo");
    public static final SoundEvent field_187638_cR = new SoundEvent("field_187638_cR");
    public static final SoundEvent field_187721_dT = new SoundEvent("field_187721_dT");
    public static final SoundEvent field_187730_dW = new SoundEvent("field_187730_dW");
    public static final SoundEvent field_187733_dX = new SoundEvent("field_187733_dX");
    public static final SoundEvent field_187747_eB = new SoundEvent("field_187747_eB");
    public static final SoundEvent field_187802_ec = new SoundEvent("field_187802_ec");
    public static final SoundEvent field_189107_dL = new SoundEvent("field_189107_dL");
    public static final SoundEvent field_194228_if = new SoundEvent("field_194228_if");

    private SoundEvents() {}
}
