// Stand-in for the Vault plugin and an economy behind it, for running and testing this plugin; not the real Vault.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/** In-memory wallets; the console command "eco <name> [amount]" sets and prints one. */
public class Vault extends JavaPlugin implements Economy, CommandExecutor {
    /**
     * Balances live only in this map and are lost when the server stops; the real Vault holds no
     * balances at all and passes these calls to a separate economy plugin registered with it.
     */
    private final Map<UUID, Double> wallets = new HashMap<>();

    @Override
    public void onEnable() {
        Bukkit.getServicesManager().register(Economy.class, this, this);
        getCommand("eco").setExecutor(this);
    }

    @Override
    public double getBalance(OfflinePlayer player) {
        return wallets.getOrDefault(player.getUniqueId(), 0.0);
    }

    /** Fails for a negative amount or one beyond the wallet. */
    @Override
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        double balance = getBalance(player);
        if (amount < 0 || amount > balance) {
            return new EconomyResponse(0, balance, ResponseType.FAILURE, amount < 0 ? "Cannot withdraw negative funds" : "Insufficient funds");
        }
        wallets.put(player.getUniqueId(), balance - amount);
        return new EconomyResponse(amount, balance - amount, ResponseType.SUCCESS, null);
    }

    @Override
    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        double balance = getBalance(player);
        if (amount < 0) {
            return new EconomyResponse(0, balance, ResponseType.FAILURE, "Cannot deposit negative funds");
        }
        wallets.put(player.getUniqueId(), balance + amount);
        return new EconomyResponse(amount, balance + amount, ResponseType.SUCCESS, null);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage("/eco <name> [amount]");
            return true;
        }
        OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
        if (args.length > 1) {
            wallets.put(player.getUniqueId(), Double.parseDouble(args[1]));
        }
        sender.sendMessage("Wallet of " + player.getName() + ": " + getBalance(player));
        return true;
    }
}
