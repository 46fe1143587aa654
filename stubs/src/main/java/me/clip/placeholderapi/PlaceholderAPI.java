// Stand-in for the PlaceholderAPI API, only the members this project calls; not the real PlaceholderAPI.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");
    private static final Map<String, PlaceholderHook> HOOKS = new HashMap<>();

    public static boolean registerPlaceholderHook(String identifier, PlaceholderHook hook) {
        HOOKS.put(identifier.toLowerCase(), hook);
        return true;
    }

    /** Fills each %identifier_params% through its hook; one that answers null stays as typed. */
    public static String setPlaceholders(Player player, String text) {
        Matcher m = PLACEHOLDER.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            PlaceholderHook hook = HOOKS.get(m.group(1).toLowerCase());
            String value = hook == null ? null : hook.onPlaceholderRequest(player, m.group(2));
            m.appendReplacement(out, Matcher.quoteReplacement(value == null ? m.group() : value));
        }
        return m.appendTail(out).toString();
    }
}
