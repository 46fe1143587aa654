/*
 * Resolves %enderbank_<id>% placeholders for one player through the PlaceholderAPI parse command.
 * The balance and stats are first seeded with console admin commands.
 */
package com.zallaza.enderbank;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The %enderbank_<id>% placeholders through PlaceholderAPI (job 20). */
class PlaceholderTest {
    @TempDir
    File dir;
    Fixture f;

    @BeforeEach
    void start() throws Exception {
        f = new Fixture(dir);
        f.run("join Steve");
    }

    /**
     * Wraps each word as %enderbank_<word>%, so several placeholders are parsed in one line.
     */
    private String parse(String ids) {
        return f.run("papi parse Steve " + ids.replaceAll("(\\w+)", "%enderbank_$1%"));
    }

    @Test
    void everyPlaceholderAnswersAndAnUnknownOneStaysAsTyped() {
        f.run("enderbank addbal Steve 1999.9", "enderbank addstat Steve para_yatir 1", "enderbank addstat Steve para_cekim 2",
            "enderbank addstat Steve total_yatirma 30", "enderbank addstat Steve total_cekim 40");
        // faiz_miktar is 1999.9 at 5%, which is 99.995, shown as 99, while bakiye rounds to 2,000.
        // The unknown id is left as typed.
        assertEquals("1 2 30 40 5 24 5% 99 0 10,000 5,000 2,000 2 5 %enderbank_nope%",
            parse("para_yatirma para_cekme total_yatirma total_cekme faiz faiz_sure faiz_birimli faiz_miktar level level_limit"
                + " level_bedel bakiye komisyon_yatirma komisyon_cekme nope"));
    }

    @Test
    void interestIsCappedAndTheCostPastTheLastLevelIsZero() throws Exception {
        // 10,000,000 at 5% is 500,000, which is capped at 100000.
        f.run("enderbank addbal Steve 10000000");
        assertEquals("100000", parse("faiz_miktar"));
        // With the key renamed, no level cost is found and 0 is shown.
        f.edit("Bedel: 5000", "Price: 5000");
        assertEquals("0", parse("level_bedel"));
    }
}
