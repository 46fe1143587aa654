// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.inventory;

public interface Inventory {
    int getSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack item);

    void clear();
}
