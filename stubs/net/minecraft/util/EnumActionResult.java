/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.util;

public enum EnumActionResult { SUCCESS, PASS, FAIL }
