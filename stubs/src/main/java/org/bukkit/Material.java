// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit;

/** The 1.12 material names this project's menus use. */
public enum Material {
    STAINED_GLASS_PANE, BARRIER, CHEST, ENDER_CHEST, GOLD_INGOT, GOLD_BLOCK, EMERALD, DIAMOND, BOOK, PAPER,
    SKULL_ITEM, NETHER_STAR, IRON_BLOCK, DIAMOND_BLOCK, EMERALD_BLOCK, HOPPER, EXP_BOTTLE;

    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) {
                return m;
            }
        }
        return null;
    }
}
