/*
 * Manages a player's bank level. The current level is read from PlayerData, and the Limit and
 * Bedel values for a level are read from config.yml under Level.Levels.<n>. A player buys the next
 * level with economy money, level 3 is the top, and the new level is written into data.yml.
 */
package com.zallaza.enderbank.handlers;

import com.zallaza.enderbank.EnderBank;
import com.zallaza.enderbank.utils.Araclar;
import com.zallaza.enderbank.utils.ConfigManager;
import com.zallaza.enderbank.utils.PlayerData;

import org.bukkit.entity.Player;

public class LevelHandler {

    PlayerData playerData = new PlayerData();

    public Integer getLevel(Player p) {
        return playerData.getValue(p, "Level");
    }

    /**
     * getLimit and getCost reread config.yml on every call; a non-numeric value throws
     * NumberFormatException.
     */
    public Integer getLimit(Integer i) {
        return Integer.parseInt(new Araclar().getvalue("config.yml", "Level.Levels." + i + ".Limit").toString());
    }

    public Integer getCost(Integer i) {
        return Integer.parseInt(new Araclar().getvalue("config.yml", "Level.Levels." + i + ".Bedel").toString());
    }

    public void upgradeLevel(Player p) {
        Integer playerlevel = getLevel(p);
        p.closeInventory();
        // The cap is fixed at 3 here, whatever levels config.yml defines.
        if (playerlevel.equals(3)) {
            new Araclar().prefix(p, new Araclar().getvalue("messages.yml", "Level.Maksimum-Level").toString());
        } else {
            Integer upgradedlevel = playerlevel + 1;
            Integer levelcost = getCost(upgradedlevel);
            // Example: a level 1 player whose level 2 Bedel is 5000 needs a balance of at least
            // 5000; that amount is withdrawn, then level 2 is stored and playerData.changed() is
            // called.
            if (EnderBank.econ.getBalance(p) >= levelcost) {
                EnderBank.econ.withdrawPlayer(p, levelcost);
                setLevel(p, upgradedlevel);
                playerData.changed();
                new Araclar().prefix(p, new Araclar().getvalue("messages.yml", "Level.Basarili").toString().replace("%level%", upgradedlevel.toString()));
            } else {
                new Araclar().prefix(p, new Araclar().getvalue("messages.yml", "Level.Yetersiz-Para").toString().replace("%ucret%", getCost(upgradedlevel).toString()).replace("%level%", upgradedlevel.toString()));
            }
        }
    }

    private void setLevel(Player p, Integer i) {
        ConfigManager.set("data.yml", "Oyuncular." + p.getUniqueId() + ".Level", i);
    }
}
