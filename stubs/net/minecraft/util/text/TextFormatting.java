/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.util.text;

/** Colour codes; each prints as the section sign and its code, which the host strips when printing. */
public enum TextFormatting {
    AQUA('b'), GOLD('6'), GRAY('7'), GREEN('a'), YELLOW('e'), WHITE('f'), RESET('r');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    @Override public String toString() {
        return "\u00a7" + code;
    }
}
