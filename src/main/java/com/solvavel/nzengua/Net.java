/*
 * Defines the mod's single network channel and its three messages. The dap key press and release
 * and the yeet-ready signal go from client to server, and a hello goes from server to client. init
 * registers them with discriminators 0, 1 and 2, so it must run before any message is sent. The
 * server handlers wrap Gestures.keyCharge or Yeet.ready in a lambda handed off from the handler,
 * and clientHasMod decides whether the hello is sent at all.
 */
package com.solvavel.nzengua;

import io.netty.buffer.ByteBuf;

import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.handshake.NetworkDispatcher;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/** All client<->server traffic on one simple channel. */
public final class Net {

    /**
     * Channel named after the mod id; every message and handler in the mod shares this one
     * instance.
     */
    public static final SimpleNetworkWrapper CH = NetworkRegistry.INSTANCE.newSimpleChannel("nzengua");

    private Net() {}

    public static void init() {
        // The discriminator numbers and sides must match on client and server; a pair with
        // different numbering would misread each other's messages.
        CH.registerMessage(MsgCharge.Handler.class, MsgCharge.class, 0, Side.SERVER);
        CH.registerMessage(MsgReady.Handler.class, MsgReady.class, 1, Side.SERVER);
        CH.registerMessage(MsgHello.Handler.class, MsgHello.class, 2, Side.CLIENT);
    }

    /** Whether this server-side player runs the nzengua client mod, judged from the handshake mod list. */
    public static boolean clientHasMod(EntityPlayerMP player) {
        // Any failure while reading the handshake data counts as not having the mod, so the check
        // never throws into the login handler.
        try {
            NetworkDispatcher d = NetworkDispatcher.get(player.field_71135_a.field_147371_a);
            if (d == null) return false;
            Map<String, String> mods = d.getModList();
            // Membership is by mod id only; the listed version is not compared.
            return mods != null && mods.containsKey(Nzengua.MODID);
        } catch (Throwable t) {
            return false;
        }
    }

    /** Client -> server: the dap key went down or came up. */
    public static class MsgCharge implements IMessage {
        /**
         * true for key down and false for key up; keyCharge ignores a release when no charge is
         * running.
         */
        public boolean start;

        /**
         * The no-argument constructor lets the framework create the message before fromBytes fills
         * it.
         */
        public MsgCharge() {}

        public MsgCharge(boolean start) {
            this.start = start;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            // Read and write order must mirror each other: exactly one boolean each way.
            start = buf.readBoolean();
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeBoolean(start);
        }

        public static class Handler implements IMessageHandler<MsgCharge, IMessage> {
            @Override
            public IMessage onMessage(MsgCharge msg, MessageContext ctx) {
                // The acting player comes from the connection, not from the payload, which carries
                // only the boolean.
                EntityPlayerMP p = ctx.getServerHandler().field_147369_b;
                p.func_71121_q().func_152344_a(() -> Gestures.keyCharge(p, msg.start));
                return null;
            }
        }
    }

    /** Client -> server: the player signals they are ready to be yeeted. */
    public static class MsgReady implements IMessage {
        /**
         * Empty payload: the message type alone carries the signal.
         */
        public MsgReady() {}

        @Override
        public void fromBytes(ByteBuf buf) {}

        @Override
        public void toBytes(ByteBuf buf) {}

        public static class Handler implements IMessageHandler<MsgReady, IMessage> {
            @Override
            public IMessage onMessage(MsgReady msg, MessageContext ctx) {
                EntityPlayerMP p = ctx.getServerHandler().field_147369_b;
                p.func_71121_q().func_152344_a(() -> Yeet.ready(p));
                return null;
            }
        }
    }

    /** Server -> client: capability announcement, sent at login. */
    public static class MsgHello implements IMessage {
        public MsgHello() {}

        @Override
        public void fromBytes(ByteBuf buf) {}

        @Override
        public void toBytes(ByteBuf buf) {}

        public static class Handler implements IMessageHandler<MsgHello, IMessage> {
            @Override
            public IMessage onMessage(MsgHello msg, MessageContext ctx) {
                // Runs on the client; what the hello enables is left to the proxy.
                Nzengua.proxy.onServerHello();
                return null;
            }
        }
    }
}
