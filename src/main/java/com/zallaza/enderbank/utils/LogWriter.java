/*
 * Appends one line per bank deposit or withdrawal to playerlog.txt in the plugin data folder, in
 * English when EnderBank.lang is en and in Turkish wording otherwise. One overload records a
 * player's own action, and the other records an administrator acting on a named player. Each call
 * opens the file in append mode, writes one line that starts with the current time in brackets,
 * and closes the file, so no writer stays open between calls.
 */
package com.zallaza.enderbank.utils;

import com.zallaza.enderbank.EnderBank;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;

import org.bukkit.entity.Player;

public class LogWriter {


    public void writeLog(Player p,String option,Double amount) throws IOException {
        // FileWriter in append mode creates the file when it is missing and keeps earlier lines.
        // An IOException from opening the file, for example when the data folder does not exist,
        // reaches the caller.
        File logfile = new File(EnderBank.instance.getDataFolder().getAbsolutePath()+ File.separator+"playerlog.txt");

        Writer output = new BufferedWriter(new FileWriter(logfile, true));
        // Only an option of yatir, in any letter case, gets the deposit wording; every other value
        // is logged as a withdrawal. The amount prints through String.valueOf, so 150 appears as
        // 150.0.
        if (option.equalsIgnoreCase("yatir")) {
            if(EnderBank.lang.equals("en"))
            {
                output.append("[").append(getTime().toString()).append("] ").append(p.getName()).append(" added ").append(String.valueOf(amount)).append(" to bank account.\n");
            }else {
                output.append("[").append(getTime().toString()).append("] ").append(p.getName()).append(" adlı oyuncu ").append(String.valueOf(amount)).append(" miktarda para yatırdı.\n");
            }
        }else
        {
            if(EnderBank.lang.equals("en"))
            {
                output.append("[").append(getTime().toString()).append("] ").append(p.getName()).append(" removed ").append(String.valueOf(amount)).append(" from bank account.\n");
            }else {
                output.append("[").append(getTime().toString()).append("] ").append(p.getName()).append(" adlı oyuncu ").append(String.valueOf(amount)).append(" miktarda para çekti.\n");
            }

        }
        output.close();


    }


    /**
     * In the administrator variant, oyuncu is the affected player's name and yetkiliismi is the
     * acting administrator, and both are written exactly as given.
     */
    public void writeLog(String oyuncu,String option,Double amount,String yetkiliismi) throws IOException {
        File logfile = new File(EnderBank.instance.getDataFolder().getAbsolutePath()+ File.separator+"playerlog.txt");

        Writer output = new BufferedWriter(new FileWriter(logfile, true));
        if (option.equalsIgnoreCase("yatir")) {
            if(EnderBank.lang.equals("en"))
            {
                output.append("[").append(getTime().toString()).append("] ").append("Administrator ").append(yetkiliismi).append(", added ").append(String.valueOf(amount)).append(" to ").append(oyuncu).append(".\n");
            }else{
                output.append("[").append(getTime().toString()).append("]").append(" Yetkili ").append(yetkiliismi).append(", ").append(oyuncu).append(" adlı oyuncuya ").append(String.valueOf(amount)).append(" miktarda para yatırdı.\n");
            }

        }else
        {
            // This branch compares lang ignoring case, so EN also selects the English wording.
            if(EnderBank.lang.equalsIgnoreCase("en"))
            {
                output.append("[").append(getTime().toString()).append("] ").append("Administrator ").append(yetkiliismi).append(", removed ").append(String.valueOf(amount)).append(" from ").append(oyuncu).append(".\n");
            }else{
                output.append("[").append(getTime().toString()).append("]").append(" Yetkili ").append(yetkiliismi).append(", ").append(oyuncu).append(" adlı oyuncudan ").append(String.valueOf(amount)).append(" miktarda para çekti.\n");
            }
        }
        output.close();

    }

    /**
     * Supplies the time written between the brackets; Date.toString renders it in the default time
     * zone.
     */
    private  Date getTime() {

        return new Date();
    }

}
