// Stand-in for the Citizens API, only the members this project calls; not the real Citizens.
package net.citizensnpcs.api.npc;

import java.util.UUID;
import org.bukkit.entity.EntityType;

public interface NPCRegistry {
    NPC createNPC(EntityType type, UUID uuid, int id, String name);

    NPC getById(int id);
}
