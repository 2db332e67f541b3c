/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraftforge.fml.common.network.handshake;

import java.util.Map;

import net.minecraft.network.NetworkManager;

public class NetworkDispatcher {
    private final Map<String, String> modList;

    public NetworkDispatcher(Map<String, String> modList) {
        this.modList = modList;
    }

    public static NetworkDispatcher get(NetworkManager manager) {
        return manager.dispatcher;
    }

    /** Mod id to version, as the client listed them at the handshake; empty for a vanilla client. */
    public Map<String, String> getModList() {
        return modList;
    }
}
