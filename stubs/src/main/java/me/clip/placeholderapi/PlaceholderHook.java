// Stand-in for the PlaceholderAPI API, only the members this project calls; not the real PlaceholderAPI.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public abstract class PlaceholderHook {
    /** The value of one placeholder, or null when this hook does not answer it. */
    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }
}
