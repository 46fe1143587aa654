/*
 * Checks a first start on an empty folder: SmartInvs enables before EnderBank, the bundled
 * config.yml and messages.yml are copied unchanged, and the economy hook works. It also covers the
 * record a join seeds, the help text split by op status, the version reply and the permission
 * refusal for each admin subcommand.
 */
package com.zallaza.enderbank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.ConfigurationSection;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Start, join, help, version and permissions (jobs 1, 2, 3, 7, 21). */
class StartTest {
    @TempDir
    File dir;
    Fixture f;

    @BeforeEach
    void start() throws Exception {
        f = new Fixture(dir);
    }

    @Test
    void firstStartWritesTheFilesAndHooksTheEconomy() throws Exception {
        // Startup lines are read from server.output directly, since Fixture.run returns only the
        // lines of its own call.
        String log = String.join("\n", f.server.output);
        assertTrue(log.indexOf("Enabling SmartInvs") < log.indexOf("Enabling EnderBank"), log);
        assertFalse(log.contains("Disabling") || log.contains("Exception"), log);
        // Absent files are copied from the jar's resources, so they match byte for byte.
        assertEquals(Fixture.resource("config.yml"), f.read("config.yml"));
        assertEquals(Fixture.resource("messages.yml"), f.read("messages.yml"));
        f.run("join Steve", "eco Steve 300");
        assertTrue(f.run("chat Steve /banka", "show Steve").contains("Wallet: 300 $"));
    }

    @Test
    void joinSeedsARecordOnceAndOnlyTheDeveloperGetsTheVersionLines() {
        // A plain player's join prints no version line.
        assertFalse(f.run("join Steve").contains("Eklenti"));
        ConfigurationSection record = f.record("Steve");
        assertEquals("Steve", record.getString("PlayerName"));
        for (String key : new String[] {"Level", "Banka", "Stats.Para-Yatirma", "Stats.Para-Cekme", "Stats.Total-Yatirma", "Stats.Total-Cekme"}) {
            assertEquals(0, record.getInt(key), key);
        }
        // A second join keeps the 70, so the record is seeded only when it is absent.
        f.run("enderbank addbal Steve 70", "quit Steve", "join Steve");
        assertEquals(70, f.record("Steve").getDouble("Banka"));
        // Only the name the plugin treats as its developer gets the version line on join.
        assertTrue(f.run("join ExampleDev").contains("[ExampleDev] EnderBank > Eklenti sürümü: 1.8"));
    }

    @Test
    void helpShowsTheAdminPartToOpsAndTheConsoleOnly() {
        f.run("join Steve", "join Alex", "op Alex");
        String player = f.run("chat Steve /enderbank");
        assertTrue(player.contains("[Steve] /bank -> Opens bank GUI."), player);
        assertFalse(player.contains("Administrator Commands"), player);
        assertTrue(f.run("chat Alex /enderbank").contains("[Alex] /enderbank reset <player>"));
        assertTrue(f.run("enderbank").contains("[EnderBank] /enderbank addbal <player> <number>"));
        // addstat without an amount falls back to the help text.
        assertEquals(f.run("enderbank"), f.run("enderbank addstat Alex para_yatir"));
    }

    @Test
    void versionForPlayersAndTheConsole() {
        f.run("join Steve");
        assertTrue(f.run("chat Steve /enderbank versiyon").contains("[Steve] EnderBank > Version: 1.8"));
        String console = f.run("enderbank version");
        // The console's reply uses a different word from the player's.
        assertEquals("[EnderBank] EnderBank > Versiyon: 1.8", console);
    }

    @Test
    void playersWithoutTheNodeAreRefusedNamingIt() {
        f.run("join Steve", "join Alex");
        String[] commands = {"reload", "language en", "fee deposit 3", "npc bank", "reset Alex", "addbal Alex 5", "rembal Alex 5",
            "addstat Alex para_yatir 1", "remstat Alex para_yatir 1"};
        for (String command : commands) {
            // The refused node is enderbank. followed by the subcommand name.
            String node = "enderbank." + command.split(" ")[0];
            assertEquals("[Steve] EnderBank > You need the permission " + node + ".", f.run("chat Steve /enderbank " + command));
        }
        // Refused commands change neither Alex's balance nor the fee in config.yml.
        assertEquals(0, f.record("Alex").getDouble("Banka"));
        assertEquals(2, f.yml("config.yml").getInt("Faiz.Deposit-Fee"));
    }
}
