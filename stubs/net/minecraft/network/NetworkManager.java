/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.network;

import java.util.Map;

import net.minecraftforge.fml.common.network.handshake.NetworkDispatcher;

/** One player's connection, carrying what its handshake said. */
public class NetworkManager {
    public final NetworkDispatcher dispatcher;

    public NetworkManager(Map<String, String> modList) {
        dispatcher = new NetworkDispatcher(modList);
    }
}
