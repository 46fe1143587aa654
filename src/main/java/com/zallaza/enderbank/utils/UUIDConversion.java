/*
 * Moves name-keyed bank records from playerdata.yml into data.yml keyed by UUID. For each name
 * under Oyuncular it copies the level, the balance and four stats, and it stores that name as
 * PlayerName. If data.yml is not loaded, it returns right after loading playerdata.yml and writes
 * nothing. Otherwise it saves data.yml and reload.yml and prints a completion message in the
 * configured language.
 */
package com.zallaza.enderbank.utils;

import com.zallaza.enderbank.EnderBank;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class UUIDConversion {
    public void convert() {

        //  Load the old playerdata file; stop if data.yml isn't loaded
        ConfigManager.load("playerdata.yml");
        if (!ConfigManager.isFileLoaded("data.yml")) {
            return;
        }

        //  Iterate over the playerdata
        for (String key : ConfigManager.get("playerdata.yml").getConfigurationSection("Oyuncular.").getKeys(false)) {
            //  Player data
            Integer level = ConfigManager.get("playerdata.yml").getInt("Oyuncular."+key+".Level");
            Double bakiye = ConfigManager.get("playerdata.yml").getDouble("Oyuncular."+key+".Banka");
            Integer stats_para_yatirma = ConfigManager.get("playerdata.yml").getInt("Oyuncular."+key+".Stats.Para-Yatirma");
            Integer stats_para_cekme = ConfigManager.get("playerdata.yml").getInt("Oyuncular."+key+".Stats.Para-Cekme");
            Integer stats_total_yatirma = ConfigManager.get("playerdata.yml").getInt("Oyuncular."+key+".Stats.Total-Yatirma");
            Integer stats_total_cekme = ConfigManager.get("playerdata.yml").getInt("Oyuncular."+key+".Stats.Total-Cekme");

            // An online player supplies the UUID directly; otherwise it comes from
            // Bukkit.getOfflinePlayer by the same name. Both branches write identical fields.
            Player player = Bukkit.getPlayerExact(key);
            if (player != null && player.isOnline()) {
                ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".PlayerName", key);
                ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Level", level);
                ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Banka", bakiye);
                ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats.Para-Yatirma", stats_para_yatirma);
                ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats.Para-Cekme", stats_para_cekme);
                ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats.Total-Yatirma", stats_total_yatirma);
                ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats.Total-Cekme", stats_total_cekme);
            } else {
                OfflinePlayer off = Bukkit.getOfflinePlayer(key);
                // PlayerName takes the key from the old file, not a name read back from the
                // server.
                ConfigManager.set("data.yml", "Oyuncular." + off.getUniqueId() + ".PlayerName", key);
                ConfigManager.set("data.yml", "Oyuncular." + off.getUniqueId() + ".Level", level);
                ConfigManager.set("data.yml", "Oyuncular." + off.getUniqueId() + ".Banka", bakiye);
                ConfigManager.set("data.yml", "Oyuncular." + off.getUniqueId() + ".Stats.Para-Yatirma", stats_para_yatirma);
                ConfigManager.set("data.yml", "Oyuncular." + off.getUniqueId() + ".Stats.Para-Cekme", stats_para_cekme);
                ConfigManager.set("data.yml", "Oyuncular." + off.getUniqueId() + ".Stats.Total-Yatirma", stats_total_yatirma);
                ConfigManager.set("data.yml", "Oyuncular." + off.getUniqueId() + ".Stats.Total-Cekme", stats_total_cekme);
            }
        }
        //  Manage files
        ConfigManager.save("data.yml");
        ConfigManager.save("reload.yml");

        new Araclar().nonprefix(EnderBank.lang.equals("en") ? "Conversion completed! Please double check your data.yml to make sure conversion made successfully." : "Dönüşüm tamamlandı! Lütfen başarılı olup olmadığını tekrardan data.yml dosyasından kontrol edin.");
    }
}
