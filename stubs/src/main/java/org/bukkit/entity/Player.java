// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, OfflinePlayer, CommandSender {
    void updateInventory();

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
