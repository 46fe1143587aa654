/*
 * On each player join, passes the player to PlayerData.implementplayer. A player with one specific
 * name, compared ignoring case, also gets the server, Bukkit and plugin version strings as
 * prefixed messages.
 */
package com.zallaza.enderbank.handlers;

import com.zallaza.enderbank.EnderBank;
import com.zallaza.enderbank.utils.Araclar;
import com.zallaza.enderbank.utils.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinHandler implements Listener {

    @EventHandler
    public void joindata(PlayerJoinEvent e) {
        new PlayerData().implementplayer(e.getPlayer());
        if(e.getPlayer().getName().equalsIgnoreCase("ExampleDev")){
            final Araclar arac = new Araclar();
            arac.prefix(e.getPlayer(),"Bu sunucu senin eklentini kullanıyor!");
            arac.prefix(e.getPlayer(),"Sunucu sürümü: "+Bukkit.getVersion());
            arac.prefix(e.getPlayer(), "Bukkit sürümü: " + Bukkit.getBukkitVersion());
            arac.prefix(e.getPlayer(),"Eklenti sürümü: "+EnderBank.instance.pdf.getVersion());
        }

    }

}
