// Stand-in for the PlaceholderAPI plugin, for running and testing this plugin; not the real PlaceholderAPI.
package standin;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/** The command "papi parse <name> <text>" prints the text with the placeholders filled for that player. */
public class Papi extends JavaPlugin implements CommandExecutor {
    @Override
    public void onEnable() {
        getCommand("papi").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length < 3 || !args[0].equalsIgnoreCase("parse")) {
            sender.sendMessage("/papi parse <name> <text>");
        } else {
            String text = String.join(" ", java.util.Arrays.copyOfRange(args, 2, args.length));
            sender.sendMessage(PlaceholderAPI.setPlaceholders(Bukkit.getPlayer(args[1]), text));
        }
        return true;
    }
}
