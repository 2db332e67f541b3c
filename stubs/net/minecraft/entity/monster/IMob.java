/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.entity.monster;

/** Marks a hostile mob. */
public interface IMob {
}
