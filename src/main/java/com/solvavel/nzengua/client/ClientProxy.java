/*
 * Client proxy that registers the dap (default G) and ready (default V) keys and the ClientHandler
 * during preInit. It marks the server as having the mod when the hello arrives.
 */
package com.solvavel.nzengua.client;

import com.solvavel.nzengua.CommonProxy;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import org.lwjgl.input.Keyboard;

@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy {

    /**
     * These stay null until preInit, and the handler that reads them is registered only after they
     * are set.
     */
    public static KeyBinding KEY_DAP;
    public static KeyBinding KEY_READY;

    @Override
    public void preInit() {
        KEY_DAP = new KeyBinding("key.nzengua.dap", Keyboard.KEY_G, "key.categories.nzengua");
        KEY_READY = new KeyBinding("key.nzengua.ready", Keyboard.KEY_V, "key.categories.nzengua");
        ClientRegistry.registerKeyBinding(KEY_DAP);
        ClientRegistry.registerKeyBinding(KEY_READY);
        MinecraftForge.EVENT_BUS.register(new ClientHandler());
    }

    @Override
    public void onServerHello() {
        // This flag gates all of ClientHandler's key messages.
        ClientState.serverHasMod = true;
    }
}
