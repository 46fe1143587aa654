/*
 * Runs the enderbank command for players and for every other sender, such as the console. For a
 * player, each subcommand is matched on its first argument, and most of them check a named
 * permission before they act. Config edits always go set, save, reload, and also update the
 * matching EnderBank static field so running code sees the new value at once. Player-data commands
 * first confirm a record exists under "Oyuncular.<uuid>" in data.yml and then call PlayerData.
 * Only player-issued addbal and rembal write a LogWriter entry. Non-player input is dispatched by
 * argument count, with no permission checks, and anything not taken there falls into a
 * reload/version/help switch.
 */
package com.zallaza.enderbank;

import com.zallaza.enderbank.handlers.CitizenHandler;
import com.zallaza.enderbank.utils.Araclar;
import com.zallaza.enderbank.utils.ConfigManager;
import com.zallaza.enderbank.utils.LogWriter;
import com.zallaza.enderbank.utils.PlayerData;
import com.zallaza.enderbank.utils.UUIDConversion;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * Command executor for the plugin's main command. Every reply, permission notice, config lookup
 * and config reload goes through the single arac helper held below.
 */
public class MainCommand implements CommandExecutor {
    /**
     * Helper that is created once per executor and shared by onCommand and both helpscreen
     * overloads. Calls that take a Player reply to that player. The one-argument forms are the
     * ones the non-player branch uses.
     */
    Araclar arac = new Araclar();
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Players get a permission-checked branch. Any other sender goes to the else branch, which
        // checks no permissions and writes no logs.
        if (commandSender instanceof Player) {
            final Player p = (Player)commandSender;
            // With no arguments the player sees the help screen, whose admin section depends on op
            // status and two permission nodes.
            if (args.length == 0) {
                helpscreen(p);
            } else {
                // Subcommand names here use equalsIgnoreCase, so "RELOAD" also works. A first
                // argument that matches none of the branches in this chain gets no reply at all,
                // unlike the non-player branch, which falls back to help.
                if (args[0].equalsIgnoreCase("yenile") || args[0].equalsIgnoreCase("reload")) {
                    // Each guarded subcommand passes the same node it checked to arac.noperms when
                    // the check fails.
                    if (p.hasPermission("enderbank.reload")) {
                        arac.reloadCfgs(p);
                    } else {
                        arac.noperms(p, "enderbank.reload");
                    }

                } else if (args[0].equalsIgnoreCase("language") || args[0].equalsIgnoreCase("dil")) {
                    // The language value is read from args[1] only when a second argument exists.
                    // Otherwise the empty string matches no case.
                    if (p.hasPermission("enderbank.language")) {
                        // The language name is matched case-sensitively against these literals.
                        // Any other value, or none, falls out of the switch without sending a reply.
                        switch (args.length > 1 ? args[1] : "") {
                            // The accented and unaccented spellings and the code "tr" all lead to
                            // the same steps.
                            case "türkçe":
                            case "turkce":
                            case "tr":
                                // The value is saved before the reload, so the reread file already
                                // holds the new Language. The same set, save, reload order is used
                                // for every config change in this class.
                                ConfigManager.set("config.yml", "Language", "tr");
                                ConfigManager.save("config.yml");
                                ConfigManager.reload("config.yml");
                                // The static field is what the rest of the class reads when it
                                // picks a message language, so it is updated together with the
                                // file.
                                EnderBank.lang = "tr";
                                // This confirmation is fixed Turkish text because the language has
                                // just been set to Turkish.
                                arac.prefix(p, "Başarıyla dili türkçe yaptın!");
                                break;
                            case "english":
                            case "eng":
                            case "en":
                                // In this case the field is set before the file write, and in the
                                // tr case after it. Nothing reads the field between those steps,
                                // so the order makes no difference.
                                EnderBank.lang = "en";
                                ConfigManager.set("config.yml", "Language", "en");
                                ConfigManager.save("config.yml");
                                ConfigManager.reload("config.yml");
                                arac.prefix(p, "Successfully changed language to english!");
                                break;
                        }
                    } else {
                        arac.noperms(p, "enderbank.language");
                    }

                } else if (args[0].equalsIgnoreCase("fee") || args[0].equalsIgnoreCase("komisyon")) {
                    if (p.hasPermission("enderbank.fee")) {
                        // At least three arguments are needed and any extra ones are ignored. An
                        // empty second or third argument is treated like a missing one and shows
                        // help.
                        if (args.length >= 3 && !args[1].isEmpty() && !args[2].isEmpty()) {
                            // The fee type is matched case-sensitively, so "Withdraw" falls to the
                            // default and shows help.
                            switch (args[1]) {
                                case "çekme":
                                case "cekme":
                                case "withdraw":
                                    try {
                                        // Fees are stored as whole numbers. An input like "2.5"
                                        // fails the parse and gets the number message, leaving
                                        // both the field and the config unchanged.
                                        int num = Integer.parseInt(args[2]);
                                        // Integer.parseInt accepts a leading sign, so "-5" is
                                        // stored as -5. No range is applied before the value
                                        // reaches the static field and the config.
                                        EnderBank.withdrawfee = num;
                                        // Withdraw and deposit fees live under the "Faiz" section
                                        // of config.yml, under separate keys.
                                        ConfigManager.set("config.yml", "Faiz.Withdraw-Fee", num);
                                        ConfigManager.save("config.yml");
                                        ConfigManager.reload("config.yml");
                                        // The reply echoes the parsed int, so "007" is reported
                                        // back as 7.
                                        arac.prefix(p, EnderBank.lang.equals("en") ? "Successfully changed withdraw fee value to " + num + "!" : "Başarıyla para çekme komisyonunu " + num + " yaptın!");
                                    } catch (NumberFormatException e) {
                                        // Reached only when parsing fails, before any assignment,
                                        // so the old fee stays in effect.
                                        arac.prefix(p, (EnderBank.lang.equals("en") ? "Only number!" : "Sadece sayı!"));
                                    }
                                    break;
                                case "yatırma":
                                case "yatirma":
                                case "deposit":
                                    
                                    // Same steps as the withdraw case, but writing depositfee and
                                    // "Faiz.Deposit-Fee".
                                    try {
                                        int num = Integer.parseInt(args[2]);
                                        EnderBank.depositfee = num;
                                        ConfigManager.set("config.yml", "Faiz.Deposit-Fee", num);
                                        ConfigManager.save("config.yml");
                                        ConfigManager.reload("config.yml");
                                        arac.prefix(p, EnderBank.lang.equals("en") ? "Successfully changed deposit fee value to " + num + "!" : "Başarıyla para yatırma komisyonunu " + num + " yaptın!");
                                    } catch (NumberFormatException e) {
                                        arac.prefix(p, (EnderBank.lang.equals("en") ? "Only number!" : "Sadece sayı!"));
                                    }
                                    break;
                                // Any fee type other than the six accepted spellings shows the
                                // help screen.
                                default:
                                    helpscreen(p);
                                    break;
                            }
                        } else {
                            helpscreen(p);
                        }
                    } else {
                        arac.noperms(p, "enderbank.fee");
                    }

                } else if (args[0].equalsIgnoreCase("ver") || args[0].equalsIgnoreCase("versiyon")) {
                    // The version reply needs no permission. It reads the version from
                    // EnderBank.instance.pdf.
                    arac.prefix(p, "&bVersion: &7" + EnderBank.instance.pdf.getVersion());
                } else if (args[0].equalsIgnoreCase("npc")) {
                    // NPC creation has two gates: the enderbank.npc node and the Citizen-Hook flag
                    // in config.yml.
                    if (p.hasPermission("enderbank.npc")) {
                        // The config value is turned into a string and parsed.
                        // Boolean.parseBoolean gives true only for "true" in any letter case, so
                        // values like "yes" or "1" count as off.
                        boolean hook = Boolean.parseBoolean(arac.getvalue("config.yml", "Citizen-Hook").toString());
                        if (hook) {
                            // The handler is only built once the hook flag is on, so no NPC
                            // handler is created when the feature is disabled.
                            final CitizenHandler citizenHandler = new CitizenHandler();
                            // A missing second argument becomes the empty string and falls to the
                            // default help screen.
                            switch (args.length > 1 ? args[1] : "") {
                                case "banka":
                                case "bank":
                                    // Title, entity type and skin for the bank NPC come from the
                                    // "Citizens.Bank" section of config.yml.
                                    final String title = arac.getvalue("config.yml", "Citizens.Bank.Title").toString();
                                    final String type = arac.getvalue("config.yml", "Citizens.Bank.EntityType").toString();
                                    final String skin = arac.getvalue("config.yml", "Citizens.Bank.Skin").toString();
                                    // EntityType.valueOf needs the exact enum constant name, such
                                    // as "PLAYER". A config value that names no constant throws
                                    // IllegalArgumentException, and nothing here catches it.
                                    citizenHandler.makeNPC(p, "Bank", EntityType.valueOf(type), title, skin);
                                    // The success text comes from messages.yml rather than from
                                    // the en/tr pair used elsewhere.
                                    arac.prefix(p, arac.getvalue("messages.yml", "Citizens.Success").toString());
                                    break;
                                case "upgrade":
                                case "yükselt":
                                case "yukselt":
                                    // Same steps as the bank case, but reading "Citizens.Upgrade"
                                    // and passing "Upgrade" to makeNPC.
                                    final String title1 = arac.getvalue("config.yml", "Citizens.Upgrade.Title").toString();
                                    final String type1 = arac.getvalue("config.yml", "Citizens.Upgrade.EntityType").toString();
                                    final String skin1 = arac.getvalue("config.yml", "Citizens.Upgrade.Skin").toString();
                                    citizenHandler.makeNPC(p, "Upgrade", EntityType.valueOf(type1), title1, skin1);
                                    arac.prefix(p, arac.getvalue("messages.yml", "Citizens.Success").toString());
                                    break;
                                // Unknown NPC kinds, matched case-sensitively, show the help
                                // screen.
                                default:
                                    helpscreen(p);
                                    break;
                            }
                        } else {
                            // This reply is sent when the hook flag is off, after the permission
                            // check has already passed.
                            arac.prefix(p, EnderBank.lang.equals("en") ? "Citizen hook not set! Change it from config." : "Citizen desteği eklenmedi! Configden değiştirin.");
                        }
                    } else {
                        arac.noperms(p, "enderbank.npc");
                    }
                } else if (args[0].equalsIgnoreCase("reset")) {
                    if (p.hasPermission("enderbank.reset")) {
                        // Exactly two arguments are required. "reset" alone or with extra words
                        // shows help.
                        if (args.length == 2) {
                            // Player records live in data.yml under "Oyuncular.<uuid>", the UUID
                            // of the player named by args[1].
                            if (ConfigManager.contains("data.yml", "Oyuncular." + Bukkit.getOfflinePlayer(args[1]).getUniqueId())) {
                                // The UUID is looked up again from the same name, so the key
                                // removed is the same one the contains check used.
                                ConfigManager.remove("data.yml", "Oyuncular." + Bukkit.getOfflinePlayer(args[1]).getUniqueId());
                                final PlayerData playerData = new PlayerData();
                                // changed() runs after the record is removed and before
                                // implementplayers, so the removal is already in place when the
                                // target's data is rebuilt.
                                playerData.changed();
                                playerData.implementplayers(args[1]);
                                // Reported once the record is removed and PlayerData has been
                                // rebuilt for the name.
                                arac.prefix(p, (EnderBank.lang.equals("en") ? "Success!" : "Başarılı!"));
                            } else {
                                // If no record exists under the UUID, nothing is removed and
                                // PlayerData is not touched.
                                arac.prefix(p, (EnderBank.lang.equals("en") ? "Not found!" : "Kayıt yok!"));
                            }
                        } else {
                            helpscreen(p);
                        }
                    } else {
                        arac.noperms(p, "enderbank.reset");
                    }

                } else if (args[0].equalsIgnoreCase("addbal")) {
                    // The argument count is checked before the permission. A player without
                    // enderbank.addbal who types the wrong number of arguments sees help rather
                    // than the permission notice.
                    if (args.length == 3) {
                        if (p.hasPermission("enderbank.addbal")) {
                            final PlayerData playerData = new PlayerData();
                            // The amount is parsed as an argument of the call, so a bad number
                            // throws before addbankbalanceforce runs and leaves the balance
                            // unchanged.
                            try {
                                if (ConfigManager.contains("data.yml", "Oyuncular." + Bukkit.getOfflinePlayer(args[1]).getUniqueId())) {
                                    // The record check comes first, so an unknown player name
                                    // gives "Not found!" even when the amount is also invalid.
                                    playerData.addbankbalanceforce(args[1], Double.parseDouble(args[2]));
                                    arac.prefix(p, (EnderBank.lang.equals("en") ? "Success!" : "Başarılı!"));
                                    try {
                                        // The entry records the target name, the kind "yatir", the
                                        // amount and the issuing player. Parsing args[2] again
                                        // cannot fail here because the same string already parsed
                                        // above.
                                        new LogWriter().writeLog(args[1], "yatir", Double.parseDouble(args[2]), p.getName());
                                    } catch (IOException e) {
                                        // A failed log write does not undo the balance change.
                                        // This notice uses the one-argument prefix form instead of
                                        // replying to p.
                                        arac.prefix("Log dosyası yazılamadı. Acaba dosya mevcut mu?");
                                    }
                                } else {
                                    arac.prefix(p, (EnderBank.lang.equals("en") ? "Not found!" : "Kayıt yok!"));
                                }
                            } catch (NumberFormatException e) {
                                arac.prefix(p, (EnderBank.lang.equals("en") ? "Only number!" : "Sadece sayı!"));
                            }
                        } else {
                            arac.noperms(p, "enderbank.addbal");
                        }
                    } else {
                        helpscreen(p);
                    }

                } else if (args[0].equalsIgnoreCase("rembal")) {
                    // Mirror of addbal, with the count check again placed before the permission
                    // check.
                    if (args.length == 3) {
                        if (p.hasPermission("enderbank.rembal")) {
                            final PlayerData playerData = new PlayerData();
                            try {
                                if (ConfigManager.contains("data.yml", "Oyuncular." + Bukkit.getOfflinePlayer(args[1]).getUniqueId())) {
                                    // The amount is passed as typed and is not negated. The
                                    // removal is left to removebankbalanceforce.
                                    playerData.removebankbalanceforce(args[1], Double.parseDouble(args[2]));
                                    arac.prefix(p, (EnderBank.lang.equals("en") ? "Success!" : "Başarılı!"));
                                    try {
                                        // Removals are logged with the kind "cek" where additions
                                        // use "yatir". The other arguments are the same.
                                        new LogWriter().writeLog(args[1], "cek", Double.parseDouble(args[2]), p.getName());
                                    } catch (IOException e) {
                                        arac.prefix("Log dosyası yazılamadı. Acaba dosya mevcut mu?");
                                    }
                                } else {
                                    arac.prefix(p, (EnderBank.lang.equals("en") ? "Not found!" : "Kayıt yok!"));
                                }
                            } catch (NumberFormatException e) {
                                arac.prefix(p, (EnderBank.lang.equals("en") ? "Only number!" : "Sadece sayı!"));
                            }
                        } else {
                            arac.noperms(p, "enderbank.rembal");
                        }
                    } else {
                        helpscreen(p);
                    }
                } else if (args[0].equalsIgnoreCase("addstat")) {
                    // addstat needs exactly four arguments: the subcommand, a player name, a stat
                    // key and an amount.
                    if (args.length == 4) {
                        if (p.hasPermission("enderbank.addstat")) {
                            try {
                                if (ConfigManager.contains("data.yml", "Oyuncular." + Bukkit.getOfflinePlayer(args[1]).getUniqueId())) {
                                    final PlayerData playerData = new PlayerData();
                                    // Command stat keys map to record fields: total_yatirma to
                                    // Total-Yatirma, total_cekim to Total-Cekme, para_cekim to
                                    // Para-Cekme and para_yatir to Para-Yatirma. Keys are
                                    // case-sensitive.
                                    switch (args[2]) {
                                        case "total_yatirma":
                                            playerData.addstats(args[1], "Total-Yatirma", Double.parseDouble(args[3]));
                                            break;
                                        case "total_cekim":
                                            playerData.addstats(args[1], "Total-Cekme", Double.parseDouble(args[3]));
                                            break;
                                        case "para_cekim":
                                            playerData.addstats(args[1], "Para-Cekme", Double.parseDouble(args[3]));
                                            break;
                                        case "para_yatir":
                                            playerData.addstats(args[1], "Para-Yatirma", Double.parseDouble(args[3]));
                                            break;
                                        default:
                                            // An unknown stat key lists the valid keys and returns
                                            // early, so the success message below is not sent.
                                            arac.nonprefix(p, "&bStatüler: &7total_yatirma, total_cekim, para_cekim, para_yatir");
                                            return true;
                                    }
                                    // Reached only after one of the four stat cases has run
                                    // without a parse error.
                                    arac.prefix(p, (EnderBank.lang.equals("en") ? "Success!" : "Başarılı!"));
                                } else {
                                    arac.prefix(p, (EnderBank.lang.equals("en") ? "Not found!" : "Kayıt yok!"));
                                }
                            } catch (NumberFormatException e) {
                                arac.prefix(p, (EnderBank.lang.equals("en") ? "Only number!" : "Sadece sayı!"));
                            }
                        } else {
                            arac.noperms(p, "enderbank.addstat");
                        }
                    } else {
                        helpscreen(p);
                    }

                } else if (args[0].equalsIgnoreCase("remstat")) {
                    // remstat takes the same four arguments as addstat, again checking the count
                    // before the permission.
                    if (args.length == 4) {
                        if (p.hasPermission("enderbank.remstat")) {
                            try {
                                if (ConfigManager.contains("data.yml", "Oyuncular." + Bukkit.getOfflinePlayer(args[1]).getUniqueId())) {
                                    final PlayerData playerData = new PlayerData();
                                    switch (args[2]) {
                                        case "total_yatirma":
                                            // Removal reuses addstats with the amount negated. An
                                            // amount of 50 becomes addstats(name, "Total-Yatirma",
                                            // -50.0), and a typed "-20" ends up adding 20.
                                            playerData.addstats(args[1], "Total-Yatirma", -1 * Double.parseDouble(args[3]));
                                            break;
                                        case "total_cekim":
                                            playerData.addstats(args[1], "Total-Cekme", -1 * Double.parseDouble(args[3]));
                                            break;
                                        case "para_cekim":
                                            playerData.addstats(args[1], "Para-Cekme", -1 * Double.parseDouble(args[3]));
                                            break;
                                        case "para_yatir":
                                            playerData.addstats(args[1], "Para-Yatirma", -1 * Double.parseDouble(args[3]));
                                            break;
                                        default:
                                            // Same early return as in addstat: valid keys are
                                            // listed and no success message follows.
                                            arac.nonprefix(p, "&bStatüler: &7total_yatirma, total_cekim, para_cekim, para_yatir");
                                            return true;
                                    }
                                    arac.prefix(p, (EnderBank.lang.equals("en") ? "Success!" : "Başarılı!"));
                                } else {
                                    arac.prefix(p, (EnderBank.lang.equals("en") ? "Not found!" : "Kayıt yok!"));
                                }
                            } catch (NumberFormatException e) {
                                arac.prefix(p, (EnderBank.lang.equals("en") ? "Only number!" : "Sadece sayı!"));
                            }
                        } else {
                            arac.noperms(p, "enderbank.remstat");
                        }
                    } else {
                        helpscreen(p);
                    }
                }
            }
        } else {
            // A matched subcommand returns; anything else ends in the version/reload switch below
            switch (args.length) {
                case 0:
                    // Non-player help always includes the admin section, since no permissions are
                    // checked for these senders.
                    helpscreen();
                    return true;
                case 1:
                    // Conversion runs only when "convert" or "donustur" is the single argument,
                    // matched in any letter case.
                    if (args[0].equalsIgnoreCase("convert") || args[0].equalsIgnoreCase("donustur")) {
                        new UUIDConversion().convert();
                        return true;
                    }
                    // Other one-argument input, such as "reload" or "ver", goes on to the switch
                    // on args[0].
                    break;
                case 2:
                    // Same steps as the player reset (remove, changed, implementplayers) but with
                    // no permission check, and replies use the one-argument prefix form.
                    if (args[0].equalsIgnoreCase("reset")) {
                        if (ConfigManager.contains("data.yml", "Oyuncular." + Bukkit.getOfflinePlayer(args[1]).getUniqueId())) {
                            ConfigManager.remove("data.yml", "Oyuncular." + Bukkit.getOfflinePlayer(args[1]).getUniqueId());
                            final PlayerData playerData = new PlayerData();
                            playerData.changed();
                            playerData.implementplayers(args[1]);
                            arac.prefix((EnderBank.lang.equals("en") ? "Success!" : "Başarılı!"));
                        } else {
                            arac.prefix((EnderBank.lang.equals("en") ? "Not found!" : "Kayıt yok!"));
                        }
                        // Returns whether or not a record was found, so a reset never reaches the
                        // switch below.
                        return true;
                    }
                    // Two-argument input other than reset, for example "reload now", breaks to the
                    // switch below.
                    break;
                case 3:
                    // Unlike the player branch, a console balance change writes no LogWriter
                    // entry.
                    if (args[0].equalsIgnoreCase("addbal")) {
                        final PlayerData playerData = new PlayerData();
                        try {
                            if (ConfigManager.contains("data.yml", "Oyuncular." + Bukkit.getOfflinePlayer(args[1]).getUniqueId())) {
                                playerData.addbankbalanceforce(args[1], Double.parseDouble(args[2]));
                                arac.prefix((EnderBank.lang.equals("en") ? "Success!" : "Başarılı!"));
                            } else {
                                arac.prefix((EnderBank.lang.equals("en") ? "Not found!" : "Kayıt yok!"));
                            }
                        } catch (NumberFormatException e) {
                            arac.prefix((EnderBank.lang.equals("en") ? "Only number!" : "Sadece sayı!"));
                        }
                        // Returns after success, not-found or a bad number, so addbal never
                        // reaches the fallback switch.
                        return true;
                    } else if (args[0].equalsIgnoreCase("rembal")) {
                        final PlayerData playerData = new PlayerData();
                        try {
                            if (ConfigManager.contains("data.yml", "Oyuncular." + Bukkit.getOfflinePlayer(args[1]).getUniqueId())) {
                                playerData.removebankbalanceforce(args[1], Double.parseDouble(args[2]));
                                arac.prefix((EnderBank.lang.equals("en") ? "Success!" : "Başarılı!"));
                            } else {
                                arac.prefix((EnderBank.lang.equals("en") ? "Not found!" : "Kayıt yok!"));
                            }
                        } catch (NumberFormatException e) {
                            arac.prefix((EnderBank.lang.equals("en") ? "Only number!" : "Sadece sayı!"));
                        }
                        return true;
                    }
                    // Three-argument input other than addbal or rembal continues to the switch on
                    // args[0].
                    break;
                // As the last case, any four-argument input that is neither addstat nor remstat
                // leaves the switch without a break and reaches the fallback.
                case 4:
                    if (args[0].equalsIgnoreCase("addstat")) {
                        try {
                            // The record check runs before the stat key is read, so an unknown
                            // player is reported even when the key is also invalid.
                            if (ConfigManager.contains("data.yml", "Oyuncular." + Bukkit.getOfflinePlayer(args[1]).getUniqueId())) {
                                final PlayerData playerData = new PlayerData();
                                switch (args[2]) {
                                    case "total_yatirma":
                                        playerData.addstats(args[1], "Total-Yatirma", Double.parseDouble(args[3]));
                                        break;
                                    case "total_cekim":
                                        playerData.addstats(args[1], "Total-Cekme", Double.parseDouble(args[3]));
                                        break;
                                    case "para_cekim":
                                        playerData.addstats(args[1], "Para-Cekme", Double.parseDouble(args[3]));
                                        break;
                                    case "para_yatir":
                                        playerData.addstats(args[1], "Para-Yatirma", Double.parseDouble(args[3]));
                                        break;
                                    default:
                                        // An unknown stat key lists the valid keys with the
                                        // one-argument nonprefix form and stops there.
                                        arac.nonprefix("&bStatüler: &7total_yatirma, total_cekim, para_cekim, para_yatir");
                                        return true;
                                }
                                arac.prefix((EnderBank.lang.equals("en") ? "Success!" : "Başarılı!"));
                            } else {
                                arac.prefix((EnderBank.lang.equals("en") ? "Not found!" : "Kayıt yok!"));
                            }
                        } catch (NumberFormatException e) {
                            arac.prefix((EnderBank.lang.equals("en") ? "Only number!" : "Sadece sayı!"));
                        }
                        return true;
                    } else if (args[0].equalsIgnoreCase("remstat")) {
                        try {
                            // Same mapping as console addstat, with each amount multiplied by -1
                            // before it reaches addstats.
                            if (ConfigManager.contains("data.yml", "Oyuncular." + Bukkit.getOfflinePlayer(args[1]).getUniqueId())) {
                                final PlayerData playerData = new PlayerData();
                                switch (args[2]) {
                                    case "total_yatirma":
                                        // As in the player branch, the negation lets remstat reuse
                                        // addstats. An input of 10 subtracts 10 from
                                        // Total-Yatirma.
                                        playerData.addstats(args[1], "Total-Yatirma", -1 * Double.parseDouble(args[3]));
                                        break;
                                    case "total_cekim":
                                        playerData.addstats(args[1], "Total-Cekme", -1 * Double.parseDouble(args[3]));
                                        break;
                                    case "para_cekim":
                                        playerData.addstats(args[1], "Para-Cekme", -1 * Double.parseDouble(args[3]));
                                        break;
                                    case "para_yatir":
                                        playerData.addstats(args[1], "Para-Yatirma", -1 * Double.parseDouble(args[3]));
                                        break;
                                    default:
                                        arac.nonprefix("&bStatüler: &7total_yatirma, total_cekim, para_cekim, para_yatir");
                                        return true;
                                }
                                arac.prefix((EnderBank.lang.equals("en") ? "Success!" : "Başarılı!"));
                            } else {
                                arac.prefix((EnderBank.lang.equals("en") ? "Not found!" : "Kayıt yok!"));
                            }
                        } catch (NumberFormatException e) {
                            arac.prefix((EnderBank.lang.equals("en") ? "Only number!" : "Sadece sayı!"));
                        }
                        return true;
                    }
            }
            // The match on args[0] is case-sensitive here, unlike the equalsIgnoreCase
            // checks in the player branch.
            switch (args[0]) {
                // Reached from any argument count the switch above did not consume. For example,
                // "reload extra" has two arguments, is not a reset, and still reloads here.
                case "yenile":
                case "reload":
                    // This reload takes no Player, unlike the player branch, which passes the
                    // sender.
                    arac.reloadCfgs();
                    break;
                case "ver":
                case "versiyon":
                // "version" is accepted here but not in the player branch, which knows only "ver"
                // and "versiyon".
                case "version":
                    arac.prefix("&bVersiyon: &7" + EnderBank.instance.pdf.getVersion());
                    break;
                default:
                    // Unknown names, and names in the wrong letter case, get the full help text.
                    helpscreen();
                    break;
            }
        }
        // Reached by every player path, and by non-player input handled in the fallback switch.
        return true;
    }

    /**
     * The basic lines are shown to every player. The admin block appears only for ops or holders
     * of enderbank.reload or enderbank.admin, so a player holding only enderbank.addbal can run
     * addbal but is not shown it.
     */
    private void helpscreen(final Player p) {
        arac.nonprefix(p,"&7------ &bEnderBank - SampleWorks &7----");
        arac.nonprefix(p, (EnderBank.lang.equals("en") ? "&b/enderbank" + " &7-> Shows this message." : "&b/enderbank" + " &7-> Bu komudu gösterir."));
        arac.nonprefix(p, (EnderBank.lang.equals("en") ? "&b/bank" + " &7-> Opens bank GUI." : "&b/banka" + " &7-> Bankayı açar."));
        arac.nonprefix(p, (EnderBank.lang.equals("en") ? "&b/enderbank ver|versiyon" + " &7-> Get version." : "&b/enderbank ver|versiyon" + " &7-> Bu eklentinin versiyonunu gösterir."));
        // These three checks are the only gate on the admin lines. The per-subcommand nodes such
        // as enderbank.npc are not consulted.
        if (p.isOp() || p.hasPermission("enderbank.reload") || p.hasPermission("enderbank.admin")) {
            // An empty message is sent as a spacer between the basic and admin sections.
            arac.nonprefix(p, "");
            arac.nonprefix(p, (EnderBank.lang.equals("en") ? "&bAdministrator Commands:" : "&BYönetici Komutları:"));
            arac.nonprefix(p, (EnderBank.lang.equals("en") ? "&b/enderbank reload &7-> Reload EnderBank." : "&b/enderbank yenile &7-> EnderBank eklentisini yeniler."));
            // The Turkish and English stat lines list the same four keys accepted by addstat and
            // remstat.
            arac.nonprefix(p, (EnderBank.lang.equals("en") ? "&bStats: &7total_yatirma, total_cekim, para_cekim, para_yatir" : "&bStatüler: &7total_yatirma, total_cekim, para_cekim, para_yatir"));
            arac.nonprefix(p, (EnderBank.lang.equals("en") ? "&b/enderbank addstat <player> <stat> <number> &7->. Add statistic to player." : "&b/enderbank addstat <oyuncu> <stat> <sayı> &7->. Kullanıcıya statü verir."));
            arac.nonprefix(p, (EnderBank.lang.equals("en") ? "&b/enderbank remstat <player> <stat> <number> &7->. Remove statistic from player." : "&b/enderbank remstat <oyuncu> <stat> <sayı> &7->. Kullanıcıdan statü çıkartır."));
            arac.nonprefix(p, (EnderBank.lang.equals("en") ? "&b/enderbank addbal <player> <number> &7->. Give player bank balance." : "&b/enderbank addbal <oyuncu> <sayı> &7->. Kullanıcıya banka bakiyesi verir."));
            arac.nonprefix(p, (EnderBank.lang.equals("en") ? "&b/enderbank rembal <player> <number> &7->. Remove bank balance from player." : "&b/enderbank rembal <oyuncu> <sayı> &7->. Kullanıcıdan banka bakiyesi çıkartır."));
            arac.nonprefix(p, (EnderBank.lang.equals("en") ? "&b/enderbank reset <player> &7->. Reset player's bank account pernamently." : "&b/enderbank reset <oyuncu> &7->. Her şeyini sıfırlar."));
            // The npc line appears only in the player help, since the non-player branch has no npc
            // subcommand.
            arac.nonprefix(p, (EnderBank.lang.equals("en") ? "&b/enderbank npc bank|upgrade &7->. Creates NPC for you." : "&b/enderbank npc bank|upgrade &7->. NPC Ekler."));
        }
    }

    /**
     * Non-player version: no permission filter, so the admin block is always printed, and it ends
     * before the npc line.
     */
    private void helpscreen() {
        arac.nonprefix("&7------ &bEnderBank - SampleWorks &7----");
        arac.nonprefix((EnderBank.lang.equals("en") ? "&b/enderbank" + " &7-> Shows this message." : "&b/enderbank" + " &7-> Bu komudu gösterir."));
        arac.nonprefix((EnderBank.lang.equals("en") ? "&b/bank" + " &7-> Opens bank GUI." : "&b/banka" + " &7-> Bankayı açar."));
        arac.nonprefix((EnderBank.lang.equals("en") ? "&b/enderbank ver|versiyon" + " &7-> Get version." : "&b/enderbank ver|versiyon" + " &7-> Bu eklentinin versiyonunu gösterir."));
        // The same blank spacer as the player version, sent with the one-argument nonprefix form.
        arac.nonprefix("");
        arac.nonprefix((EnderBank.lang.equals("en") ? "&bAdministrator Commands:" : "&BYönetici Komutları:"));
        arac.nonprefix((EnderBank.lang.equals("en") ? "&b/enderbank reload &7-> Reload EnderBank." : "&b/enderbank yenile &7-> EnderBank eklentisini yeniler."));
        arac.nonprefix((EnderBank.lang.equals("en") ? "&bStats: &7total_yatirma, total_cekim, para_cekim, para_yatir" : "&bStatüler: &7total_yatirma, total_cekim, para_cekim, para_yatir"));
        arac.nonprefix((EnderBank.lang.equals("en") ? "&b/enderbank addstat <player> <stat> <number> &7->. Add statistic to player." : "&b/enderbank addstat <oyuncu> <stat> <sayı> &7->. Kullanıcıya statü verir."));
        arac.nonprefix((EnderBank.lang.equals("en") ? "&b/enderbank remstat <player> <stat> <number> &7->. Remove statistic from player." : "&b/enderbank remstat <oyuncu> <stat> <sayı> &7->. Kullanıcıdan statü çıkartır."));
        arac.nonprefix((EnderBank.lang.equals("en") ? "&b/enderbank addbal <player> <number> &7->. Give player bank balance." : "&b/enderbank addbal <oyuncu> <sayı> &7->. Kullanıcıya banka bakiyesi verir."));
        arac.nonprefix((EnderBank.lang.equals("en") ? "&b/enderbank rembal <player> <number> &7->. Remove bank balance from player." : "&b/enderbank rembal <oyuncu> <sayı> &7->. Kullanıcıdan banka bakiyesi çıkartır."));
        arac.nonprefix((EnderBank.lang.equals("en") ? "&b/enderbank reset <player> &7->. Reset player's bank account pernamently." : "&b/enderbank reset <oyuncu> &7->. Her şeyini sıfırlar."));
    }
}
