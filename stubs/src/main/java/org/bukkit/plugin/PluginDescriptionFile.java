// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** A plugin's plugin.yml: name, version, main class, dependencies and commands. */
public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    public PluginDescriptionFile(InputStream in) {
        yml = new Yaml().load(in);
    }

    public String getName() {
        return String.valueOf(yml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(yml.get("version"));
    }

    public String getMain() {
        return String.valueOf(yml.get("main"));
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T absent) {
        Object value = yml.get(key);
        return value == null ? absent : (T) value;
    }

    public List<String> getDepend() {
        return get("depend", Collections.emptyList());
    }

    public List<String> getSoftDepend() {
        return get("softdepend", Collections.emptyList());
    }

    /** Command name to its settings; "aliases" may be a list or a single name. */
    public Map<String, Map<String, Object>> getCommands() {
        return get("commands", Collections.emptyMap());
    }
}
