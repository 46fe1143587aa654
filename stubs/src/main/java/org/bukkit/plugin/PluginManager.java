// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);

    void callEvent(Event event);

    Plugin getPlugin(String name);

    void disablePlugin(Plugin plugin);
}
