// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();

    boolean isOnline();
}
