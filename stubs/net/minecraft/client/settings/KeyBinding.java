/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.client.settings;

public class KeyBinding {
    private final String description;
    private final int keyCode;
    private final String category;
    private boolean down;
    private int presses;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    public String getKeyDescription() {
        return description;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public String getKeyCategory() {
        return category;
    }

    /** The key went down (counting one press) or came up. */
    public void setDown(boolean isDown) {
        if (isDown && !down) presses++;
        down = isDown;
    }

    /** Is the key held now. */
    public boolean func_151470_d() {
        return down;
    }

    /** Takes one press, if any is left. */
    public boolean func_151468_f() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
