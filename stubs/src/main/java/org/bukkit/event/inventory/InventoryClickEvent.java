// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** A click on a slot of the view's top inventory. */
public class InventoryClickEvent extends InventoryEvent {
    private final int slot;
    private final InventoryAction action;

    public InventoryClickEvent(InventoryView view, int slot, InventoryAction action) {
        super(view);
        this.slot = slot;
        this.action = action;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public Inventory getClickedInventory() {
        return slot >= 0 && slot < getInventory().getSize() ? getInventory() : null;
    }

    public int getSlot() {
        return slot;
    }

    public InventoryAction getAction() {
        return action;
    }
}
