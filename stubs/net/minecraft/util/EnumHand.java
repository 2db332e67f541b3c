/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.util;

public enum EnumHand { MAIN_HAND, OFF_HAND }
