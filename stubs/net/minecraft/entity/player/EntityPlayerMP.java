/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.WorldServer;

/** A player on the server; what they are told prints as "NAME chat: ..." or "NAME bar: ...". */
public class EntityPlayerMP extends EntityPlayer {
    public final NetHandlerPlayServer field_71135_a;
    /** 4 for an op, 0 for everyone else. */
    public int permissionLevel;

    public EntityPlayerMP(WorldServer world, String name, NetworkManager connection) {
        super(world, name);
        field_71135_a = new NetHandlerPlayServer(this, connection);
    }

    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }

    @Override public void func_145747_a(TextComponentString message) {
        func_146105_b(message, false);
    }

    @Override public void func_146105_b(TextComponentString message, boolean actionBar) {
        System.out.println(func_70005_c_() + (actionBar ? " bar: " : " chat: ") + message.plain());
    }

    @Override public boolean func_70003_b(int level, String commandName) {
        return level <= permissionLevel;
    }
}
