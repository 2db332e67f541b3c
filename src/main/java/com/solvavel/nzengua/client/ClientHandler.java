/*
 * Polls the two keys at the end of each client tick and reports to the server. The dap key becomes
 * edge-triggered start and stop messages, and each ready-key press becomes one message. Nothing is
 * sent until the server's hello sets ClientState.serverHasMod. Losing the player or disconnecting
 * resets ClientState. The overlay draws its bar from chargeStartMs, which is recorded on the press
 * edge.
 */
package com.solvavel.nzengua.client;

import com.solvavel.nzengua.Net;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client side: reports charge key press/release and ready presses to the server, and draws
 * the charge bar.
 */
@SideOnly(Side.CLIENT)
public class ClientHandler {

    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        // With no player, state is reset so a stale flag or charge does not carry into the next
        // world.
        if (mc.field_71439_g == null) {
            ClientState.reset();
            return;
        }
        // Without the server's hello the keys do nothing.
        if (!ClientState.serverHasMod) return;

        boolean down = ClientProxy.KEY_DAP.func_151470_d(); // isKeyDown
        // Messages go out only when the key state changes, not on every tick it is held.
        if (down && !ClientState.charging) {
            ClientState.charging = true;
            // Wall-clock milliseconds drive only the local bar; the server measures the charge from
            // its own ticks.
            ClientState.chargeStartMs = System.currentTimeMillis();
            Net.CH.sendToServer(new Net.MsgCharge(true));
        } else if (!down && ClientState.charging) {
            ClientState.charging = false;
            Net.CH.sendToServer(new Net.MsgCharge(false));
        }

        // Each press of the ready key sends one request.
        while (ClientProxy.KEY_READY.func_151468_f()) {
            Net.CH.sendToServer(new Net.MsgReady());
        }
    }

    @SubscribeEvent
    public void onDisconnect(FMLNetworkEvent.ClientDisconnectionFromServerEvent e) {
        ClientState.reset();
    }

    /** Simple "DAP ||||||...." bar above the hotbar; turns gold when fully charged. */
    @SubscribeEvent
    public void onOverlay(RenderGameOverlayEvent.Post e) {
        // Drawing only after the TEXT element keeps the bar to one draw per frame.
        if (e.getType() != RenderGameOverlayEvent.ElementType.TEXT || !ClientState.charging) return;
        Minecraft mc = Minecraft.func_71410_x();
        long held = System.currentTimeMillis() - ClientState.chargeStartMs;
        // The first 250 ms show nothing and the bar is full at 2000 ms; held 1125 ms gives 875 /
        // 1750 = 0.5, which is 5 bars.
        double frac = Math.max(0, Math.min(1, (held - 250) / 1750.0));
        int bars = (int) Math.round(frac * 10);
        StringBuilder sb = new StringBuilder("DAP ");
        for (int i = 0; i < 10; i++) sb.append(i < bars ? '|' : '.');
        if (frac >= 1.0) sb.append(" FULL");
        String s = sb.toString();
        ScaledResolution res = e.getResolution();
        int x = res.func_78326_a() / 2 - mc.field_71466_p.func_78256_a(s) / 2;
        // The text is centred on its rendered width and sits 59 scaled pixels above the bottom
        // edge.
        int y = res.func_78328_b() - 59;
        mc.field_71466_p.func_175063_a(s, x, y, frac >= 1.0 ? 0xFFD700 : 0xFFFFFF);
    }
}
