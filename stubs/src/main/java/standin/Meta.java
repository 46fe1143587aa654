// Stand-in Minecraft server for running and testing this plugin; not a real server.
package standin;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.SkullMeta;

/** An item's name and lore, and for a head its owner or skin profile (field "profile"). */
public class Meta implements SkullMeta {
    String displayName;
    List<String> lore;
    String owner;
    private GameProfile profile;

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public boolean setOwningPlayer(OfflinePlayer player) {
        return setOwner(player.getName());
    }

    String texture() {
        return profile == null || !profile.getProperties().containsKey("textures") ? null
                : profile.getProperties().get("textures").getValue();
    }

    @Override
    public Meta clone() {
        try {
            Meta copy = (Meta) super.clone();
            copy.setLore(lore);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
