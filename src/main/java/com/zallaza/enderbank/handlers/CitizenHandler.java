/*
 * Creates a Citizens NPC with an ID taken from config.yml, stores the skin name in its data, and
 * then runs npc select and npc tphere as the given player so that the NPC moves to them.
 */
package com.zallaza.enderbank.handlers;

import com.zallaza.enderbank.utils.Araclar;

import java.util.UUID;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class CitizenHandler implements Listener {

    public void makeNPC(Player p, String path, EntityType entity, String name, String skin) {
        int id = Integer.parseInt(new Araclar().getvalue("config.yml", "Citizens." + path + ".ID").toString());
        // The same ID from Citizens.<path>.ID is used to create the NPC and in the select command;
        // a non-numeric value throws NumberFormatException first.
        NPC npc = CitizensAPI.getNPCRegistry().createNPC(entity, UUID.randomUUID(), id, name);
        npc.data().set("player-skin-name", skin);
        Bukkit.dispatchCommand(p, "npc select " + id);
        Bukkit.dispatchCommand(p, "npc tphere");
    }
}
