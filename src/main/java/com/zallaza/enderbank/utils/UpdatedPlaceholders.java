/*
 * A PlaceholderAPI expansion, registered as "enderbank", that turns placeholder identifiers into
 * text for one player. A single switch reads stats and balance through PlayerData, the level
 * through LevelHandler, interest settings from config.yml and fees from EnderBank's static fields.
 * A null player or an unknown identifier yields null.
 */
package com.zallaza.enderbank.utils;

import com.zallaza.enderbank.EnderBank;
import com.zallaza.enderbank.handlers.LevelHandler;

import java.text.NumberFormat;
import java.util.Objects;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class UpdatedPlaceholders extends PlaceholderExpansion {
    /**
     * Helper instances are created once per expansion and reused by every request.
     */
    PlayerData playerData = new PlayerData();
    Araclar araclar = new Araclar();
    LevelHandler levelHandler = new LevelHandler();

    @Override
    public boolean canRegister() {
        // Registration is accepted unconditionally.
        return true;
    }

    @Override
    public String getIdentifier() {
        return "enderbank";
    }

    @Override
    public String getAuthor() {
        return "ExampleDev";
    }

    @Override
    public String getVersion() {
        return "1.8";
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        Long interest;
        if (player == null) {
            return null;
        }
        switch (identifier) {
            case "para_yatirma":
                return String.valueOf(playerData.getStats(player, "Para-Yatirma"));
            case "para_cekme":
                return String.valueOf(playerData.getStats(player, "Para-Cekme"));
            case "total_yatirma":
                return String.valueOf(playerData.getStats(player, "Total-Yatirma"));
            case "total_cekme":
                return String.valueOf(playerData.getStats(player, "Total-Cekme"));
            case "faiz":
                return String.valueOf(araclar.getvalue("config.yml", "Faiz.Yuzde"));
            case "faiz_sure":
                return String.valueOf(araclar.getvalue("config.yml", "Faiz.Sure"));
            case "faiz_birimli":
                return araclar.getvalue("config.yml", "Faiz.Yuzde") + "%";
            case "faiz_miktar":
                // The balance is truncated to whole units, multiplied by the integer percentage,
                // divided by 100 in long arithmetic, then capped at maxinterest. For example,
                // 1234.9 at 3 gives 1234*3/100 = 37.
                Double bankbalance = playerData.getbankbalance(player);
                int yuzde = EnderBank.faizyuzdesi;
                long suanki = bankbalance.longValue();
                interest = yuzde * suanki / 100;
                if (interest > EnderBank.maxinterest)
                    interest = EnderBank.maxinterest;
                return String.valueOf(interest);
            case "level":
                return levelHandler.getLevel(player).toString();
            case "level_limit":
                // The limit for the current level; a missing key formats as 0 because getLong
                // defaults to 0.
                return NumberFormat.getIntegerInstance().format(ConfigManager.get("config.yml").getLong("Level.Levels." + levelHandler.getLevel(player) + ".Limit"));
            case "level_bedel":
                // The cost of the next level, or "0" when that level has no Bedel entry, as at the
                // highest configured level.
                int level = levelHandler.getLevel(player) + 1;
                if (Objects.requireNonNull(ConfigManager.get("config.yml")).get("Level.Levels." + level + ".Bedel") == null)
                    return "0";
                return NumberFormat.getIntegerInstance().format(ConfigManager.get("config.yml").getLong("Level.Levels." + level + ".Bedel"));
            case "bakiye":
                // The integer formatter rounds half-even and groups digits by the JVM default
                // locale, so 1234.5 becomes "1,234" in an English locale.
                return NumberFormat.getIntegerInstance().format(playerData.getbankbalance(player));
            case "komisyon_yatirma":
                return NumberFormat.getIntegerInstance().format(EnderBank.depositfee);
            case "komisyon_cekme":
                return NumberFormat.getIntegerInstance().format(EnderBank.withdrawfee);
            default:
                return null;
        }
    }
}
