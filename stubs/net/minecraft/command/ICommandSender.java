/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.command;

import net.minecraft.util.text.TextComponentString;

public interface ICommandSender {
    String func_70005_c_();

    void func_145747_a(TextComponentString message);

    /** Whether this sender's permission level reaches {@code level}. */
    boolean func_70003_b(int level, String commandName);
}
