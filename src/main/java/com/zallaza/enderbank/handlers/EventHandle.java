/*
 * Opens a menu when a player right-clicks a Citizens NPC. An NPC matching Citizens.Bank.ID opens
 * MainGUI, one matching Citizens.Upgrade.ID opens LevelGUI, and any other NPC is ignored.
 */
package com.zallaza.enderbank.handlers;

import com.zallaza.enderbank.gui.LevelGUI;
import com.zallaza.enderbank.gui.MainGUI;
import com.zallaza.enderbank.utils.Araclar;

import net.citizensnpcs.api.event.NPCRightClickEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class EventHandle implements Listener {
  @EventHandler
  public void onclick(NPCRightClickEvent e) {
    Integer id = e.getNPC().getId();
    // Both IDs are reread from config.yml on every click. If they are equal, the bank menu wins
    // because it is checked first.
    Integer bankid = Integer.parseInt(new Araclar().getvalue("config.yml", "Citizens.Bank.ID").toString());
    Integer upgradeid = Integer.parseInt(new Araclar().getvalue("config.yml", "Citizens.Upgrade.ID").toString());
    if (id.equals(bankid)) {
      MainGUI.INVENTORY.open(e.getClicker());
    } else if (id.equals(upgradeid)) {
      LevelGUI.INVENTORY.open(e.getClicker());
    }
  }

}
