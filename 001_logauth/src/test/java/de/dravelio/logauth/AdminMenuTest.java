/*
 * Checks the admin menus by having the operator Ada run commands and click slots on a TestServer.
 * Each test then reads the open inventory, chat output, user file and config. The shared setup
 * registers Ada and Bo once. openUserManagement walks from /logadmin to one user's page and waits
 * out its loading delay.
 */
package de.dravelio.logauth;

import static de.dravelio.logauth.TestServer.run;
import static de.dravelio.logauth.TestServer.users;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The admin menus with the default config (en-EN, TeleportUnauthedPlayersToSpawn off); Ada is an operator. */
class AdminMenuTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
        // Bo is registered but not an operator, which gives the permission-denied cases.
        run("join Ada", "op Ada", "cmd Ada /register secret12", "join Bo", "cmd Bo /register secret12");
    }

    /** Opens the user management of one registered user through the menus, as Ada clicks them. */
    private static String openUserManagement(String name) {
        // Slot 10 of the admin menu lists registered users as PAPER items named after them. The
        // user's slot is read from that listing rather than assumed.
        String list = run("cmd Ada /logadmin", "click Ada 10", "inv Ada");
        Matcher slot = Pattern.compile("(\\d+): PAPER \"" + name + "\"").matcher(list);
        assertTrue(slot.find(), list);
        String out = run("click Ada " + slot.group(1));
        // A Loading... inventory opens first. After 69 ticks the management page is still missing;
        // after one more, 70 in total, it is built.
        assertTrue(out.contains("Ada opened the inventory \"Loading...\""), out);
        assertFalse(run("tick 69").contains("User Management"));
        return run("tick 1", "inv Ada");
    }

    @Test
    void logAdminOpensTheMenuForAdminsOnly() {
        String out = run("cmd Ada /logadmin", "inv Ada");
        assertTrue(out.contains("Ada opened the inventory \"logAdmin Menu\""), out);
        // The layout matches openMenu: entries at slots 10, 12, 14 and 16, and filler panes with
        // data 7 everywhere else up to the last slot, 26.
        assertTrue(out.contains("10: SKULL_ITEM"), out);
        assertTrue(out.contains("12: BARRIER \"Reset all passwords\""), out);
        assertTrue(out.contains("14: NAME_TAG \"Language\""), out);
        assertTrue(out.contains("16: GRASS \"Set Unauthed-Spawn\""), out);
        assertTrue(out.contains("26: STAINED_GLASS_PANE:7 \"\""), out);

        assertTrue(run("cmd Ada /logadmin now").contains("[Ada] [logAuth] Usage: /logadmin"));
        // Bo lacks the permission, so he gets the usage line and no inventory opens.
        out = run("cmd Bo /logadmin");
        assertTrue(out.contains("[Bo] /logadmin") && !out.contains("opened"), out);
    }

    @Test
    void userManagementShowsTheUserAndSetsItsRegisteredState() {
        run("join Tim", "cmd Tim /register secret12");
        String out = openUserManagement("Tim");
        assertTrue(out.contains("10: NAME_TAG \"Failures\" [User Failures: 0]"), out);
        assertTrue(out.contains("16: NAME_TAG \"isRegistered\" [User isRegistered state: true]"), out);

        // Slot 16 opens the registered-state menu, where slot 14 sets false and slot 12 sets true.
        out = run("click Ada 16", "click Ada 14");
        assertTrue(out.contains("Ada opened the inventory \"Set registered state\""), out);
        assertTrue(out.contains("[Ada] [logAuth] You set the registered state to false!"), out);
        assertFalse(users().getBoolean("Users.Tim.isRegistered"));

        // Reopening the page shows the changed state before it is set back to true.
        out = openUserManagement("Tim");
        assertTrue(out.contains("[User isRegistered state: false]"), out);
        out = run("click Ada 16", "click Ada 12");
        assertTrue(out.contains("[Ada] [logAuth] You set the registered state to true!"), out);
        assertTrue(users().getBoolean("Users.Tim.isRegistered"));
    }

    @Test
    void aSecondAdminOpeningTheUserManagementLeavesTheFirstOnesMenuAlone() {
        run("join Bea", "op Bea", "cmd Bea /register secret12");
        Matcher slot = Pattern.compile("(\\d+): PAPER \"Bea\"").matcher(run("cmd Ada /logadmin", "click Ada 10", "inv Ada"));
        assertTrue(slot.find());
        // Bea starts loading the same user's page 40 ticks after Ada. At tick 70 Ada has her page,
        // and 40 ticks later Bea's load has not replaced it.
        run("click Ada " + slot.group(1), "tick 40", "cmd Bea /logadmin", "click Bea 10", "click Bea " + slot.group(1), "tick 30");
        String out = run("inv Ada");
        assertTrue(out.contains("User Management") && out.contains("10: NAME_TAG \"Failures\""), out);
        assertTrue(run("tick 40", "inv Ada").contains("16: NAME_TAG \"isRegistered\""));
        // A click far outside the window must not raise an exception in the click listener.
        assertFalse(run("click Ada -999").contains("Could not pass event"));
    }

    @Test
    void clicksOutsideTheWindowOrOnAnEmptySlotAreCancelledQuietly() {
        // Clicks at -999 and on the empty slot 53 are cancelled without errors. Splitting on the
        // message and subtracting one counts how often it appears.
        String out = run("cmd Ada /logadmin", "click Ada -999", "click Ada 10", "click Ada 53", "cmd Ada /logadmin", "click Ada 16", "click Ada -999");
        assertTrue(out.contains("Ada's click on slot 53 was cancelled"), out);
        assertEquals(2, out.split("Ada's click on slot -999 was cancelled").length - 1, out);
        assertFalse(out.contains("Could not pass event"), out);
    }

    @Test
    void userManagementDeletesTheUserOnlyWhenConfirmed() throws Exception {
        run("join Del", "cmd Del /register secret12");
        openUserManagement("Del");
        // In the confirmation menu, slot 14 declines and goes back to the loading page, leaving
        // the user intact.
        String out = run("click Ada 13", "click Ada 14");
        assertTrue(out.contains("Ada opened the inventory \"Are you sure?\""), out);
        assertTrue(out.contains("Ada opened the inventory \"Loading...\""), out);
        assertTrue(users().getBoolean("Users.Del.isRegistered"));

        openUserManagement("Del");
        // Slot 12 confirms: the inventory closes, the whole Users.Del section disappears and the
        // deletion is logged.
        out = run("click Ada 13", "click Ada 12");
        assertTrue(out.contains("Ada closed the inventory"), out);
        assertNull(users().getConfigurationSection("Users.Del"));
        assertTrue(TestServer.file("logAuthLog.txt").contains("Ada deleted the user Del"));
    }

    @Test
    void resetAllPasswordsDeletesTheUserFileOnlyWhenConfirmed() {
        // Declining returns to the admin menu and Users.yml stays; confirming with slot 12 deletes
        // the file.
        String out = run("cmd Ada /logadmin", "click Ada 12", "click Ada 14");
        assertTrue(out.contains("Ada opened the inventory \"Are you sure?\""), out);
        assertTrue(out.contains("Ada opened the inventory \"logAdmin Menu\""), out);
        assertTrue(Files.exists(Path.of("plugins/logAuth/Users/Users.yml")));

        out = run("click Ada 12", "click Ada 12");
        assertTrue(out.contains("[Ada] [logAuth] You resetted all passwords and backup codes! Please reload the server!"), out);
        assertFalse(Files.exists(Path.of("plugins/logAuth/Users/Users.yml")));
    }

    @Test
    void theLanguageMenuSwitchesBetweenEnglishAndGerman() throws Exception {
        String out = run("cmd Ada /language", "inv Ada");
        assertTrue(out.contains("Ada opened the inventory \"Language selection\""), out);
        assertTrue(out.contains("12: NAME_TAG \"German\""), out);

        // Choosing German writes de-DE to config.yml; the following menu title and usage message
        // come out in German.
        out = run("click Ada 12");
        assertTrue(out.contains("[Ada] [logAuth] Du hast die Plugin Sprache auf Deutsch gesetzt"), out);
        assertTrue(TestServer.file("config.yml").contains("Language: de-DE"));
        assertTrue(run("cmd Ada /logadmin").contains("Ada opened the inventory \"logAdmin Menü\""));
        assertTrue(run("cmd Ada /logadmin now").contains("[Ada] [logAuth] Benutze: /logadmin"));

        // In the German admin menu, slot 14 opens the language menu, and its slot 14 selects
        // English.
        out = run("click Ada 14", "click Ada 14");
        assertTrue(out.contains("Ada opened the inventory \"Sprach Auswahl\""), out);
        assertTrue(out.contains("[Ada] [logAuth] You set the plugin language to English"), out);
        assertTrue(TestServer.file("config.yml").contains("Language: en-EN"));

        // Bo has no permission for /language, so he only sees its usage.
        out = run("cmd Bo /language");
        assertTrue(out.contains("[Bo] /language") && !out.contains("opened"), out);
    }

    @Test
    void theUnauthedSpawnIsRefusedWhileTheOptionIsOff() {
        // With the option off, both the menu entry at slot 13 and /setlogspawn are refused. That
        // splits the output into three pieces, one per refusal plus one, and no Unauthed_Spawn
        // section is stored.
        String out = run("cmd Ada /logadmin", "click Ada 16", "click Ada 13", "cmd Ada /setlogspawn");
        assertTrue(out.contains("Ada opened the inventory \"Set the Unauthed-Spawn\""), out);
        assertTrue(out.split("\\[Ada\\] \\[logAuth\\] This option is disabled!").length == 3, out);
        assertNull(users().getConfigurationSection("Unauthed_Spawn"));
    }
}
