/*
 * Opens the Bank Levels menu by /banka upgrade, its alias, or the upgrade button, then buys levels
 * by clicking their slots. It checks the wallet, the saved Level and each button's lore. Levels 1
 * to 3 cost 5,000, 25,000 and 100,000, and only the level just above the current one responds to a
 * click. The leaderboard menu ranks players by bank balance.
 */
package com.zallaza.enderbank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Bank levels and the leaderboard (jobs 18, 19). */
class LevelTest {
    /**
     * Each level line is a lore prefix; the tests append "]" for the next level, or one of the
     * suffixes below.
     */
    static final String L1 = "  11: IRON_BLOCK:0 x1 'Level 1' [Limit: 50,000, Cost: 5,000";
    static final String L2 = "  13: GOLD_BLOCK:0 x1 'Level 2' [Limit: 250,000, Cost: 25,000";
    static final String L3 = "  15: DIAMOND_BLOCK:0 x1 'Level 3' [Limit: 1,000,000, Cost: 100,000";
    static final String LOCKED = ",  , Locked]", MINE = ",  , This is your level]";
    @TempDir
    File dir;
    Fixture f;

    @BeforeEach
    void start() throws Exception {
        f = new Fixture(dir);
        f.run("join Steve");
    }

    /**
     * Wrapping the menu and the expected line in newlines makes each check match a whole line, not
     * part of one.
     */
    static void shows(String menu, String... lines) {
        for (String line : lines) {
            assertTrue(("\n" + menu + "\n").contains("\n" + line + "\n"), line + "\n" + menu);
        }
    }

    @Test
    void theNextLevelIsBoughtForItsCost() {
        f.run("eco Steve 6000");
        String menu = f.run("chat Steve /banka upgrade", "show Steve");
        shows(menu, "[Steve menu] Bank Levels", L1 + "]", L2 + LOCKED, L3 + LOCKED, "  22: BARRIER:0 x1 'Close'");
        // Locked levels answer nothing to a click.
        assertEquals("", f.run("click Steve 13", "click Steve 15"));
        assertEquals("[Steve] EnderBank > Upgraded to level 1!", f.run("click Steve 11"));
        // 6000 less the 5000 cost leaves 1000.
        assertEquals("Wallet of Steve: 1000.0", f.run("eco Steve"));
        assertEquals(1, f.record("Steve").getInt("Level"));
        // At level 1, level 2 becomes the buyable one.
        shows(f.run("chat Steve /banka", "click Steve 12", "show Steve"), L1 + MINE, L2 + "]", L3 + LOCKED);
    }

    @Test
    void shortMoneyBuysNothing() {
        f.run("eco Steve 4999");
        // yükselt opens the same menu; 4999 is 1 short of the 5000 cost.
        String said = f.run("chat Steve /banka y\u00fckselt", "click Steve 11");
        assertEquals("[Steve] EnderBank > You need 5000 to reach level 1.", said);
        assertEquals("Wallet of Steve: 4999.0", f.run("eco Steve"));
        assertEquals(0, f.record("Steve").getInt("Level"));
    }

    @Test
    void levelThreeIsTheLast() {
        f.run("eco Steve 200000");
        for (int slot : new int[] {11, 13, 15}) {
            f.run("chat Steve /banka upgrade", "click Steve " + slot);
        }
        // 200000 − 5000 − 25000 − 100000 leaves 70000.
        assertEquals("Wallet of Steve: 70000.0", f.run("eco Steve"));
        shows(f.run("chat Steve /banka upgrade", "show Steve"), L1 + LOCKED, L2 + LOCKED, L3 + MINE);
        // At level 3 every level below shows as locked, and no click buys anything more.
        assertEquals("", f.run("click Steve 11", "click Steve 13", "click Steve 15"));
        assertEquals("Wallet of Steve: 70000.0", f.run("eco Steve"));
        assertEquals(3, f.record("Steve").getInt("Level"));
    }

    @Test
    void leaderboardRanksEachPlayerOnceByBankBalance() {
        // Alex and Bob tie at 50 and their order is not fixed, so the checks below accept either
        // one at rank 2.
        f.run("join Alex", "join Bob", "enderbank addbal Alex 50", "enderbank addbal Bob 50", "enderbank addbal Steve 900");
        String menu = f.run("chat Steve /banka leaderboard", "show Steve");
        shows(menu, "[Steve menu] Top Players", "  0: SKULL_ITEM:3 x1 'Steve' [Rank: #1, Balance: 900.0] owner=Steve",
            "  3: STAINED_GLASS_PANE:15 x1 ' '");
        String second = menu.split("\n")[2], third = menu.split("\n")[3];
        assertTrue(second.contains("[Rank: #2, Balance: 50.0]") && third.contains("[Rank: #3, Balance: 50.0]"), menu);
        assertTrue((second + third).contains("owner=Alex") && (second + third).contains("owner=Bob"), menu);
        // siralama and the menu's slot 14 open the same leaderboard.
        assertEquals(menu, f.run("chat Steve /banka siralama", "show Steve"));
        assertEquals(menu, f.run("chat Steve /banka", "click Steve 14", "show Steve"));
    }

    @Test
    void leaderboardStopsAtTheConfiguredAmount() throws Exception {
        f.run("join Alex", "join Bob", "enderbank addbal Alex 20", "enderbank addbal Bob 10");
        // With the amount cut to 2, Steve, at 0, is left off and slot 2 stays a pane.
        f.edit("Amount-Of-Players: 10", "Amount-Of-Players: 2");
        String menu = f.run("chat Steve /banka leaderboard", "show Steve");
        shows(menu, "  0: SKULL_ITEM:3 x1 'Alex' [Rank: #1, Balance: 20.0] owner=Alex",
            "  1: SKULL_ITEM:3 x1 'Bob' [Rank: #2, Balance: 10.0] owner=Bob", "  2: STAINED_GLASS_PANE:15 x1 ' '");
        assertEquals(2, menu.split("SKULL_ITEM").length - 1, menu);
    }
}
