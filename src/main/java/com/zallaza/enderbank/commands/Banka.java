/*
 * Handles the bank command for players by opening one of three menus picked by the first argument.
 * Only a single argument is looked at: upgrade or yükselt opens LevelGUI, leaderboard or siralama
 * opens LeaderBoardGUI, and any other word, no argument or two or more arguments open MainGUI.
 * Senders that are not players get araclar.onlyingame() instead.
 */
package com.zallaza.enderbank.commands;

import com.zallaza.enderbank.gui.LeaderBoardGUI;
import com.zallaza.enderbank.gui.LevelGUI;
import com.zallaza.enderbank.gui.MainGUI;
import com.zallaza.enderbank.utils.Araclar;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Banka implements CommandExecutor {

    Araclar araclar=new Araclar();
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

        if(commandSender instanceof Player){
            Player player = (Player) commandSender;
            if(args.length==1){
                if(args[0].equalsIgnoreCase("upgrade") || args[0].equalsIgnoreCase("yükselt")){
                    LevelGUI.INVENTORY.open(player);
                }else if(args[0].equalsIgnoreCase("leaderboard") || args[0].equalsIgnoreCase("siralama")) {
                    LeaderBoardGUI.INVENTORY.open(player);
                }
                else{
                    MainGUI.INVENTORY.open(player);
                }
            }else{
                MainGUI.INVENTORY.open(player);
            }


        }else{
            araclar.onlyingame();
        }

        // Returning true in every case keeps Bukkit from printing the command's usage text.
        return true;
    }
}
