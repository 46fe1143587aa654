// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, VILLAGER, ZOMBIE, SKELETON, WITCH, IRON_GOLEM
}
