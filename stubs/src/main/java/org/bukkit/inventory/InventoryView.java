// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** What a player has open: a menu on top of the player's own inventory. */
public abstract class InventoryView {
    public abstract Inventory getTopInventory();

    public abstract HumanEntity getPlayer();
}
