/*
 * Builds a three-row upgrade menu from config.yml with a filler, three level items and a close
 * button. init fills the grid, places all three level items so that a click calls
 * LevelHandler.upgradeLevel, and then, based on LevelHandler.getLevel, adds a blank line plus the
 * Current-Level or Level-Locked text to some lore lists, rebuilds those items and overwrites their
 * slots with copies that cannot be clicked. parseItem picks how each item is built from its Block
 * setting. The close button closes the inventory and sends a message from messages.yml.
 */
package com.zallaza.enderbank.gui;

import com.zallaza.enderbank.handlers.LevelHandler;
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

public class LevelGUI implements InventoryProvider {

    /**
     * Static and declared before INVENTORY because the static initializer below calls it for the
     * title; static fields initialise in textual order, so placing it after INVENTORY would leave
     * it null at that point.
     */
    static Araclar araclar = new Araclar();
    /**
     * INVENTORY creates a single LevelGUI provider, so every player's menu shares this one
     * LevelHandler.
     */
    LevelHandler levelHandler = new LevelHandler();

    /**
     * The grid is fixed at 3 rows of 9, so the configured Satir and Sutun values must fall within
     * 1–3 and 1–9 for the slots below to exist.
     */
    public static final SmartInventory INVENTORY = SmartInventory.builder()
            .id("levelgui")
            .type(InventoryType.CHEST)
            .size(3, 9)
            .provider(new LevelGUI())
            .title(araclar.color(araclar.getvalue("config.yml","Level.GUI.Title").toString()))
            .build();

    @Override
    public void init(Player player, InventoryContents inventoryContents) {
        ItemStack filler = araclar.createitem(Material.getMaterial(araclar.getvalue("config.yml","Level.GUI.Filler.Block").toString()), Short.valueOf(araclar.getvalue("config.yml","Level.GUI.Filler.Data-Value").toString()),araclar.color(araclar.getvalue("config.yml","Level.GUI.Filler.Title").toString()),Integer.parseInt(araclar.getvalue("config.yml","Level.GUI.Filler.Amount").toString()),player);
        // The close button goes through parseItem with no lore and the path Cikis, so its Block
        // may also be a head type, unlike the filler.
        ItemStack menu =parseItem(ConfigManager.get("config.yml").getString("Level.GUI.Cikis.Block"), null, "Cikis", player);

        // Each lore is copied into a new ArrayList, so the lines added in the switch change only
        // this copy.
        ArrayList<String> level1 = new ArrayList<String>(Objects.requireNonNull(ConfigManager.get("config.yml")).getStringList("Level.GUI.Level1.Lore"));
        ArrayList<String> level2 = new ArrayList<String>(Objects.requireNonNull(ConfigManager.get("config.yml")).getStringList("Level.GUI.Level2.Lore"));
        ArrayList<String> level3 = new ArrayList<String>(Objects.requireNonNull(ConfigManager.get("config.yml")).getStringList("Level.GUI.Level3.Lore"));
        String current = araclar.getvalue("config.yml","Level.GUI.Current-Level").toString();
        String locked = araclar.getvalue("config.yml","Level.GUI.Level-Locked").toString();
        // Filling comes before any set call so that the level and close slots overwrite the
        // filler.
        inventoryContents.fill(ClickableItem.empty(filler));

        ItemStack level1item = parseItem(ConfigManager.get("config.yml").getString("Level.GUI.Level1.Block"), level1, "Level1", player);
        ItemStack level2item = parseItem(ConfigManager.get("config.yml").getString("Level.GUI.Level2.Block"), level2, "Level2", player);
        ItemStack level3item = parseItem(ConfigManager.get("config.yml").getString("Level.GUI.Level3.Block"), level3, "Level3", player);
        // Sutun and Satir are 1-based in config and are shifted to 0-based. Satir goes to the row
        // argument, so Satir 2 with Sutun 5 fills row 1, column 4. All three slots start
        // clickable, and each click calls upgradeLevel.
        inventoryContents.set((Integer.parseInt(araclar.getvalue("config.yml","Level.GUI.Level1.Satir").toString())-1), (Integer.parseInt(araclar.getvalue("config.yml","Level.GUI.Level1.Sutun").toString())-1), ClickableItem.of(level1item, e -> {levelHandler.upgradeLevel(player);}));
        inventoryContents.set((Integer.parseInt(araclar.getvalue("config.yml","Level.GUI.Level2.Satir").toString())-1), (Integer.parseInt(araclar.getvalue("config.yml","Level.GUI.Level2.Sutun").toString())-1), ClickableItem.of(level2item, e -> {levelHandler.upgradeLevel(player);}));
        inventoryContents.set((Integer.parseInt(araclar.getvalue("config.yml","Level.GUI.Level3.Satir").toString())-1), (Integer.parseInt(araclar.getvalue("config.yml","Level.GUI.Level3.Sutun").toString())-1), ClickableItem.of(level3item, e -> {levelHandler.upgradeLevel(player);}));

        // Any level other than 0–3 matches no case and leaves all three items clickable with their
        // plain lore.
        switch (levelHandler.getLevel(player)) {
            // Level 0: Level2 and Level3 get the locked line and become unclickable; Level1 keeps
            // its plain lore and stays clickable.
            case 0:
                level3.add(" ");
                level3.add(locked);
                level2.add(" ");
                level2.add(locked);
                level2item = parseItem(ConfigManager.get("config.yml").getString("Level.GUI.Level2.Block"), level2, "Level2", player);
                level3item = parseItem(ConfigManager.get("config.yml").getString("Level.GUI.Level3.Block"), level3, "Level3", player);
                inventoryContents.set((Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level2.Satir").toString()) - 1), (Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level2.Sutun").toString()) - 1), ClickableItem.empty(level2item));
                inventoryContents.set((Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level3.Satir").toString()) - 1), (Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level3.Sutun").toString()) - 1), ClickableItem.empty(level3item));
                break;
            // Level 1: Level1 is marked as current and Level3 as locked, and both become
            // unclickable, so only Level2 still triggers upgradeLevel.
            case 1:
                level1.add(" ");
                level1.add(current);
                level3.add(" ");
                level3.add(locked);
                level1item = parseItem(ConfigManager.get("config.yml").getString("Level.GUI.Level1.Block"), level1, "Level1", player);
                level3item = parseItem(ConfigManager.get("config.yml").getString("Level.GUI.Level3.Block"), level3, "Level3", player);
                inventoryContents.set((Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level3.Satir").toString()) - 1), (Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level3.Sutun").toString()) - 1), ClickableItem.empty(level3item));
                inventoryContents.set((Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level1.Satir").toString()) - 1), (Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level1.Sutun").toString()) - 1), ClickableItem.empty(level1item));
                break;
            // Level 2: Level2 is marked as current and Level1 gets the locked line; both become
            // unclickable and Level3 stays clickable.
            case 2:
                level2.add(" ");
                level2.add(current);
                level1.add(" ");
                level1.add(locked);
                level1item = parseItem(ConfigManager.get("config.yml").getString("Level.GUI.Level1.Block"), level1, "Level1", player);
                level2item = parseItem(ConfigManager.get("config.yml").getString("Level.GUI.Level2.Block"), level2, "Level2", player);
                inventoryContents.set((Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level1.Satir").toString()) - 1), (Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level1.Sutun").toString()) - 1), ClickableItem.empty(level1item));
                inventoryContents.set((Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level2.Satir").toString()) - 1), (Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level2.Sutun").toString()) - 1), ClickableItem.empty(level2item));
                break;

            // Level 3: Level3 is marked as current and Level1 and Level2 as locked, and all three
            // slots become unclickable, so no upgrade click is left.
            case 3:
                level3.add(" ");
                level3.add(current);
                level1.add(" ");
                level1.add(locked);
                level2.add(" ");
                level2.add(locked);
                level1item = parseItem(ConfigManager.get("config.yml").getString("Level.GUI.Level1.Block"), level1, "Level1", player);
                level2item = parseItem(ConfigManager.get("config.yml").getString("Level.GUI.Level2.Block"), level2, "Level2", player);
                level3item = parseItem(ConfigManager.get("config.yml").getString("Level.GUI.Level3.Block"), level3, "Level3", player);
                inventoryContents.set((Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level1.Satir").toString()) - 1), (Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level1.Sutun").toString()) - 1), ClickableItem.empty(level1item));
                inventoryContents.set((Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level2.Satir").toString()) - 1), (Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level2.Sutun").toString()) - 1), ClickableItem.empty(level2item));
                inventoryContents.set((Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level3.Satir").toString()) - 1), (Integer.parseInt(araclar.getvalue("config.yml", "Level.GUI.Level3.Sutun").toString()) - 1), ClickableItem.empty(level3item));
                break;
        }
        // The close button is set last, so if its configured slot matches a level slot, it
        // replaces that level item.
        inventoryContents.set((Integer.parseInt(araclar.getvalue("config.yml","Level.GUI.Cikis.Satir").toString())-1), (Integer.parseInt(araclar.getvalue("config.yml","Level.GUI.Cikis.Sutun").toString())-1), ClickableItem.of(menu, e -> {
            menukapa(player);
        }));
    }
    @Override
    public void update(Player player, InventoryContents inventoryContents) {

    }
    /**
     * Closes the inventory first and then sends the Bankayi-Kapadin text from messages.yml through
     * araclar.prefix.
     */
    private void menukapa(Player p) {
        p.closeInventory();
        araclar.prefix(p,araclar.getvalue("messages.yml","Bankayi-Kapadin").toString());
    }

    /**
     * Compares blocktype without regard to case. CUSTOM-HEAD passes the path's Data-Value as a
     * string to createCustomSkull. HEAD, PLAYER-HEAD and SKULL pass it to createSkull. For
     * example, path Level2 reads Level.GUI.Level2.Title and Level.GUI.Level2.Data-Value.
     */
    private ItemStack parseItem(String blocktype, ArrayList<String> lore, String path, Player p) {
        if (blocktype.equalsIgnoreCase("CUSTOM-HEAD")) {
            return araclar.createCustomSkull(1, ConfigManager.get("config.yml").getString("Level.GUI." + path + ".Title"), lore, ConfigManager.get("config.yml").getString("Level.GUI." + path + ".Data-Value"), p);
        } else if (blocktype.equalsIgnoreCase("HEAD") || blocktype.equalsIgnoreCase("PLAYER-HEAD") || blocktype.equalsIgnoreCase("SKULL")) {
            return araclar.createSkull(ConfigManager.get("config.yml").getString("Level.GUI." + path + ".Data-Value"), ConfigManager.get("config.yml").getString("Level.GUI." + path + ".Title"), lore, p);
        } else
            return araclar.createitem(Material.getMaterial(ConfigManager.get("config.yml").getString("Level.GUI." + path + ".Block")), (short) ConfigManager.get("config.yml").getInt("Level.GUI." + path + ".Data-Value"), ConfigManager.get("config.yml").getString("Level.GUI." + path + ".Title"), lore, 1, p);
    }
}
