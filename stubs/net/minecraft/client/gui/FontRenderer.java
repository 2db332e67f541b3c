/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.client.gui;

import java.util.Locale;

/** Text on screen: each character is 6 pixels wide; a drawing prints when it differs from the last frame's. */
public class FontRenderer {
    private String last;
    private boolean drawn;

    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    public int func_175063_a(String text, float x, float y, int color) {
        String line = String.format(Locale.ROOT, "screen: \"%s\" at (%.0f, %.0f) in #%06X", text, x, y, color);
        if (!line.equals(last)) System.out.println(line);
        last = line;
        drawn = true;
        return (int) x + func_78256_a(text);
    }

    /** Ends a frame: a frame that drew nothing lets the next drawing print again. */
    public void endFrame() {
        if (!drawn) last = null;
        drawn = false;
    }
}
