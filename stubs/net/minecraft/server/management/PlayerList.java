/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerList {
    private final List<EntityPlayerMP> players = new ArrayList<>();

    /** The logged-in players. */
    public List<EntityPlayerMP> func_181057_v() {
        return players;
    }
}
