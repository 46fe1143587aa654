/*
 * Builds the bank's main chest menu from config.yml and routes clicks on its buttons. One static
 * SmartInventory uses a single MainGUI instance as its provider. When the menu opens, init fills
 * every slot with a filler item that does nothing on click, then places six buttons at the
 * Satir/Sutun positions read from config. Clicks go to the ParaYatirmaHandler and ParaCekmeHandler
 * prompts or to LevelGUI, open LeaderBoardGUI, or close the menu; the Banka item is display-only.
 * parseItem picks the item-building helper from each button's Block string.
 */
package com.zallaza.enderbank.gui;

import com.zallaza.enderbank.EnderBank;
import com.zallaza.enderbank.handlers.ParaCekmeHandler;
import com.zallaza.enderbank.handlers.ParaYatirmaHandler;
import com.zallaza.enderbank.utils.Araclar;
import com.zallaza.enderbank.utils.ConfigManager;

import fr.minuskube.inv.ClickableItem;
import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;
import fr.minuskube.inv.content.InventoryProvider;

import java.util.ArrayList;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class MainGUI implements InventoryProvider {

    /**
     * Declared before INVENTORY because static initializers run in textual order, and the title
     * call below needs araclar to be set already.
     */
    static Araclar araclar = new Araclar();
    /**
     * GUI.Size is a slot count and integer division by 9 turns it into rows, e.g. 27 gives 3 rows
     * of 9; a remainder is dropped. Built once when the class loads, so later edits to size or
     * title in config.yml do not change this instance.
     */
    public static final SmartInventory INVENTORY = SmartInventory.builder()
            .id("maingui")
            .type(InventoryType.CHEST)
            .size(((ConfigManager.get("config.yml").getInt("GUI.Size")) / 9), 9)
            .provider(new MainGUI())
            .title(araclar.color(araclar.getvalue("config.yml", "GUI.Title").toString()))
            .build();


    @Override
    public void init(Player player, InventoryContents inventoryContents) {


        // The lore lists are copied into ArrayLists because parseItem takes ArrayList;
        // requireNonNull throws NullPointerException if ConfigManager returns no config for
        // config.yml.
        ArrayList<String> parayatirmalore = new ArrayList<>(Objects.requireNonNull(ConfigManager.get("config.yml")).getStringList("GUI.Para-Yatirma.Lore"));
        ArrayList<String> paralore = new ArrayList<>(Objects.requireNonNull(ConfigManager.get("config.yml")).getStringList("GUI.Banka.Lore"));
        ArrayList<String> paracekmelore = new ArrayList<>(Objects.requireNonNull(ConfigManager.get("config.yml")).getStringList("GUI.Para-Cekme.Lore"));
        ArrayList<String> upgrade = new ArrayList<>(Objects.requireNonNull(ConfigManager.get("config.yml")).getStringList("GUI.Upgrade.Lore"));
        ArrayList<String> leaderboard = new ArrayList<>(Objects.requireNonNull(ConfigManager.get("config.yml")).getStringList("GUI.LeaderBoard.Lore"));
        // Only NumberFormatException is caught: a non-numeric Data-Value, Amount, Satir or Sutun
        // stops placement at that step, keeps whatever was already set, and shows the player an
        // error message.
        try {
            ItemStack filler = araclar.createitem(Material.getMaterial(araclar.getvalue("config.yml", "GUI.Filler.Block").toString()),
                    Short.valueOf(araclar.getvalue("config.yml", "GUI.Filler.Data-Value").toString()), araclar.color(araclar.getvalue("config.yml", "GUI.Filler.Title").toString()),
                    Integer.parseInt(araclar.getvalue("config.yml", "GUI.Filler.Amount").toString()),player);
            ItemStack menu = parseItem(ConfigManager.get("config.yml").getString("GUI.Cikis.Block"), null, "Cikis",player);
            // Filling happens first so that the button placements below overwrite filler slots; in
            // the reverse order the filler would cover every button.
            inventoryContents.fill(ClickableItem.empty(filler));
            // Satir and Sutun are 1-based in config, so Satir 3 and Sutun 5 place the item at row
            // index 2, column index 4.
            inventoryContents.set(Integer.parseInt(araclar.getvalue("config.yml", "GUI.Cikis.Satir").toString()) - 1, Integer.parseInt(araclar.getvalue("config.yml", "GUI.Cikis.Sutun").toString()) - 1, ClickableItem.of(menu, e -> menukapa(player)));
            ItemStack yatirma = parseItem(ConfigManager.get("config.yml").getString("GUI.Para-Yatirma.Block"), parayatirmalore, "Para-Yatirma",player);
            inventoryContents.set(Integer.parseInt(araclar.getvalue("config.yml", "GUI.Para-Yatirma.Satir").toString()) - 1, Integer.parseInt(araclar.getvalue("config.yml", "GUI.Para-Yatirma.Sutun").toString()) - 1, ClickableItem.of(yatirma, e -> new ParaYatirmaHandler().startYatirma(player)));
            ItemStack bilgi = parseItem(ConfigManager.get("config.yml").getString("GUI.Banka.Block"), paralore, "Banka",player);
            // ClickableItem.empty makes the Banka item show its lore without reacting to clicks.
            inventoryContents.set(Integer.parseInt(araclar.getvalue("config.yml", "GUI.Banka.Satir").toString()) - 1, Integer.parseInt(araclar.getvalue("config.yml", "GUI.Banka.Sutun").toString()) - 1, ClickableItem.empty(bilgi));
            ItemStack cek = parseItem(ConfigManager.get("config.yml").getString("GUI.Para-Cekme.Block"), paracekmelore, "Para-Cekme",player);
            inventoryContents.set(Integer.parseInt(araclar.getvalue("config.yml", "GUI.Para-Cekme.Satir").toString()) - 1, Integer.parseInt(araclar.getvalue("config.yml", "GUI.Para-Cekme.Sutun").toString()) - 1, ClickableItem.of(cek, e -> new ParaCekmeHandler().startCekme(player)));
            ItemStack upgradeitem = parseItem(ConfigManager.get("config.yml").getString("GUI.Upgrade.Block"), upgrade, "Upgrade",player);
            inventoryContents.set(Integer.parseInt(araclar.getvalue("config.yml", "GUI.Upgrade.Satir").toString()) - 1, Integer.parseInt(araclar.getvalue("config.yml", "GUI.Upgrade.Sutun").toString()) - 1, ClickableItem.of(upgradeitem, e -> levelmenu(player)));
            ItemStack leader = parseItem(ConfigManager.get("config.yml").getString("GUI.LeaderBoard.Block"), leaderboard, "LeaderBoard",player);
            inventoryContents.set(Integer.parseInt(araclar.getvalue("config.yml", "GUI.LeaderBoard.Satir").toString()) - 1, Integer.parseInt(araclar.getvalue("config.yml", "GUI.LeaderBoard.Sutun").toString()) - 1, ClickableItem.of(leader, e -> leaderboardmenu(player)));
        } catch (NumberFormatException ext) {
            // English text is chosen only when EnderBank.lang is exactly en; any other value gives
            // the Turkish text.
            araclar.prefix(player, EnderBank.lang.equals("en") ?
                    "&cConfiguration error. Contact administrator." :
                    "&cHATA Meydana geldi. Konfigürasyon hatası.");
        }

    }

    /**
     * Closes this menu before opening the leaderboard, and reports an IllegalArgumentException
     * from opening it to the player as a configuration error instead of letting it escape the
     * click handler.
     */
    private void leaderboardmenu(Player p) {
        p.closeInventory();
        try {
            LeaderBoardGUI.INVENTORY.open(p);
        } catch (IllegalArgumentException ex) {
            araclar.prefix(p, EnderBank.lang.equals("en") ?
                    "&CConfiguration error. Please contact administrator." :
                    "&cKonfigürasyon hatası. Lütfen yöneticiye bildirin.");
        }
    }


    /**
     * Closes the menu and sends the Bankayi-Kapadin text from messages.yml through prefix.
     */
    private void menukapa(Player p) {
        p.closeInventory();
        araclar.prefix(p, araclar.getvalue("messages.yml", "Bankayi-Kapadin").toString());
    }

    private void levelmenu(Player p) {
        p.closeInventory();
        LevelGUI.INVENTORY.open(p);
    }

    /**
     * Left empty, so nothing is refreshed while the menu is open; item text is fixed when init
     * runs.
     */
    @Override
    public void update(Player player, InventoryContents inventoryContents) {
    }

    /**
     * Matches blocktype case-insensitively: CUSTOM-HEAD goes to createCustomSkull and HEAD,
     * PLAYER-HEAD or SKULL go to createSkull, both passing Data-Value as a string. Any other value
     * makes a plain item. Title and Data-Value are read from GUI.<path>, so path must equal the
     * config section name, e.g. Para-Yatirma. A null blocktype throws NullPointerException, which
     * the caller's catch does not handle.
     */
    private ItemStack parseItem(String blocktype, ArrayList<String> lore, String path,Player p) {
        if (blocktype.equalsIgnoreCase("CUSTOM-HEAD")) {
            return araclar.createCustomSkull(1, ConfigManager.get("config.yml").getString("GUI." + path + ".Title"), lore,
                    ConfigManager.get("config.yml").getString("GUI." + path + ".Data-Value"),p);
        } else {
            if(blocktype.equalsIgnoreCase("HEAD") || blocktype.equalsIgnoreCase("PLAYER-HEAD") || blocktype.equalsIgnoreCase("SKULL")){
                return araclar.createSkull(ConfigManager.get("config.yml").getString("GUI." + path + ".Data-Value"),
                        ConfigManager.get("config.yml").getString("GUI." + path + ".Title"),lore,p);
            }
            // The material is read again from GUI.<path>.Block; the int Data-Value is cast to
            // short, which keeps only its low 16 bits.
            return araclar.createitem(Material.getMaterial(
                            ConfigManager.get("config.yml").getString("GUI." + path + ".Block")),
                    (short) ConfigManager.get("config.yml").getInt("GUI." + path + ".Data-Value"),
                    ConfigManager.get("config.yml").getString("GUI." + path + ".Title"), lore, 1,p);
        }
    }
}
