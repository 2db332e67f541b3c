/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.util;

/** A sound, known here by the name of the field that holds it. */
public class SoundEvent {
    private final String name;

    public SoundEvent(String name) {
        this.name = name;
    }

    @Override public String toString() {
        return name;
    }
}
