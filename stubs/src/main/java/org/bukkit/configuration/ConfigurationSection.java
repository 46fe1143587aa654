// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A tree of values addressed by dotted paths; a path ending in '.' names the section itself. */
public class ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();

    /**
     * An empty path looks up the key "" and so usually gives null; real Bukkit returns this
     * section itself.
     */
    public Object get(String path) {
        Object node = this;
        for (String key : path.split("\\.")) {
            if (!(node instanceof ConfigurationSection)) {
                return null;
            }
            node = ((ConfigurationSection) node).map.get(key);
        }
        return node;
    }

    /** Sets a value, creating the sections on the way; null removes it. Maps become sections. */
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        ConfigurationSection section = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.map.get(keys[i]);
            if (!(child instanceof ConfigurationSection)) {
                if (value == null) {
                    return;
                }
                child = new ConfigurationSection();
                section.map.put(keys[i], child);
            }
            section = (ConfigurationSection) child;
        }
        String last = keys[keys.length - 1];
        if (value == null) {
            section.map.remove(last);
        } else if (value instanceof Map) {
            ConfigurationSection child = new ConfigurationSection();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                child.set(String.valueOf(e.getKey()), e.getValue());
            }
            section.map.put(last, child);
        } else {
            section.map.put(last, value);
        }
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            // Every element, null included, becomes text here; real Bukkit keeps only strings and
            // primitive wrappers and skips the rest.
            for (Object o : (List<?>) value) {
                list.add(String.valueOf(o));
            }
        }
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    /** The keys directly in this section; deep listing is not offered here. */
    public Set<String> getKeys(boolean deep) {
        // Real Bukkit with deep true also lists nested paths joined by dots, such as a.b.
        return new LinkedHashSet<>(map.keySet());
    }

    protected Map<String, Object> toMap() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            out.put(e.getKey(), v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v);
        }
        return out;
    }
}
