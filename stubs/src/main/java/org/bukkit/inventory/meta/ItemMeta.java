// Stand-in for the Bukkit API, only the members this project calls; not the real Bukkit.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {
    void setDisplayName(String name);

    void setLore(List<String> lore);

    ItemMeta clone();
}
