package com.zallaza.enderbank.utils;

import com.zallaza.enderbank.EnderBank;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plugin's YAML files in its data folder, loaded by name. Changes stay in memory until save.
 */
public class ConfigManager {
    private static final Map<String, FileConfiguration> files = new HashMap<>();

    private static File file(String name) {
        return new File(EnderBank.instance.getDataFolder(), name);
    }

    /**
     * A file that is absent is first copied from the jar's resource of that name; without such a
     * resource it starts empty.
     */
    public static void load(String name) {
        if (!file(name).exists() && EnderBank.instance.getResource(name) != null) {
            EnderBank.instance.saveResource(name, false);
        }
        files.put(name, YamlConfiguration.loadConfiguration(file(name)));
    }

    public static boolean isFileLoaded(String name) {
        return files.containsKey(name);
    }

    /** The loaded file, or null when it is not loaded. */
    public static FileConfiguration get(String name) {
        return files.get(name);
    }

    public static void set(String name, String path, Object value) {
        files.get(name).set(path, value);
    }

    /** Sets the value only where the path is absent, so existing records keep theirs. */
    public static void update(String name, String path, Object value) {
        if (!contains(name, path)) {
            set(name, path, value);
        }
    }

    public static void remove(String name, String path) {
        set(name, path, null);
    }

    public static boolean contains(String name, String path) {
        return files.get(name).contains(path);
    }

    /** Writes a loaded file to disk; a file that is not loaded is skipped. */
    public static void save(String name) {
        if (isFileLoaded(name)) {
            try {
                files.get(name).save(file(name));
            } catch (IOException e) {
                EnderBank.instance.getLogger().severe("Could not save " + name + ": " + e.getMessage());
            }
        }
    }

    /** Reads a loaded file again from disk. */
    public static void reload(String name) {
        if (isFileLoaded(name)) {
            files.put(name, YamlConfiguration.loadConfiguration(file(name)));
        }
    }
}
