/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.util;

public enum EnumParticleTypes {
    CLOUD, CRIT, FLAME, SMOKE_NORMAL, SMOKE_LARGE, ENCHANTMENT_TABLE, EXPLOSION_LARGE, EXPLOSION_HUGE,
    FIREWORKS_SPARK, END_ROD, LAVA, TOTEM, HEART, SWEEP_ATTACK
}
