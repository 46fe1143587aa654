/*
 * Shared helpers for the bank plugin: they translate & color codes, build item stacks for menus,
 * read values from named config files, reload configs and send prefixed or raw messages to players
 * or the console. The items built are textured heads, player heads and plain items. Every item
 * builder runs its lore through coloredlore, and the overloads that take a Player also fill that
 * player's bank, stat, interest, level and fee placeholders. Config reads go through getvalue,
 * which throws when a file or key is absent. reloadCfgs refreshes the interest and fee values
 * cached in static fields on EnderBank, which other code reads instead of the files.
 */
package com.zallaza.enderbank.utils;

import com.zallaza.enderbank.EnderBank;
import com.zallaza.enderbank.handlers.LevelHandler;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Araclar {

    /**
     * Translates & color codes, so "&bHi" becomes "Hi" in aqua; every item name and message built
     * in this class passes through here.
     */
    public String color(String s)
    {
        return ChatColor.translateAlternateColorCodes('&', s);

    }


    /**
     * Builds a head that shows a skin texture. The texture id is appended to the skin server URL,
     * wrapped in a small JSON object, Base64-encoded and stored as the textures property of a
     * fresh GameProfile. Lore is only colored here and is iterated directly, so a null lore
     * throws.
     */
    public ItemStack createCustomSkull(int amount, String displayName, ArrayList<String> lore, String texture) {
        texture = "http://textures.minecraft.net/texture/"+texture;



        ItemStack skull = new ItemStack(Material.SKULL_ITEM, amount, (short) 3);
        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();

        skullMeta.setDisplayName(color(displayName));
        skullMeta.setLore(coloredlore(lore));

        // A random UUID gives each built head its own profile, and the only property set on it is
        // textures.
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        byte[] encodedData = Base64.encodeBase64(String.format("{textures:{SKIN:{url:\"%s\"}}}", texture).getBytes());
        profile.getProperties().put("textures", new Property("textures", new String(encodedData)));
        Field profileField = null;
        try {
            // The GameProfile is written into the private profile field of the runtime meta class
            // by reflection; if the write fails, the exception is printed and the head is returned
            // without the texture.
            profileField = skullMeta.getClass().getDeclaredField("profile");
        } catch (NoSuchFieldException | SecurityException e) {
            e.printStackTrace();
        }
        assert profileField != null;
        profileField.setAccessible(true);
        try {
            profileField.set(skullMeta, profile);
        } catch (IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // getItemMeta hands out a copy, so the name, lore and texture take effect only once the
        // meta is set back on the stack.
        skull.setItemMeta(skullMeta);

        return skull;
    }



    //custom skull gelsin oyuncuya obsun lore içinde status outputları olsun
    public ItemStack createCustomSkull(int amount, String displayName, ArrayList<String> lore, String texture,Player player)
    {
        // Builds the same texture as the overload above, but a null lore leaves the head without
        // lore, and placeholders in the lore are filled for player.
        texture = "http://textures.minecraft.net/texture/"+texture;

        ItemStack skull = new ItemStack(Material.SKULL_ITEM, amount, (short) 3);
        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();

        skullMeta.setDisplayName(color(displayName));
        if (lore!=null) {
            skullMeta.setLore(coloredlore(lore, player));
        }

        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        byte[] encodedData;
        if (EnderBank.newapache)
        {
            encodedData = Base64.encodeBase64(String.format("{textures:{SKIN:{url:\"%s\"}}}", texture).getBytes());
        }else{
            encodedData = Base64.encodeBase64(String.format("{textures:{SKIN:{url:\"%s\"}}}", texture).getBytes());
        }

        profile.getProperties().put("textures", new Property("textures", new String(encodedData)));
        Field profileField = null;
        try {
            profileField = skullMeta.getClass().getDeclaredField("profile");
        } catch (NoSuchFieldException | SecurityException e) {
            e.printStackTrace();
        }

        assert profileField != null;

        profileField.setAccessible(true);
        try {
            profileField.set(skullMeta, profile);
        } catch (IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }

        skull.setItemMeta(skullMeta);

        return skull;
    }




    /**
     * Builds the head of the player named playerName, preferring the online player and falling back
     * to the offline record for that name. Lore is colored only, and must be non-null.
     */
    public ItemStack createSkull(String playerName,String displayname,ArrayList<String> lore) {
        ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        assert meta != null;


        // When EnderBank.compatible is set, the owner is set by name through setOwner; otherwise
        // setOwningPlayer receives the player object. getPlayerExact matches the full name and
        // returns null when that player is not online, which sends the lookup to getOfflinePlayer.
        if(EnderBank.compatible)
        {
            if(Bukkit.getPlayerExact(playerName)==null)
            {
                OfflinePlayer player = Bukkit.getOfflinePlayer(playerName);
                meta.setOwner(player.getName());

            }else{
                Player player = Bukkit.getPlayerExact(playerName);
                meta.setOwner(player.getName());
            }
        }else {
            Player pl = Bukkit.getPlayerExact(playerName);
            if (pl == null) {
                OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(playerName);
                meta.setOwningPlayer(offlinePlayer);
            } else {
                meta.setOwningPlayer(pl);
            }
        }

        meta.setLore(coloredlore(lore));
        meta.setDisplayName(color(displayname));
        item.setItemMeta(meta);
        return item;

    }


    /**
     * Uses the same owner lookup as the overload above. Lore may be null, and its placeholders are
     * filled for oyuncu, while playerName only chooses whose head is shown.
     */
    public ItemStack createSkull(String playerName,String displayname,ArrayList<String> lore,Player oyuncu) {
        ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        assert meta != null;

        if(EnderBank.compatible)
        {
            if(Bukkit.getPlayerExact(playerName)==null)
            {
                OfflinePlayer player = Bukkit.getOfflinePlayer(playerName);
                meta.setOwner(player.getName());

            }else{
                Player player = Bukkit.getPlayerExact(playerName);
                meta.setOwner(player.getName());
            }
        }else {
            Player pl = Bukkit.getPlayerExact(playerName);
            if (pl == null) {
                OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(playerName);
                meta.setOwningPlayer(offlinePlayer);
            } else {
                meta.setOwningPlayer(pl);
            }

        }
        if (lore!=null) {
            meta.setLore(coloredlore(lore, oyuncu));
        }
        meta.setDisplayName(color(displayname));
        item.setItemMeta(meta);
        return item;

    }


    /**
     * Builds a plain item of the given material, damage value and amount; lore placeholders are
     * filled for p, and a null lore leaves the item without lore. Damage and amount are boxed and
     * unboxed here, so a null for either throws NullPointerException.
     */
    public ItemStack createitem(Material materyal, Short damage, String displayname, ArrayList<String> lore, Integer amount,Player p) {
        ItemStack item = new ItemStack(materyal,  amount, damage);
        ItemMeta itemMeta = item.getItemMeta();
        if(lore!=null){
            itemMeta.setLore(coloredlore(lore,p));
        }

        itemMeta.setDisplayName(color(displayname));
        item.setItemMeta(itemMeta);
        return item;
    }

    /**
     * This variant sets only the display name and gives the item no lore.
     */
    public ItemStack createitem(Material materyal, Short damage, String displayname, Integer amount,Player p) {
        ItemStack item = new ItemStack(materyal, amount, damage);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(color(displayname));
        item.setItemMeta(itemMeta);
        return item;
    }


    /**
     * Colors each line first and replaces placeholders afterwards, so & codes inside the
     * substituted values are not translated. Balances, fees and the level limit pass through
     * NumberFormat's integer instance, which rounds and groups digits for the default locale. For
     * example, a bank balance of 1234567.8 becomes 1,234,568 in an English locale, followed by a
     * space and the configured Para-Birimi text.
     */
    private ArrayList<String> coloredlore(ArrayList<String> lore,Player player) {

        // A new PlayerData is created on each call, and both balances and all four stats are read
        // through it for player.
        PlayerData playerData = new PlayerData();
        ArrayList<String> result = new ArrayList<>();

        for (String s : lore) {
            result.add(color(s).replace("%bakiye%", NumberFormat.getIntegerInstance().format(playerData.getvaultbalance(player))+" "+getvalue("config.yml","Para-Birimi").toString())
                    .replace("%banka%", NumberFormat.getIntegerInstance().format(playerData.getbankbalance(player))+" "+getvalue("config.yml","Para-Birimi").toString())
                    .replace("%stat_para_yatirma%",playerData.getStats(player,"Para-Yatirma").toString())
                    .replace("%stat_para_cekme%",playerData.getStats(player,"Para-Cekme").toString())
                    .replace("%stat_total_yatirma%",playerData.getStats(player,"Total-Yatirma").toString())
                    .replace("%stat_total_cekme%",playerData.getStats(player,"Total-Cekme").toString())
                    .replace("%faiz%",this.getvalue("config.yml","Faiz.Yuzde").toString())
                    .replace("%faiz_sure%",this.getvalue("config.yml","Faiz.Sure").toString())
                    .replace("%level%",levelHandler.getLevel(player).toString())
                    .replace("%limit%", NumberFormat.getIntegerInstance().format(ConfigManager.get("config.yml").getLong("Level.Levels."+levelHandler.getLevel(player)+".Limit")))
                    .replace("%withdrawfee%",NumberFormat.getIntegerInstance().format(EnderBank.withdrawfee))
                    .replace("%depositfee%",NumberFormat.getIntegerInstance().format(EnderBank.depositfee)));



        }

        return result;
    }

    /**
     * Only colors the lines and substitutes no placeholders; a null lore throws at the loop.
     */
    private ArrayList<String> coloredlore(ArrayList<String> lore) {
        ArrayList<String> result = new ArrayList<>();
        for (String s : lore) {
            result.add(color(s));
        }
        return result;
    }

    /**
     * Returns the raw value at path in the named file. requireNonNull throws NullPointerException
     * when ConfigManager.get returns null for the file or when the path has no value, so callers
     * never receive null.
     */
    public Object getvalue(String file,String path)
    {

        return Objects.requireNonNull(Objects.requireNonNull(ConfigManager.get(file)).get(path));
    }

    /**
     * Returns the Prefix entry as uncolored text; prefix() colors it together with the message.
     */
    public String getprefix()
    {
        return getvalue("config.yml","Prefix").toString();
    }

    /**
     * Reloads the three YAML files before reading them, so EnderBank.maxinterest, faizyuzdesi,
     * depositfee and withdrawfee are taken from the fresh contents. A non-integer value, such as a
     * Faiz.Yuzde of 2.5, makes the parse throw NumberFormatException, and every field after it
     * keeps its old value. The English confirmation is logged only when lang is exactly en.
     */
    public void reloadCfgs()
    {
        ConfigManager.reload("config.yml");
        ConfigManager.reload("messages.yml");
        ConfigManager.reload("playerdata.yml");
        EnderBank.maxinterest= Long.parseLong(getvalue("config.yml","Faiz.Max-Interest-Value").toString());
        EnderBank.faizyuzdesi= Integer.parseInt(ConfigManager.get("config.yml").get("Faiz.Yuzde").toString());
        EnderBank.depositfee=Integer.parseInt(ConfigManager.get("config.yml").get("Faiz.Deposit-Fee").toString());
        EnderBank.withdrawfee=Integer.parseInt(ConfigManager.get("config.yml").get("Faiz.Withdraw-Fee").toString());
        nonprefix(EnderBank.lang.equals("en")?"&bEnderBank > &7Reloaded &bsuccesfully!":"&bEnderBank > &7Başarıyla &byenilendi!");
    }

    /**
     * Performs the same reload and field refresh as above, but sends the confirmation to p instead
     * of the console.
     */
    public void reloadCfgs(Player p)
    {
        ConfigManager.reload("config.yml");
        ConfigManager.reload("messages.yml");
        ConfigManager.reload("playerdata.yml");
        EnderBank.maxinterest= Long.parseLong(getvalue("config.yml","Faiz.Max-Interest-Value").toString());
        EnderBank.faizyuzdesi= Integer.parseInt(ConfigManager.get("config.yml").get("Faiz.Yuzde").toString());
        EnderBank.depositfee=Integer.parseInt(ConfigManager.get("config.yml").get("Faiz.Deposit-Fee").toString());
        EnderBank.withdrawfee=Integer.parseInt(ConfigManager.get("config.yml").get("Faiz.Withdraw-Fee").toString());
        nonprefix(p,EnderBank.lang.equals("en")?"&bEnderBank > &7Reloaded &bsuccesfully!":"&bEnderBank > &7Başarıyla &byenilendi!");
    }
    /**
     * Sends the Yetki-Yok message to p behind the prefix, with %yetki% replaced by placeholder.
     */
    public void noperms(Player p, String placeholder) {
        prefix(p,getvalue("messages.yml","Yetki-Yok").toString().replace("%yetki%",placeholder));

    }

    /**
     * Joins the prefix and the message before coloring, so a color code at the end of the prefix
     * carries over into the message; this overload writes to the plugin logger.
     */
    public void prefix(String s)
    {
        EnderBank.instance.getLogger().info(color(getprefix()+s));
    }

    public void prefix(Player p, String s)
    {
        p.sendMessage(color(getprefix()+s));
    }
    public void nonprefix(String s)
    {
        EnderBank.instance.getLogger().info(color(s));
    }

    /**
     * Sends the message to p colored but without the configured prefix.
     */
    public void nonprefix(Player p, String s)
    {
        p.sendMessage(color(s));
    }

    /**
     * Logs the Sadece-Oyundan message with the prefix to the console, not to any player.
     */
    public void onlyingame() {
        prefix(getvalue("messages.yml","Sadece-Oyundan").toString());
    }

    /**
     * Field initializers run on every construction, so each new Araclar builds a LevelHandler.
     */
    LevelHandler levelHandler = new LevelHandler();
}
