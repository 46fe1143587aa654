// Stand-in Minecraft server for running and testing this plugin; not a real server.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** A player as the server sees it; offline-mode UUID from the name. What it receives is printed. */
public class StandInPlayer implements Player {
    private final Server server;
    private final String name;
    private final UUID uuid;
    private final Menu own = new Menu(36, "Inventory");
    private InventoryView view = view(own);

    StandInPlayer(Server server, String name) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private InventoryView view(Inventory top) {
        return new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return top;
            }

            @Override
            public HumanEntity getPlayer() {
                return StandInPlayer.this;
            }
        };
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOnline() {
        return server.getPlayerExact(name) == this;
    }

    @Override
    public boolean isOp() {
        return server.ops.contains(name.toLowerCase());
    }

    /** Ops have every permission, other players none. */
    @Override
    public boolean hasPermission(String permission) {
        return isOp();
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        server.print("[" + name + " title] " + title + " / " + subtitle);
    }

    @Override
    public InventoryView getOpenInventory() {
        return view;
    }

    /** The menu open on top, or null. */
    Menu menu() {
        return view.getTopInventory() == own ? null : (Menu) view.getTopInventory();
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        InventoryView opened = view(inventory);
        InventoryOpenEvent event = new InventoryOpenEvent(opened);
        server.callEvent(event);
        if (event.isCancelled()) {
            return null;
        }
        return view = opened;
    }

    @Override
    public void closeInventory() {
        if (menu() != null) {
            InventoryView closed = view;
            view = view(own);
            server.callEvent(new InventoryCloseEvent(closed));
        }
    }

    @Override
    public void updateInventory() {
    }
}
