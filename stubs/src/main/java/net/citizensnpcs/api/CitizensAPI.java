// Stand-in for the Citizens API, only the members this project calls; not the real Citizens.
package net.citizensnpcs.api;

import net.citizensnpcs.api.npc.NPCRegistry;
import org.bukkit.Bukkit;

public final class CitizensAPI {
    /** The registry is the Citizens plugin itself. */
    public static NPCRegistry getNPCRegistry() {
        return (NPCRegistry) Bukkit.getPluginManager().getPlugin("Citizens");
    }
}
