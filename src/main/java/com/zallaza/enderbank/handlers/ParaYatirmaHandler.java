/*
 * Handles a deposit in two steps. startYatirma marks the player by name in the static yatirma map
 * and prompts them, by chat message or by title depending on EnderBank.compatible. yatirmagirisimi
 * then takes that player's next chat line as the amount. It checks the amount against the limit
 * for the player's level from LevelHandler, then against their economy balance, before calling
 * playerData.addbankbalance.
 */
package com.zallaza.enderbank.handlers;

import com.zallaza.enderbank.EnderBank;
import com.zallaza.enderbank.utils.Araclar;
import com.zallaza.enderbank.utils.ConfigManager;
import com.zallaza.enderbank.utils.PlayerData;

import java.text.NumberFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ParaYatirmaHandler implements Listener {

    PlayerData playerData = new PlayerData();
    Araclar araclar = new Araclar();
    /**
     * Keyed by player name, static and concurrent so that menu clicks and the chat event share it;
     * startYatirma stores lul, which the two-argument remove matches.
     */
    public static Map<String, String> yatirma = new ConcurrentHashMap<>();

    public void startYatirma(Player p) {
        yatirma.put(p.getName(), "lul");
        p.closeInventory();
        if (EnderBank.compatible) {
            araclar.prefix(p, araclar.color(araclar.getvalue("config.yml", "Message.Yatirma").toString()));
        } else {
            // Sure is multiplied by 20 to turn seconds into ticks, while the fade values go
            // through unchanged; Sure 2 gives a 40-tick stay.
            p.sendTitle(araclar.color(araclar.getvalue("config.yml", "Title.Yatirma.Baslik").toString()), araclar.color(araclar.getvalue("config.yml", "Title.Yatirma.Aciklama").toString()),
                    Integer.parseInt(araclar.getvalue("config.yml", "Title.Yatirma.Fade-In").toString()),
                    Integer.parseInt(araclar.getvalue("config.yml", "Title.Yatirma.Sure").toString()) * 20,
                    Integer.parseInt(araclar.getvalue("config.yml", "Title.Yatirma.Fade-Out").toString()));
        }
    }

    @EventHandler
    public void yatirmagirisimi(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if (yatirma.containsKey(p.getName())) {
            // Removing the mark first means any reply, valid or not, ends the request, and the
            // player must start again from the menu.
            yatirma.remove(p.getName(), "lul");
            e.setCancelled(true);
            try {
                if (Double.isNaN(Double.parseDouble(e.getMessage())))
                    araclar.prefix(e.getPlayer(), araclar.getvalue("messages.yml", "Yatirma.Illegal-Yazi").toString());
                else {
                    double miktar = Double.parseDouble(e.getMessage());
                    LevelHandler levelHandler = new LevelHandler();
                    // Adds the typed amount to the current bank balance: with balance 8000, amount
                    // 3000 and limit 10000, the total 11000 exceeds the limit and the deposit is
                    // refused. A total exactly equal to the limit passes.
                    if ((miktar+playerData.getbankbalance(p)) > levelHandler.getLimit(levelHandler.getLevel(p))) {
                        // The limit in the message is reread as a long and formatted with
                        // grouping, so 10000 shows as 10,000 in an English locale.
                        araclar.prefix(p, araclar.getvalue("messages.yml", "Level.Limit-Asildi").toString().replace("%limit%", NumberFormat.getIntegerInstance().format(
                                ConfigManager.get("config.yml").getLong("Level.Levels." + levelHandler.getLevel(p) + ".Limit")
                        )));
                        // Returns before the balance checks; nothing is added.
                        return;
                    }
                    // The upper bound here is the player's economy balance, not the bank balance;
                    // zero and negative amounts also fail this check.
                    if (miktar > 0 && miktar <= EnderBank.econ.getBalance(p)) {
                        if (playerData.addbankbalance(e.getPlayer(), miktar)) {
                            // withfee feeds the message only: depositing 1000 with depositfee 2
                            // shows 980.
                            Double withfee = miktar - ((miktar * EnderBank.depositfee) / 100);
                            araclar.prefix(e.getPlayer(), araclar.getvalue("messages.yml", "Yatirma.Sonuc.Basarili").toString().replace("%para%", NumberFormat.getIntegerInstance().format(withfee)));
                        } else
                            araclar.prefix(e.getPlayer(), araclar.getvalue("messages.yml", "Yatirma.Sonuc.Basarisiz").toString());
                    } else
                        araclar.prefix(e.getPlayer(), araclar.getvalue("messages.yml", "Yatirma.Negatif-Sayi").toString());
                }
            } catch (NumberFormatException ext) {
                araclar.prefix(e.getPlayer(), araclar.getvalue("messages.yml", "Yatirma.Illegal-Yazi").toString());
            }
        }
    }
}
