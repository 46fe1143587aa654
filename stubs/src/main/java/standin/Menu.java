// Stand-in Minecraft server for running and testing this plugin; not a real server.
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A chest menu, or a player's own inventory. */
public class Menu implements Inventory {
    final String title;
    private final ItemStack[] items;

    Menu(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    @Override
    public void clear() {
        java.util.Arrays.fill(items, null);
    }
}
