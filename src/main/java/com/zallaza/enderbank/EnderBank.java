/*
 * Starts the plugin by loading config.yml, messages.yml and data.yml through ConfigManager, then
 * copying the language, the interest percentage and cap, and the deposit and withdraw fees into
 * static fields. It also flags servers older than 1.12. It then looks up a Vault economy provider,
 * and with none registered it disables itself and returns before any command or listener is wired,
 * so code reached through them can rely on econ being set. The Citizens listener is registered
 * only when the hook is on and Citizens is installed, and the placeholders only when
 * PlaceholderAPI is.
 */
package com.zallaza.enderbank;

import com.zallaza.enderbank.commands.Banka;
import com.zallaza.enderbank.handlers.EventHandle;
import com.zallaza.enderbank.handlers.JoinHandler;
import com.zallaza.enderbank.handlers.ParaCekmeHandler;
import com.zallaza.enderbank.handlers.ParaYatirmaHandler;
import com.zallaza.enderbank.utils.ConfigManager;
import com.zallaza.enderbank.utils.UpdatedPlaceholders;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. The static fields cache the economy, the language and the fee and interest
 * numbers from config.yml; Araclar.reloadCfgs and MainCommand refresh them.
 */
public class EnderBank extends JavaPlugin {
    /**
     * Must be set before the first ConfigManager.load, which resolves files against this
     * instance's data folder and jar resources.
     */
    public static EnderBank instance;
    public static Economy econ;
    public static String lang;
    public static int depositfee;
    public static int withdrawfee;
    public static int faizyuzdesi;
    public static long maxinterest;
    // Servers before 1.12 have no five-argument sendTitle and no setOwningPlayer.
    public static boolean compatible;
    public static boolean newapache;
    public PluginDescriptionFile pdf;

    @Override
    public void onEnable() {
        instance = this;
        pdf = getDescription();
        ConfigManager.load("config.yml");
        ConfigManager.load("messages.yml");
        ConfigManager.load("data.yml");
        lang = ConfigManager.get("config.yml").getString("Language");
        // Each value is read as an Object and parsed from its string form. A missing key makes
        // toString throw, and a decimal such as 2.5 makes parseInt throw, which ends onEnable
        // before the economy is hooked.
        maxinterest = Long.parseLong(ConfigManager.get("config.yml").get("Faiz.Max-Interest-Value").toString());
        faizyuzdesi = Integer.parseInt(ConfigManager.get("config.yml").get("Faiz.Yuzde").toString());
        depositfee = Integer.parseInt(ConfigManager.get("config.yml").get("Faiz.Deposit-Fee").toString());
        withdrawfee = Integer.parseInt(ConfigManager.get("config.yml").get("Faiz.Withdraw-Fee").toString());
        // Splitting on dots and dashes turns 1.8.8-R0.1-SNAPSHOT into 1, 8, 8, R0, 1, SNAPSHOT, so
        // compatible is true. 1.12.2-R0.1 gives a minor of 12 and false, and any major other than
        // 1 also gives false.
        String[] version = Bukkit.getBukkitVersion().split("[.-]");
        compatible = Integer.parseInt(version[0]) == 1 && Integer.parseInt(version[1]) < 12;

        RegisteredServiceProvider<Economy> economy = Bukkit.getServicesManager().getRegistration(Economy.class);
        // Without a registered provider there is no econ to hand to the handlers, so enabling
        // stops here.
        if (economy == null) {
            getLogger().severe("No Vault economy found, disabling EnderBank.");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        econ = economy.getProvider();

        getCommand("enderbank").setExecutor(new MainCommand());
        getCommand("banka").setExecutor(new Banka());
        Bukkit.getPluginManager().registerEvents(new JoinHandler(), this);
        Bukkit.getPluginManager().registerEvents(new ParaYatirmaHandler(), this);
        Bukkit.getPluginManager().registerEvents(new ParaCekmeHandler(), this);
        // The value is read as a string, so only a case-insensitive true turns the hook on; a
        // missing key parses as false.
        if (Boolean.parseBoolean(ConfigManager.get("config.yml").getString("Citizen-Hook"))
                && Bukkit.getPluginManager().getPlugin("Citizens") != null) {
            Bukkit.getPluginManager().registerEvents(new EventHandle(), this);
        }
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new UpdatedPlaceholders().register();
        }
    }
}
