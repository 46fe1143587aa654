/*
 * Answers PlaceholderAPI requests for a player by mapping each identifier to bank stats, interest
 * settings, level data, balance or fees. Values come from PlayerData, from config through
 * Araclar.getvalue or ConfigManager, and from static fields on EnderBank that reloadCfgs
 * refreshes. A null player gets an empty string, and an unknown identifier gets null.
 */
package com.zallaza.enderbank.utils;

import com.zallaza.enderbank.EnderBank;
import com.zallaza.enderbank.handlers.LevelHandler;

import java.text.NumberFormat;
import java.util.Objects;

import me.clip.placeholderapi.PlaceholderHook;

import org.bukkit.entity.Player;

public class Placeholders extends PlaceholderHook {



    public String onPlaceholderRequest(Player p,String identifier)
    {
        if (p == null){
            return "";
        }

        switch (identifier)
        {
            case "para_yatirma":
                return String.valueOf(playerData.getStats(p, "Para-Yatirma"));
            case "para_cekme":
                return String.valueOf(playerData.getStats(p, "Para-Cekme"));
            case "total_yatirma":
                return String.valueOf(playerData.getStats(p, "Total-Yatirma"));
            case "total_cekme":
                return String.valueOf(playerData.getStats(p, "Total-Cekme"));
            case "faiz":
                // Returns the raw config value; getvalue throws when the key is missing.
                return String.valueOf(araclar.getvalue("config.yml","Faiz.Yuzde"));
            case "faiz_sure":
                return String.valueOf(araclar.getvalue("config.yml","Faiz.Sure"));
            case "faiz_birimli":
                return (araclar.getvalue("config.yml","Faiz.Yuzde")+"%");
            case "faiz_miktar":
                // Estimates interest as a whole-number percentage of the balance, truncating at
                // both steps. With faizyuzdesi at 5 and a balance of 12345.9, longValue gives
                // 12345, and 5*12345/100 gives 617. If maxinterest were 500, that 617 would be
                // capped to 500.
                Double bankbalance = playerData.getbankbalance(p);
                int yuzde = EnderBank.faizyuzdesi;
                long suanki = bankbalance.longValue();
                Long interest = (yuzde*suanki)/100;
                if (interest> EnderBank.maxinterest) {
                    interest= EnderBank.maxinterest;
                }
                return String.valueOf(interest);
            case "level":
                return levelHandler.getLevel(p).toString();
            case "level_limit":
                // NumberFormat rounds the limit to a whole number and adds grouping for the
                // default locale.
                return NumberFormat.getIntegerInstance().format(ConfigManager.get("config.yml").getLong("Level.Levels."+levelHandler.getLevel(p)+".Limit"));
            case "level_bedel":
                // Shows the cost of the next level: at level 2 it reads Level.Levels.3.Bedel, and
                // it returns 0 when that entry does not exist.
                int level = levelHandler.getLevel(p)+1;
                if(Objects.requireNonNull(ConfigManager.get("config.yml")).get("Level.Levels." + level +".Bedel")==null){
                    return "0";
                }else{
                    return NumberFormat.getIntegerInstance().format(ConfigManager.get("config.yml").getLong("Level.Levels."+level+".Bedel"));
                }
            case "bakiye":
                return NumberFormat.getIntegerInstance().format(playerData.getbankbalance(p));
            case "komisyon_yatirma":
                return NumberFormat.getIntegerInstance().format(EnderBank.depositfee);
            case "komisyon_cekme":
                return NumberFormat.getIntegerInstance().format(EnderBank.withdrawfee);

            // Any identifier not listed above yields null.
            default:
                return null;
        }
    }
    /**
     * Each Placeholders instance creates its own helper objects once, and that Araclar in turn
     * creates its own LevelHandler.
     */
    PlayerData playerData= new PlayerData();
    Araclar araclar= new Araclar();
    LevelHandler levelHandler = new LevelHandler();
}
