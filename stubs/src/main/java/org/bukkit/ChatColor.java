// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit;

public final class ChatColor {
    public static String translateAlternateColorCodes(char code, String text) {
        return text.replaceAll(code + "(?=[0-9a-fA-Fk-oK-OrR])", "\u00a7");
    }

    public static String stripColor(String text) {
        return text.replaceAll("\u00a7[0-9a-fA-Fk-oK-OrR]", "");
    }
}
