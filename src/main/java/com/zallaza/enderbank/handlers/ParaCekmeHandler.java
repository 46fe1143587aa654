/*
 * Handles a withdrawal in two steps. startCekme marks the player by name in the static cekme map
 * and prompts them, by chat message when EnderBank.compatible is set and by title otherwise.
 * cekmegirisimi then takes that player's next chat line as the amount and removes it through
 * playerData.removebankbalance. The map is static so every handler instance shares it, and
 * concurrent because the chat event may run off the main thread.
 */
package com.zallaza.enderbank.handlers;

import com.zallaza.enderbank.EnderBank;
import com.zallaza.enderbank.utils.Araclar;
import com.zallaza.enderbank.utils.PlayerData;

import java.text.NumberFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ParaCekmeHandler implements Listener {

    PlayerData playerData = new PlayerData();
    Araclar araclar = new Araclar();
    /**
     * Keyed by player name; startCekme stores the value lul, which the two-argument remove below
     * matches.
     */
    public static Map<String, String> cekme = new ConcurrentHashMap<>();

    public void startCekme(Player p) {
        cekme.put(p.getName(), "lul");
        p.closeInventory();
        if (EnderBank.compatible) {
            araclar.prefix(p, araclar.color(araclar.getvalue("config.yml", "Message.Cekme").toString()));
        } else {
            // Sure is given in seconds and multiplied by 20 to get ticks for the stay time;
            // Fade-In and Fade-Out are passed unchanged. Sure 3 keeps the title up for 60 ticks.
            p.sendTitle(araclar.color(araclar.getvalue("config.yml", "Title.Cekme.Baslik").toString()), araclar.color(araclar.getvalue("config.yml", "Title.Cekme.Aciklama").toString()),
                    Integer.parseInt(araclar.getvalue("config.yml", "Title.Cekme.Fade-In").toString()),
                    Integer.parseInt(araclar.getvalue("config.yml", "Title.Cekme.Sure").toString()) * 20,
                    Integer.parseInt(araclar.getvalue("config.yml", "Title.Cekme.Fade-Out").toString()));
        }
    }

    @EventHandler
    public void cekmegirisimi(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();
        if (cekme.containsKey(p.getName())) {
            // The mark is removed before parsing, so one chat line uses up the request even when
            // it is invalid; cancelling keeps the amount out of public chat.
            cekme.remove(p.getName(), "lul");
            e.setCancelled(true);
            try {
                // Double.parseDouble accepts forms such as NaN or 1e3; NaN is rejected here, and
                // unparseable text goes to the catch.
                if (Double.isNaN(Double.parseDouble(e.getMessage())))
                    araclar.prefix(e.getPlayer(), araclar.getvalue("messages.yml", "Cekme.Illegal-Yazi").toString());
                else {
                    double miktar = Double.parseDouble(e.getMessage());
                    // The amount must be above zero and at most the bank balance; zero, negative
                    // and too-large amounts all get the Negatif-Sayi message.
                    if (miktar > 0 && miktar <= playerData.getbankbalance(p)) {
                        if (playerData.removebankbalance(p, miktar)) {
                            // withfee is used for the message only: 1000 with withdrawfee 5 shows
                            // 950, rounded to a whole number and grouped by NumberFormat.
                            Double withfee = miktar - ((miktar * EnderBank.withdrawfee) / 100);
                            araclar.prefix(e.getPlayer(), araclar.getvalue("messages.yml", "Cekme.Sonuc.Basarili").toString().replace("%para%",
                                    NumberFormat.getIntegerInstance().format(withfee)));
                        } else
                            araclar.prefix(e.getPlayer(), araclar.getvalue("messages.yml", "Cekme.Sonuc.Basarisiz").toString());
                    } else
                        araclar.prefix(e.getPlayer(), araclar.getvalue("messages.yml", "Cekme.Negatif-Sayi").toString());
                }
            } catch (NumberFormatException ext) {
                araclar.prefix(e.getPlayer(), araclar.getvalue("messages.yml", "Cekme.Illegal-Yazi").toString());
            }

        }
    }

}
