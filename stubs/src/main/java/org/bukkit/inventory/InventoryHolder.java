// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.inventory;

public interface InventoryHolder {
}
