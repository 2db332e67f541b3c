/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

/**
 * One channel. A message goes out as its discriminator byte and its toBytes, and is read back with
 * fromBytes and handed to the handler registered for it on the receiving side. Only the local
 * client, Minecraft's player, runs in this process: a message to anyone else prints as a packet.
 */
public class SimpleNetworkWrapper {
    private final String name;
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Integer, Class<?>> handlers = new HashMap<>();
    private final Map<Integer, Side> sides = new HashMap<>();
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        types.put(discriminator, type);
        handlers.put(discriminator, handler);
        sides.put(discriminator, side);
        discriminators.put(type, discriminator);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        ByteBuf buf = encode(message);
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null && mc.field_71439_g == player) {
            receive(buf, new MessageContext(null, Side.CLIENT));
        } else {
            System.out.println(player.func_70005_c_() + " is sent a packet on " + name + ": "
                + buf.readableBytes() + " byte(s) " + ByteBufUtil.hexDump(buf));
        }
    }

    /** From the local client; dropped while it is in no world. */
    public void sendToServer(IMessage message) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || !(mc.field_71439_g instanceof EntityPlayerMP)) return;
        receive(encode(message), new MessageContext(((EntityPlayerMP) mc.field_71439_g).field_71135_a, Side.SERVER));
    }

    private ByteBuf encode(IMessage message) {
        Integer d = discriminators.get(message.getClass());
        if (d == null) throw new IllegalArgumentException("unregistered message " + message.getClass().getName());
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(d);
        message.toBytes(buf);
        return buf;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void receive(ByteBuf buf, MessageContext ctx) {
        int d = buf.readByte();
        if (sides.get(d) != ctx.side) {
            throw new IllegalStateException("message " + d + " on " + name + " is not for the " + ctx.side);
        }
        try {
            IMessage message = types.get(d).getDeclaredConstructor().newInstance();
            message.fromBytes(buf);
            IMessageHandler handler = (IMessageHandler) handlers.get(d).getDeclaredConstructor().newInstance();
            handler.onMessage(message, ctx);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
