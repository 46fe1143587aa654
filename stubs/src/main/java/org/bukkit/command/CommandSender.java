// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean isOp();

    boolean hasPermission(String permission);
}
