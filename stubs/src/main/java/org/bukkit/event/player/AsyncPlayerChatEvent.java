// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A chat line; the stand-in server fires it on its main thread. */
public class AsyncPlayerChatEvent extends PlayerEvent {
    private final String message;

    public AsyncPlayerChatEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
