/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message, Object... args) {
        super(String.format(message, args));
    }
}
