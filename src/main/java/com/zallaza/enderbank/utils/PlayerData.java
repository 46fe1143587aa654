/*
 * Keeps each player's bank record in data.yml under "Oyuncular.<uuid>", with Level, Banka, four
 * Stats counters and PlayerName, and moves money between that record and the external economy in
 * EnderBank.econ. Deposits and withdrawals check the amount, move wallet money, apply the
 * configured fee percentage, update stats, write the new balance and append a log entry. Reads go
 * through Araclar.getvalue and are parsed from their string form. Every writing method ends with
 * changed(), and the name-based variants resolve the UUID with Bukkit.getOfflinePlayer.
 */
package com.zallaza.enderbank.utils;

import com.zallaza.enderbank.EnderBank;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class PlayerData {
    /**
     * Creates a zeroed record keyed by the player's UUID, stores their current name and saves it
     * through changed().
     */
    public void implementplayer(Player player) {
        ConfigManager.update("data.yml", "Oyuncular." + player.getUniqueId() + ".Level", 0);
        ConfigManager.update("data.yml", "Oyuncular." + player.getUniqueId() + ".Banka", 0);
        ConfigManager.update("data.yml", "Oyuncular." + player.getUniqueId() + ".Level", 0);
        ConfigManager.update("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats.Para-Yatirma", 0);
        ConfigManager.update("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats.Para-Cekme", 0);
        ConfigManager.update("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats.Total-Yatirma", 0);
        ConfigManager.update("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats.Total-Cekme", 0);
        ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".PlayerName", player.getName());

        changed();
    }

    /**
     * Bukkit.getOfflinePlayer takes the exact name, online or not, as the callers' record lookup
     * does.
     */
    public void implementplayers(String playerName) {
        OfflinePlayer player = Bukkit.getOfflinePlayer(playerName);

        ConfigManager.update("data.yml", "Oyuncular." + player.getUniqueId() + ".Level", 0);
        ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Banka", 0);
        ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Level", 0);

        ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats.Para-Yatirma", 0);
        ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats.Para-Cekme", 0);
        ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats.Total-Yatirma", 0);
        ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats.Total-Cekme", 0);

        ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".PlayerName", player.getName());

        changed();
    }


    /**
     * Saves data.yml and then reloads it. Each writing method calls this, so one deposit or
     * withdrawal saves the file three times: twice in addstats and once at its own end.
     */
    public void changed() {
        ConfigManager.save("data.yml");
        ConfigManager.reload("data.yml");
    }

    public double getvaultbalance(Player player) {

        // Wallet balance in the external economy, which is the other side of each deposit and
        // withdrawal.
        return EnderBank.econ.getBalance(player);
    }

    /**
     * Parsing the string form accepts whole and decimal values alike, so the 0 written by
     * implementplayer reads back as 0.0.
     */
    public double getbankbalance(Player player) {
        return Double.parseDouble(new Araclar().getvalue("data.yml", "Oyuncular." + player.getUniqueId() + ".Banka").toString());
    }

    public double getbankbalance(String playerName) {
        OfflinePlayer player = Bukkit.getOfflinePlayer(playerName);
        return Double.parseDouble(new Araclar().getvalue("data.yml", "Oyuncular." + player.getUniqueId() + ".Banka").toString());
    }

    /**
     * Stats are parsed with Integer.parseInt, so a stored value must be a whole number; a form
     * such as "12.0" throws NumberFormatException.
     */
    public Integer getStats(Player player, String path) {
        return Integer.parseInt(new Araclar().getvalue("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats." + path).toString());
    }

    public Integer getValue(Player player, String path) {
        return Integer.parseInt(new Araclar().getvalue("data.yml", "Oyuncular." + player.getUniqueId() + "." + path).toString());
    }

    /**
     * Rejects negative or NaN amounts, takes the full amount from the wallet and credits the
     * amount minus the deposit fee percentage. For example, 200 with a fee of 5 takes 200 and
     * credits 190.0.
     */
    public boolean addbankbalance(Player player, Double amount) {
        if (amount < 0 || (Double.isNaN(amount))) {
            return false;
        }
        Double withfee = amount - (amount * EnderBank.depositfee / 100);
        // The wallet withdrawal comes before any record write, so a failed transaction returns
        // false with data.yml untouched.
        if (!EnderBank.econ.withdrawPlayer(player, amount).transactionSuccess()) {
            return false;
        }

        // Add Stats Total-Yatirma and Para-Yatirma
        addstats(player, "Para-Yatirma");
        // Total-Yatirma grows by the credited amount after the fee, and addstats truncates the sum
        // to an int.
        addstats(player, "Total-Yatirma", withfee);

        // The balance is read again here, after the stat writes, and the credited amount is added
        // to it.
        ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Banka", getbankbalance(player) + withfee);

        changed();


        // A failed log write only prints a message; the deposit is already saved and the method
        // still returns true.
        try {
            new LogWriter().writeLog(player, "yatir", withfee);
        } catch (IOException ex) {
            new Araclar().prefix(EnderBank.lang.equals("en") ? ("Log file can't be written. Is there a file?") : ("Log dosyası yazılamadı. Acaba dosya mevcut mu?"));
        }
        return true;
    }

    /**
     * Credits the stored balance by name. It rejects only negative or NaN amounts and involves no
     * wallet, fee, stats or log.
     */
    public boolean addbankbalanceforce(String playerName, Double amount) {

        if (amount < 0 || (Double.isNaN(amount))) {
            return false;
        }

        OfflinePlayer player = Bukkit.getOfflinePlayer(playerName);

        ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Banka", getbankbalance(playerName) + amount);

        changed();
        return true;
    }

    /**
     * Debits the stored balance by name without comparing it to the current value, so 50 minus 80
     * stores -30.0.
     */
    public boolean removebankbalanceforce(String playerName, Double amount) {

        if (amount < 0 || (Double.isNaN(amount))) {
            return false;
        }

        OfflinePlayer player = Bukkit.getOfflinePlayer(playerName);

        ConfigManager.set("data.yml","Oyuncular."+player.getUniqueId()+".Banka",getbankbalance(playerName)-amount);

        changed();
        return true;
    }

    /**
     * Adds one to a counter stat and saves.
     */
    private void addstats(Player player, String stat) {
        int suanki = Integer.parseInt(new Araclar().getvalue("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats." + stat).toString());
        suanki++;
        ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats." + stat, suanki);
        changed();
    }

    /**
     * Adds an amount to an int stat and truncates the sum, so 10 plus 190.75 stores 200.
     */
    private void addstats(Player player, String stat, Double para) {
        int suanki = Integer.parseInt(new Araclar().getvalue("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats." + stat).toString());
        suanki = (int) (suanki + para);
        ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats." + stat, suanki);
        changed();
    }

    /**
     * Same as the private counterpart, but resolves the UUID from a name through
     * Bukkit.getOfflinePlayer.
     */
    public void addstats(String playerName, String stat) {
        OfflinePlayer player = Bukkit.getOfflinePlayer(playerName);
        int suanki = Integer.parseInt(new Araclar().getvalue("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats." + stat).toString());
        suanki++;
        ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats." + stat, suanki);
        changed();
    }

    public void addstats(String playerName, String stat, Double para) {
        OfflinePlayer player = Bukkit.getOfflinePlayer(playerName);
        int suanki = Integer.parseInt(new Araclar().getvalue("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats." + stat).toString());
        suanki = (int) (suanki + para);
        ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Stats." + stat, suanki);
        changed();
    }

    /**
     * Fails for negative or NaN amounts, or for more than the stored balance; an amount equal to
     * the balance is allowed. The fee reduces what the wallet receives: 100 with a fee of 10 pays
     * 90.0 and removes the full 100 from Banka.
     */
    public boolean removebankbalance(Player player, Double amount) {

        if (amount < 0 || (Double.isNaN(amount))) {
            return false;
        }

        if (getbankbalance(player) < amount) {
            return false;
        } else {

            Double withfee = amount - (amount * EnderBank.withdrawfee / 100);
            // The wallet is paid before the record changes.
            EnderBank.econ.depositPlayer(player, withfee);

            addstats(player, "Para-Cekme");
            addstats(player, "Total-Cekme", withfee);
            // Total-Cekme records the paid-out amount after the fee, while Banka drops by the full
            // requested amount.
            ConfigManager.set("data.yml", "Oyuncular." + player.getUniqueId() + ".Banka", getbankbalance(player) - amount);
            changed();


            try {
                new LogWriter().writeLog(player, "cek", withfee);
            } catch (IOException ex) {
                new Araclar().prefix(EnderBank.lang.equals("en") ? ("Log file can't be written. Is there a file?") : ("Log dosyası yazılamadı. Acaba dosya mevcut mu?"));
            }
            return true;
        }
    }
}
