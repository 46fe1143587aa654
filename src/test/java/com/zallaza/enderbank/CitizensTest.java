/*
 * Creates the bank and upgrade NPCs with /enderbank npc and right-clicks them by id to open their
 * menus. It first turns Citizen-Hook on in config.yml before the server starts. NPC ids count up
 * from 100 in creation order, so the bank NPC is 100 and the upgrade NPC is 101.
 */
package com.zallaza.enderbank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Citizens NPCs: creating them and right-clicking them (jobs 12, 13). */
class CitizensTest {
    @TempDir
    File dir;

    private Fixture hooked() throws Exception {
        // config.yml is edited before the server starts because onEnable checks the hook only
        // once.
        Fixture f = new Fixture(dir, "Citizen-Hook: false", "Citizen-Hook: true");
        f.run("join Steve", "op Steve");
        return f;
    }

    @Test
    void npcCommandCreatesTheConfiguredNpcBesideThePlayer() throws Exception {
        Fixture f = hooked();
        String said = f.run("chat Steve /enderbank npc bank");
        assertTrue(said.contains("[Steve] NPC 100 &bBanker (PLAYER, skin Notch) teleported to Steve"), said);
        assertTrue(said.endsWith("[Steve] EnderBank > NPC created."), said);
        assertTrue(f.run("chat Steve /enderbank npc upgrade").contains("[Steve] NPC 101 &eUpgrades (PLAYER, skin Notch) teleported to Steve"));
        // npc with no type answers with the same help as /enderbank alone.
        assertEquals(f.run("chat Steve /enderbank"), f.run("chat Steve /enderbank npc"));
    }

    @Test
    void withTheHookOffNoNpcIsMade() throws Exception {
        Fixture f = new Fixture(dir);
        f.run("join Steve", "op Steve");
        assertEquals("[Steve] EnderBank > Citizen hook not set! Change it from config.", f.run("chat Steve /enderbank npc bank"));
        // With the hook off the command creates nothing, so id 100 does not exist.
        assertEquals("No NPC 100", f.run("rightclick Steve 100"));
    }

    @Test
    void rightClickingTheNpcsOpensTheirMenus() throws Exception {
        Fixture f = hooked();
        f.run("chat Steve /enderbank npc bank", "chat Steve /enderbank npc upgrade");
        assertTrue(f.run("rightclick Steve 100", "show Steve").contains("[Steve menu] Bank\n"));
        assertTrue(f.run("rightclick Steve 101", "show Steve").contains("[Steve menu] Bank Levels\n"));
    }
}
