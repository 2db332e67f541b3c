/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraftforge.fml.relauncher;

public enum Side { CLIENT, SERVER }
