/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.util.text;

public class TextComponentString {
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    /** The text without its colour codes, as a player reads it. */
    public String plain() {
        return text.replaceAll("\u00a7.", "");
    }
}
