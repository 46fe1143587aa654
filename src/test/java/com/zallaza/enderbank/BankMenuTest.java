/*
 * Opens the bank menu by command and reads its slots back through the server's show output.
 * Deposit and withdraw are driven by clicking a button and typing the amount as the next chat
 * line. Each test starts with one player holding 20000 in the wallet. The numbers follow the
 * default config: a 2% deposit fee, a 5% withdraw fee and a 10,000 limit at level 0.
 */
package com.zallaza.enderbank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The bank menu, deposit, withdraw and exit (jobs 14, 15, 16, 17). */
class BankMenuTest {
    @TempDir
    File dir;
    Fixture f;

    @BeforeEach
    void start() throws Exception {
        f = new Fixture(dir);
        f.run("join Steve", "eco Steve 20000");
    }

    @Test
    void menuShowsTheButtonsFilledForThePlayerAndRefusesTheConsole() {
        f.run("eco Steve 300", "enderbank addbal Steve 1500", "enderbank addstat Steve para_yatir 2");
        List<String> menu = Arrays.asList(f.run("chat Steve /bank", "show Steve").split("\n"));
        // Each line reads as slot, material:data, count, name and lore. Amounts in the lore are
        // grouped with commas, and the menu is filled with panes from slot 0 to slot 26.
        String[] lines = {"[Steve menu] Bank", "  0: STAINED_GLASS_PANE:15 x1 ' '", "  26: STAINED_GLASS_PANE:15 x1 ' '",
            "  10: GOLD_INGOT:0 x1 'Deposit' [Wallet: 300 $, Limit: 10,000, Fee: 2%]",
            "  12: EXP_BOTTLE:0 x1 'Upgrade' [Level: 0, Limit: 10,000]",
            "  13: SKULL_ITEM:3 x1 'Your Bank' [Bank: 1,500 $, Wallet: 300 $, Deposits: 2 (0), Withdrawals: 0 (0),"
                + " Interest: 5% every 24h, Level: 0 Limit: 10,000] owner=MHF_Chest",
            "  14: NETHER_STAR:0 x1 'Top Players' [Richest bank accounts]",
            "  16: GOLD_BLOCK:0 x1 'Withdraw' [Bank: 1,500 $, Fee: 5%]", "  22: BARRIER:0 x1 'Close'"};
        for (String line : lines) {
            assertTrue(menu.contains(line), line + "\n" + menu);
        }
        // The console is refused because the menu needs a player.
        assertEquals("[EnderBank] EnderBank > This command can only be used in game.", f.run("banka"));
    }

    @Test
    void customHeadButtonsCarryTheTextureUrl() throws Exception {
        // Switching the head button to a custom head makes Data-Value the texture value instead of
        // the skull owner name.
        f.edit("Block: HEAD", "Block: CUSTOM-HEAD");
        f.edit("Data-Value: MHF_Chest", "Data-Value: 3a5f1c");
        String menu = f.run("chat Steve /banka", "show Steve");
        // The texture property is Base64 JSON whose URL is built from the configured Data-Value.
        String texture = menu.split("  13: SKULL_ITEM:3 x1 'Your Bank' \\[Bank: 0 \\$.* texture=")[1].split("\n")[0];
        String json = new String(Base64.getDecoder().decode(texture), StandardCharsets.UTF_8);
        assertTrue(json.contains("http://textures.minecraft.net/texture/3a5f1c"), json);
    }

    @Test
    void depositBanksTheNextChatLineLessTheFee() throws Exception {
        // Clicking deposit closes the menu and prompts with a title to type the amount.
        assertEquals("[Steve title] Deposit / Type the amount in chat\nSteve has no menu open",
            f.run("chat Steve /banka", "click Steve 10", "show Steve"));
        // 1000 less the 2% fee banks 980, while the wallet loses the full 1000.
        assertEquals("[Steve] EnderBank > Deposited 980.", f.run("chat Steve 1000"));
        assertEquals("Wallet of Steve: 19000.0", f.run("eco Steve"));
        ConfigurationSection record = f.record("Steve");
        assertEquals(980, record.getDouble("Banka"));
        assertEquals(1, record.getInt("Stats.Para-Yatirma"));
        // Total-Yatirma counts the 980 that was banked, not the 1000 that was typed.
        assertEquals(980, record.getInt("Stats.Total-Yatirma"));
        assertTrue(f.read("playerlog.txt").contains("] Steve added 980.0 to bank account.\n"));
    }

    @Test
    void depositRefusesBadAmountsWithOneTryPerClick() {
        f.run("eco Steve 300");
        String afford = "Enter a positive amount you can afford.";
        // 10001 is above the 10,000 limit and 301 is above the 300 wallet; 0 and −5 are not
        // positive; NaN and text are not numbers.
        String[][] cases = {{"10001", "Your bank limit is 10,000. Upgrade your level!"}, {"301", afford}, {"0", afford},
            {"-5", afford}, {"NaN", "Please enter a valid number."}, {"ten", "Please enter a valid number."}};
        for (String[] c : cases) {
            f.run("chat Steve /banka", "click Steve 10");
            assertEquals("[Steve] EnderBank > " + c[1], f.run("chat Steve " + c[0]), c[0]);
            // After one refused line the next chat line goes out as ordinary chat, so each click
            // allows a single try.
            assertEquals("<Steve> " + c[0], f.run("chat Steve " + c[0]));
        }
        assertEquals("Wallet of Steve: 300.0", f.run("eco Steve"));
        assertEquals(0, f.record("Steve").getDouble("Banka"));
        assertEquals(0, f.record("Steve").getInt("Stats.Para-Yatirma"));
        assertFalse(new File(f.plugin, "playerlog.txt").exists());
    }

    @Test
    void withdrawPaysTheAmountLessTheFee() throws Exception {
        f.run("eco Steve 0", "enderbank addbal Steve 300");
        assertEquals("[Steve title] Withdraw / Type the amount in chat", f.run("chat Steve /banka", "click Steve 16"));
        // Withdrawing 100 at 5% pays 95, while the bank drops by the full 100, from 300 to 200.
        assertEquals("[Steve] EnderBank > Withdrew 95.", f.run("chat Steve 100"));
        assertEquals("Wallet of Steve: 95.0", f.run("eco Steve"));
        assertEquals(200, f.record("Steve").getDouble("Banka"));
        assertTrue(f.read("playerlog.txt").contains("] Steve removed 95.0 from bank account.\n"));
    }

    @Test
    void withdrawRefusesMoreThanTheBankAndBadInput() {
        f.run("enderbank addbal Steve 300");
        String within = "Enter a positive amount within your bank balance.";
        // 301 is above the 300 in the bank. 0 is refused with the same message, and nothing moves
        // in either direction.
        String[][] cases = {{"301", within}, {"0", within}, {"NaN", "Please enter a valid number."}, {"ten", "Please enter a valid number."}};
        for (String[] c : cases) {
            f.run("chat Steve /banka", "click Steve 16");
            assertEquals("[Steve] EnderBank > " + c[1], f.run("chat Steve " + c[0]), c[0]);
        }
        assertEquals("Wallet of Steve: 20000.0", f.run("eco Steve"));
        assertEquals(300, f.record("Steve").getDouble("Banka"));
    }

    @Test
    void exitClosesTheMenu() {
        assertEquals("[Steve] EnderBank > Bank closed.\nSteve has no menu open", f.run("chat Steve /banka", "click Steve 22", "show Steve"));
    }
}
