// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;
import standin.Server;

public final class Bukkit {
    private static Server server;

    /**
     * Replaces any earlier server; real Bukkit throws UnsupportedOperationException when the
     * server is set a second time.
     */
    public static void setServer(Server s) {
        server = s;
    }

    /**
     * Fixed text in this stub; real Bukkit asks the running server for its version.
     */
    public static String getVersion() {
        return "git-StandIn (MC: 1.12.2)";
    }

    public static String getBukkitVersion() {
        return "1.12.2-R0.1-SNAPSHOT";
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static Player getPlayerExact(String name) {
        return server.getPlayerExact(name);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return server.getOfflinePlayer(name);
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        return server.dispatchCommand(sender, line);
    }

    public static PluginCommand getPluginCommand(String name) {
        return server.getPluginCommand(name);
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server;
    }

    public static ServicesManager getServicesManager() {
        return server;
    }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return server.createInventory(holder, size, title);
    }

    public static Inventory createInventory(InventoryHolder holder, InventoryType type, String title) {
        return server.createInventory(holder, type.getDefaultSize(), title);
    }
}
