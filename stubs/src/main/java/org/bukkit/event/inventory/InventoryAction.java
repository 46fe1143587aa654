// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.event.inventory;

public enum InventoryAction {
    NOTHING, PICKUP_ALL, COLLECT_TO_CURSOR, MOVE_TO_OTHER_INVENTORY
}
