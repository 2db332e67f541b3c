/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.item;

/** What a player holds: an item's name, or nothing. */
public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null);

    private final String item;

    public ItemStack(String item) {
        this.item = item;
    }

    public boolean func_190926_b() {
        return item == null;
    }
}
