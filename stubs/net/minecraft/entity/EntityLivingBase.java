/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private ItemStack mainHand = ItemStack.field_190927_a;

    protected EntityLivingBase(World world, String name, UUID id) {
        super(world, name, id);
    }

    public ItemStack func_184614_ca() {
        return mainHand;
    }

    public void setHeldItemMainhand(ItemStack stack) {
        mainHand = stack;
    }

    /**
     * Only prints; the game adds the effect to the entity.
     */
    public void func_70690_d(PotionEffect effect) {
        System.out.println(func_70005_c_() + " gets " + effect.potion + " for " + effect.duration + " ticks");
    }

    public void func_184609_a(EnumHand hand) {
        System.out.println(func_70005_c_() + " swings " + hand);
    }
}
