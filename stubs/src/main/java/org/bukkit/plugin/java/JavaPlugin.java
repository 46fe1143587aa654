// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private String resources;
    private Logger logger;
    private boolean enabled;

    /** Called by the server before the plugin is enabled; resources lie under the given URL. */
    public final void init(PluginDescriptionFile description, File dataFolder, String resources, Logger logger) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.resources = resources;
        this.logger = logger;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return description.getName();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public PluginCommand getCommand(String name) {
        // Only the exact name is looked up; real Bukkit lowercases it and also tries the name
        // prefixed by the plugin's name and a colon.
        PluginCommand command = Bukkit.getPluginCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }

    /** The named file packed beside plugin.yml, or null when there is none. */
    public InputStream getResource(String name) {
        try {
            return resources == null ? null : new URL(resources + name).openStream();
        } catch (IOException e) {
            return null;
        }
    }

    public void saveResource(String name, boolean replace) {
        File target = new File(dataFolder, name);
        try (InputStream in = getResource(name)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + name + "' cannot be found");
            }
            // An existing file is kept without a word here; real Bukkit logs a warning that it
            // already exists.
            if (replace || !target.exists()) {
                target.getParentFile().mkdirs();
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            logger.severe("Could not save " + name + ": " + e);
        }
    }
}
