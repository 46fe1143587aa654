/*
 * Drives the /enderbank admin subcommands through Fixture console lines, both as an op player and
 * from the console. Each check then reads the chat reply or the files on disk, so a passing
 * assertion also shows the command saved its change. Each test gets a fresh server in its own temp
 * folder with two joined players, the op holding 20000 in the wallet. The expected numbers follow
 * the default config: a 2% deposit fee and 5% interest capped at 100000.
 */
package com.zallaza.enderbank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.ConfigurationSection;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Admin commands: reload, language, fee, addbal/rembal, addstat/remstat, reset, convert (jobs 4, 5, 6, 8, 9, 10, 11). */
class AdminCommandTest {
    /**
     * Pairs each stat name accepted by addstat and remstat with the key it changes under Stats in
     * the player's record.
     */
    static final String[][] STATS = {{"total_yatirma", "Total-Yatirma"}, {"total_cekim", "Total-Cekme"},
        {"para_cekim", "Para-Cekme"}, {"para_yatir", "Para-Yatirma"}};

    @TempDir
    File dir;
    Fixture f;

    @BeforeEach
    void start() throws Exception {
        f = new Fixture(dir);
        // Steve is made op so his chat commands pass the enderbank.* permission checks; Alex stays
        // a plain player to act on.
        f.run("join Steve", "op Steve", "join Alex", "eco Steve 20000");
    }

    /**
     * Opens the bank menu, clicks slot 10 (the deposit button) and sends the amount as the next
     * chat line. Returns the bank balance as saved in data.yml, which is the amount less the
     * deposit fee.
     */
    private double deposit(String amount) {
        f.run("chat Steve /banka", "click Steve 10", "chat Steve " + amount);
        return f.record("Steve").getDouble("Banka");
    }

    @Test
    void reloadPicksUpEditedFeesAndInterest() throws Exception {
        // Raising the deposit fee to 10% and reloading makes 1000 bank as 900.
        f.edit("Deposit-Fee: 2", "Deposit-Fee: 10");
        assertEquals(900, deposit("1000"));
        // This edit is left unloaded on disk. The placeholder can read 150 only if yenile reloads
        // both values: 900 at 20% is 180, which is above the new cap of 150.
        f.write("config.yml", f.read("config.yml").replaceFirst("Yuzde: 5", "Yuzde: 20").replaceFirst("Value: 100000", "Value: 150"));
        assertEquals("[Steve] EnderBank > Reloaded succesfully!", f.run("chat Steve /enderbank yenile"));
        assertEquals("150", f.run("papi parse Steve %enderbank_faiz_miktar%"));
    }

    @Test
    void languageSwitchesBuiltInMessagesAndIsSaved() {
        // dil tr and language en are aliases. The choice is written to config.yml, and later
        // replies to both player and console use it.
        assertEquals("[Steve] EnderBank > Başarıyla dili türkçe yaptın!", f.run("chat Steve /enderbank dil tr"));
        assertEquals("tr", f.yml("config.yml").getString("Language"));
        assertEquals("[Steve] EnderBank > Başarılı!", f.run("chat Steve /enderbank addbal Alex 5"));
        assertTrue(f.run("chat Steve /enderbank").contains("[Steve] /banka -> Bankayı açar."));
        assertEquals("[Steve] EnderBank > Successfully changed language to english!", f.run("chat Steve /enderbank language en"));
        assertEquals("en", f.yml("config.yml").getString("Language"));
        assertEquals("[EnderBank] EnderBank > Success!", f.run("enderbank addbal Alex 5"));
        // dil with no language argument answers nothing.
        assertEquals("", f.run("chat Steve /enderbank dil"));
    }

    @Test
    void feeIsSavedAndUsedByTheNextWithdrawalAndDeposit() {
        // fee and komisyon are aliases, and each change is saved to config.yml at once.
        assertEquals("[Steve] EnderBank > Successfully changed withdraw fee value to 10!", f.run("chat Steve /enderbank fee withdraw 10"));
        f.run("chat Steve /enderbank komisyon deposit 7");
        assertEquals(10, f.yml("config.yml").getInt("Faiz.Withdraw-Fee"));
        assertEquals(7, f.yml("config.yml").getInt("Faiz.Deposit-Fee"));
        // At 7%, 1000 deposited banks 930 and leaves the wallet at 19000.
        assertEquals(930, deposit("1000"));
        // Withdrawing 100 at 10% pays 90, so the wallet goes from 19000 to 19090.
        f.run("chat Steve /banka", "click Steve 16", "chat Steve 100");
        assertEquals("Wallet of Steve: 19090.0", f.run("eco Steve"));
    }

    @Test
    void nonIntegerFeeChangesNothing() {
        // A decimal fee is refused and leaves the 2% fee in force, so 1000 still banks 980.
        assertEquals("[Steve] EnderBank > Only number!", f.run("chat Steve /enderbank fee deposit 2.5"));
        assertEquals(2, f.yml("config.yml").getInt("Faiz.Deposit-Fee"));
        assertEquals(980, deposit("1000"));
    }

    @Test
    void playerAddbalAndRembalChangeTheBalanceAndLog() throws Exception {
        // A player's admin changes are logged with the administrator's name: +100 then −30 leaves
        // 70.
        assertEquals("[Steve] EnderBank > Success!", f.run("chat Steve /enderbank addbal Alex 100"));
        f.run("chat Steve /enderbank rembal Alex 30");
        assertEquals(70, f.record("Alex").getDouble("Banka"));
        String log = f.read("playerlog.txt");
        assertTrue(log.contains("Administrator Steve, added 100.0 to Alex."), log);
        assertTrue(log.contains("Administrator Steve, removed 30.0 from Alex."), log);
    }

    @Test
    void consoleAddbalAndRembalAnswerOnceAndWriteNoLog() {
        // A console change gets a single reply and writes no playerlog.txt.
        assertEquals("[EnderBank] EnderBank > Success!", f.run("enderbank addbal Alex 100"));
        f.run("enderbank rembal Alex 40");
        assertEquals(60, f.record("Alex").getDouble("Banka"));
        assertFalse(new File(f.plugin, "playerlog.txt").exists());
    }

    @Test
    void balanceAndStatsNeedANumberAndARecord() {
        // A non-numeric amount is refused for all four commands, whether it comes from a player or
        // the console.
        for (String cmd : new String[] {"addbal Alex", "rembal Alex", "addstat Alex para_yatir", "remstat Alex para_yatir"}) {
            assertEquals("[Steve] EnderBank > Only number!", f.run("chat Steve /enderbank " + cmd + " ten"));
            assertEquals("[EnderBank] EnderBank > Only number!", f.run("enderbank " + cmd + " ten"));
        }
        // A name with no record in data.yml is refused before any change, and no record is created
        // for it.
        for (String cmd : new String[] {"addbal", "rembal"}) {
            assertEquals("[Steve] EnderBank > Not found!", f.run("chat Steve /enderbank " + cmd + " Nobody 5"));
            assertEquals("[EnderBank] EnderBank > Not found!", f.run("enderbank " + cmd + " Nobody 5"));
        }
        assertEquals(0, f.record("Alex").getDouble("Banka"));
        assertNull(f.record("Nobody"));
    }

    @Test
    void addstatAndRemstatChangeTheMappedStat() {
        // A player adds 10 and the console removes 4 on each mapped stat, leaving 6.
        for (String[] s : STATS) {
            assertEquals("[Steve] EnderBank > Success!", f.run("chat Steve /enderbank addstat Alex " + s[0] + " 10"));
            f.run("enderbank remstat Alex " + s[0] + " 4");
            assertEquals(6, f.record("Alex").getInt("Stats." + s[1]), s[0]);
        }
    }

    @Test
    void unknownStatListsTheValidOnes() {
        // An unknown stat gets the list of valid names, sent without the EnderBank prefix, and
        // changes no stat.
        String list = "Statüler: total_yatirma, total_cekim, para_cekim, para_yatir";
        assertEquals("[Steve] " + list, f.run("chat Steve /enderbank addstat Alex money 5"));
        assertEquals("[EnderBank] " + list, f.run("enderbank remstat Alex money 5"));
        for (String[] s : STATS) {
            assertEquals(0, f.record("Alex").getInt("Stats." + s[1]));
        }
    }

    /**
     * Seeds Alex with 500 and 3 deposits and Steve with 50 before running the reset line. The
     * reset must zero Alex's balance and stats, keep his PlayerName, and leave Steve at the given
     * balance.
     */
    private void assertReset(String line, String answer, int steve) {
        f.run("enderbank addbal Alex 500", "enderbank addstat Alex para_yatir 3", "enderbank addbal Steve 50");
        assertEquals(answer, f.run(line));
        ConfigurationSection alex = f.record("Alex");
        assertEquals("Alex", alex.getString("PlayerName"));
        assertEquals(0, alex.getDouble("Banka"));
        assertEquals(0, alex.getInt("Stats.Para-Yatirma"));
        assertEquals(steve, f.record("Steve").getDouble("Banka"));
    }

    @Test
    void resetZeroesOnlyTheNamedRecord() {
        assertReset("chat Steve /enderbank reset Alex", "[Steve] EnderBank > Success!", 50);
        // Records persist within the test, so Steve's balance has grown by a second 50 to 100 by
        // this call.
        assertReset("enderbank reset Alex", "[EnderBank] EnderBank > Success!", 100);
    }

    @Test
    void namesReachTheirOwnRecordEvenOffline() {
        // Ale is a prefix of Alex. Commands must reach the exact name's record, keyed by its
        // offline UUID, even while that player is offline.
        f.run("join Ale", "quit Ale");
        assertEquals("[EnderBank] EnderBank > Success!", f.run("enderbank addbal Ale 5"));
        assertEquals(5, f.record("Ale").getDouble("Banka"));
        f.run("chat Steve /enderbank addstat Ale para_yatir 2", "chat Steve /enderbank reset Ale");
        assertEquals(0, f.record("Ale").getDouble("Banka"));
        // Alex's balance and deposit count both stay at zero, so neither the addstat nor the reset
        // aimed at Ale touched him.
        assertEquals(0, f.record("Alex").getDouble("Banka") + f.record("Alex").getInt("Stats.Para-Yatirma"));
    }

    @Test
    void convertMovesNameKeyedRecordsToUuids() throws Exception {
        // playerdata.yml holds records keyed by name, with some stats left out. donustur must move
        // them into data.yml under UUID keys.
        f.write("playerdata.yml", "Oyuncular:\n  Notch:\n    Level: 2\n    Banka: 1500.5\n"
            + "    Stats:\n      Para-Yatirma: 3\n      Total-Cekme: 40\n  Ste:\n    Banka: 7\n");
        assertTrue(f.run("enderbank donustur").contains("Conversion completed!"));
        ConfigurationSection notch = f.record("Notch");
        assertEquals("Notch", notch.getString("PlayerName"));
        assertEquals(2, notch.getInt("Level"));
        assertEquals(1500.5, notch.getDouble("Banka"));
        assertEquals(3, notch.getInt("Stats.Para-Yatirma"));
        assertEquals(40, notch.getInt("Stats.Total-Cekme"));
        // A stat absent from the old record reads as 0 after conversion.
        assertEquals(0, notch.getInt("Stats.Para-Cekme"));
        // Records already keyed by UUID are kept. The short name Ste converts to its own record,
        // apart from Steve.
        assertEquals("Alex", f.record("Alex").getString("PlayerName"));
        assertEquals(7, f.record("Ste").getDouble("Banka"));
        assertEquals("Steve", f.record("Steve").getString("PlayerName"));
    }
}
