/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    protected EntityPlayer(World world, String name) {
        super(world, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    /** A message in the action bar when {@code actionBar}, else in chat. */
    public abstract void func_146105_b(TextComponentString message, boolean actionBar);
}
