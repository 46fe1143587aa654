/*
 * Shows players from data.yml in a chest menu, ranked by their Banka balance from highest to
 * lowest. sortedBalances collects and sorts every balance. init walks that sorted list and, for
 * each value, scans all player keys for those with that balance, placing a head item for each one
 * left to right and row by row until the configured player count is reached. INVENTORY is one
 * static menu whose size and title are read from config.yml when the class loads, so config
 * changes to them need a reload of the class to show.
 */
package com.zallaza.enderbank.gui;

import com.zallaza.enderbank.EnderBank;
import com.zallaza.enderbank.utils.Araclar;
import com.zallaza.enderbank.utils.ConfigManager;

import fr.minuskube.inv.ClickableItem;
import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;
import fr.minuskube.inv.content.InventoryProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class LeaderBoardGUI implements InventoryProvider {
    static Araclar araclar = new Araclar();
    /**
     * LeaderBoard.Size is a slot count divided by 9 to get rows: 54 gives 6 rows, and integer
     * division drops any remainder, so 50 gives 5.
     */
    public static final SmartInventory INVENTORY = SmartInventory.builder()
            .id("leaderboard")
            .type(InventoryType.CHEST)
            .size(ConfigManager.get("config.yml").getInt("LeaderBoard.Size") / 9, 9)
            .provider(new LeaderBoardGUI())
            .title(araclar.color(araclar.getvalue("config.yml","LeaderBoard.GUI.Title").toString()))
            .build();


    @Override
    public void init(Player player, InventoryContents inventoryContents) {
        ItemStack filler = araclar.createitem(Material.getMaterial(araclar.getvalue("config.yml","LeaderBoard.GUI.Filler.Block").toString()), Short.valueOf(araclar.getvalue("config.yml","LeaderBoard.GUI.Filler.Data-Value").toString()),araclar.color(araclar.getvalue("config.yml","LeaderBoard.GUI.Filler.Title").toString()),Integer.parseInt(araclar.getvalue("config.yml","LeaderBoard.GUI.Filler.Amount").toString()),player);
        araclar.createitem(Material.getMaterial(araclar.getvalue("config.yml","LeaderBoard.GUI.Cikis.Block").toString()), Short.valueOf(araclar.getvalue("config.yml","LeaderBoard.GUI.Cikis.Data-Value").toString()),araclar.color(araclar.getvalue("config.yml","LeaderBoard.GUI.Cikis.Title").toString()),Integer.parseInt(araclar.getvalue("config.yml","LeaderBoard.GUI.Cikis.Amount").toString()),player);
        // The filler goes into every slot first, so the heads set below overwrite it.
        inventoryContents.fill(ClickableItem.empty(filler));
        // siralama is the 1-based rank written into the lore; x and y are the column and row for
        // the next head.
        int siralama=1;
        int x=0;
        int y=0;
        // players already placed, so equal balances don't list a player twice
        Set<String> listed = new HashSet<>();
        // Example: keys A=500, B=500, C=200 give the list 500, 500, 200. The first 500 places A at
        // rank 1 and B at rank 2 in the same inner scan, the second 500 finds both already listed,
        // and 200 places C at rank 3.
        for (Double i : sortedBalances()) {
            for (String key : ConfigManager.get("data.yml").getConfigurationSection("Oyuncular.").getKeys(false)) {
                if (!listed.contains(key) && i.equals(ConfigManager.get("data.yml").getDouble("Oyuncular." + key + ".Banka"))) {
                    listed.add(key);
                    String name=ConfigManager.get("data.yml").getString("Oyuncular."+ key+".PlayerName");
                    inventoryContents.set(y,x,ClickableItem.empty(getHead(name,ConfigManager.get("config.yml").getString("LeaderBoard.GUI.Player.Title").replace("%player%",name),coloredlore(ConfigManager.get("config.yml").getStringList("LeaderBoard.GUI.Player.Lore"),siralama,i))));
                    x++;
                    // Wraps to the next row after column 8, since each row has 9 slots.
                    if(x==9){
                        x=0;y++;
                    }
                    siralama++;
                    // With an Amount-Of-Players of 10, this returns right after the tenth head is
                    // set.
                    if(siralama> ConfigManager.get("config.yml").getInt("LeaderBoard.Amount-Of-Players")){
                        return;
                    }


                }
            } }

    }

    @Override
    public void update(Player player, InventoryContents inventoryContents) {

    }

    /**
     * Colours each lore line first and only then substitutes %para% with the balance as
     * String.valueOf prints it (1500.0, for example) and %siralama% with the rank, so the inserted
     * values are not passed through color.
     */
    private ArrayList<String> coloredlore(List<String> lore, Integer siralama, Double para){
        ArrayList<String> result = new ArrayList<>();
        for (String s: lore){
            result.add(araclar.color(s).replace("%para%", String.valueOf(para)).replace("%siralama%", String.valueOf(siralama)));
        }
        return result;
    }
    /**
     * Builds a skull item with data value 3. EnderBank.compatible decides whether the owner is set
     * by name through setOwner or by player object through setOwningPlayer. In both branches an
     * online player found by exact name is used first, and otherwise the offline player for that
     * name. The display name gets an "&b" prefix before colouring.
     */
    private static ItemStack getHead(String playerName,String displayname,ArrayList<String> lore) {
        ItemStack item = new ItemStack(Material.SKULL_ITEM,1,(short) 3);
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        assert meta != null;
        if(EnderBank.compatible){
            if(Bukkit.getPlayerExact(playerName)==null){OfflinePlayer player =Bukkit.getOfflinePlayer(playerName);meta.setOwner(player.getName());
            }else{Player player = Bukkit.getPlayerExact(playerName);meta.setOwner(player.getName());}
        }else{
            Player pl = Bukkit.getPlayerExact(playerName);
            if (pl == null) {
                OfflinePlayer player = Bukkit.getOfflinePlayer(playerName);
                meta.setOwningPlayer(player);
            } else meta.setOwningPlayer(pl);
        }
        meta.setLore(lore);
        meta.setDisplayName(araclar.color("&b"+displayname));
        item.setItemMeta(meta);
        return item; }




    /**
     * Reads each player's Banka value as text, parses it to a double and sorts the list in reverse
     * natural order, so it is descending. There is one entry per key, so equal balances stay as
     * repeated values, which init relies on.
     */
    public ArrayList<Double> sortedBalances() {
        ArrayList<Double> unsorted = new ArrayList<>();
        for (String key : ConfigManager.get("data.yml").getConfigurationSection("Oyuncular.").getKeys(false)) {
            unsorted.add(Double.parseDouble(ConfigManager.get("data.yml").get("Oyuncular."+ key+".Banka").toString()));}
        unsorted.sort(Collections.reverseOrder());
        return unsorted;
    }

}
