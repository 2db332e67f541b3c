/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketEntityVelocity;

public class NetHandlerPlayServer {
    public final EntityPlayerMP field_147369_b;
    public final NetworkManager field_147371_a;

    public NetHandlerPlayServer(EntityPlayerMP player, NetworkManager manager) {
        field_147369_b = player;
        field_147371_a = manager;
    }

    public void func_147359_a(SPacketEntityVelocity packet) {
        System.out.println(field_147369_b.func_70005_c_() + " is sent " + packet);
    }
}
