// Stand-in for the Citizens plugin, for running and testing this plugin; not the real Citizens.
package standin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.citizensnpcs.api.npc.MetadataStore;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.npc.NPCRegistry;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.java.JavaPlugin;

/** The NPC registry, and the commands "npc select <id>" and "npc tphere" (moves the selected NPC to the sender). */
public class Citizens extends JavaPlugin implements NPCRegistry, CommandExecutor {
    private final Map<Integer, Npc> npcs = new LinkedHashMap<>();
    private final Map<String, Npc> selected = new HashMap<>();

    static class Npc implements NPC, MetadataStore {
        final int id;
        final EntityType type;
        final String name;
        final Map<String, Object> data = new HashMap<>();

        Npc(int id, EntityType type, String name) {
            this.id = id;
            this.type = type;
            this.name = name;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public MetadataStore data() {
            return this;
        }

        @Override
        public void set(String key, Object value) {
            data.put(key, value);
        }
    }

    @Override
    public void onEnable() {
        getCommand("npc").setExecutor(this);
    }

    @Override
    public NPC createNPC(EntityType type, UUID uuid, int id, String name) {
        // The uuid argument is ignored in this stub; Citizens gives the created NPC that UUID.
        Npc npc = new Npc(id, type, name);
        npcs.put(id, npc);
        return npc;
    }

    @Override
    public NPC getById(int id) {
        return npcs.get(id);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 2 && args[0].equalsIgnoreCase("select") && npcs.containsKey(Integer.parseInt(args[1]))) {
            Npc npc = npcs.get(Integer.parseInt(args[1]));
            selected.put(sender.getName(), npc);
            sender.sendMessage("Selected NPC " + npc.id + " " + npc.name);
        } else if (args.length == 1 && args[0].equalsIgnoreCase("tphere") && selected.containsKey(sender.getName())) {
            Npc npc = selected.get(sender.getName());
            // This stub only sends the message and moves nothing, unlike Citizens, whose tphere
            // teleports the selected NPC to the sender.
            sender.sendMessage("NPC " + npc.id + " " + npc.name + " (" + npc.type + ", skin " + npc.data.get("player-skin-name")
                    + ") teleported to " + sender.getName());
        } else {
            sender.sendMessage("No such NPC, or none selected");
        }
        return true;
    }
}
