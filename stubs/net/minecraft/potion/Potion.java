/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.potion;

public class Potion {
    private final String name;

    public Potion(String name) {
        this.name = name;
    }

    @Override public String toString() {
        return name;
    }
}
