/*
 * Drives a TestServer through scripted join, cmd, chat, move, quit and op steps. It checks player
 * messages, the user file and the log files after register, login, backupcode, reset and
 * adminreset. The server starts once for the class and every player quits after each test; each
 * test uses its own player names.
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
import java.util.Base64;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The player commands with the default config: BCrypt, en-EN, UseLastLocation on, MaxFailures 3. */
class AccountCommandsTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @AfterEach
    void everyoneQuits() {
        TestServer.quitAll();
    }

    /**
     * Returns the rest of the line after the first "Your Backup-Code is: " in the output. If the
     * message is missing, the index 1 lookup throws and the test fails.
     */
    private static String backupCodeIn(String out) {
        return out.split("Your Backup-Code is: ")[1].lines().findFirst().get();
    }

    @Test
    void registerLogsInWithABCryptHashAndGivesTheBackupCode() throws Exception {
        // Steve's chat appears unchanged right after registering, which shows registration also
        // logs him in.
        String out = run("join Steve", "cmd Steve /register secret12", "chat Steve hi");

        assertTrue(out.contains("[Steve] [logAuth] You successfully logged in!"), out);
        assertTrue(out.contains("[Steve] <Steve> hi"), out);
        // $2a$12$ is the BCrypt prefix with cost factor 12.
        assertTrue(users().getString("Users.Steve.Password").startsWith("$2a$12$"));
        // The stored backup code decodes from Base64 to exactly the code shown to the player.
        assertEquals(backupCodeIn(out), new String(Base64.getDecoder().decode(users().getString("Users.Steve.BackupCode"))));
        assertTrue(TestServer.file("logAuthLog.txt").contains("Steve registered"));
    }

    @Test
    void registerRefusesUsageLengthAndASecondRegistration() {
        run("join Rita");
        assertTrue(run("cmd Rita /register").contains("[Rita] [logAuth] Usage /register password"));
        assertTrue(run("cmd Rita /register one two").contains("Usage /register password"));
        // With the default limits, 5 chars are one too few and 33 one too many; neither attempt
        // creates a user section.
        assertTrue(run("cmd Rita /register abcde").contains("The password must have a lenght of 6 chars!"));
        assertTrue(run("cmd Rita /register " + "x".repeat(33)).contains("The max lenght for a password is 32 chars!"));
        assertNull(users().getConfigurationSection("Users.Rita"));

        // A valid registration comes first, so the repeat reaches the AlreadyRegistered check.
        run("cmd Rita /register secret12");
        assertTrue(run("cmd Rita /register secret12").contains("You are already registered!"));
    }

    @Test
    void registerRefusesASecondAccountFromOneAddressAndTheLocalAddress() {
        String out = run("join Zed 127.0.0.49", "join Ann 127.0.0.50", "join Ben 127.0.0.50", "cmd Ben /register secret12");
        assertTrue(out.contains("[Ben] [logAuth] A user with your IP is already online! Multiple accounts are not allowed!"), out);
        assertNull(users().getConfigurationSection("Users.Ben"));

        assertTrue(run("quit Ann", "cmd Ben /register secret12").contains("[Ben] [logAuth] You successfully logged in!"));
        out = run("quit Ben", "join Cid 127.0.0.1", "cmd Cid /register secret12");
        assertTrue(out.contains("[Cid] [logAuth] IP Error!"), out);
        assertNull(users().getConfigurationSection("Users.Cid"));
    }

    @Test
    void loginCountsFailuresAndReturnsToWhereThePlayerQuit() {
        run("join Lou", "cmd Lou /register secret12", "move Lou 10 70 5", "quit Lou");
        // The last location is read under Lou's name-based UUID, built from "OfflinePlayer:Lou".
        String lastLocation = "Users." + UUID.nameUUIDFromBytes("OfflinePlayer:Lou".getBytes()) + ".LastLocation.";
        assertEquals(10, users().getDouble(lastLocation + "X"));
        assertEquals("world", users().getString(lastLocation + "World"));

        // One wrong password raises Failures to 1 without a kick.
        String out = run("join Lou", "cmd Lou /login wrong");
        assertTrue(out.contains("[Lou] [logAuth] The password that you entered is incorrect!"), out);
        assertEquals(1, users().getInt("Users.Lou.Failures"));

        // The correct password resets Failures to 0, teleports Lou to the coordinates stored at
        // quit and lets his chat through.
        out = run("cmd Lou /login secret12", "chat Lou hi");
        assertTrue(out.contains("[Lou] [logAuth] You successfully logged in!"), out);
        assertTrue(out.contains("Lou was teleported to world 10.0 70.0 5.0"), out);
        assertTrue(out.contains("[Lou] <Lou> hi"), out);
        assertEquals(0, users().getInt("Users.Lou.Failures"));
        // A second /login is refused because Lou is no longer in the logged-out set.
        assertTrue(run("cmd Lou /login secret12").contains("You already logged in!"));
    }

    @Test
    void loginRefusesUsageAndUnknownPlayersAndKicksAtMaxFailures() {
        run("join Neo");
        assertTrue(run("cmd Neo /login").contains("[Neo] [logAuth] Usage /login password"));
        assertTrue(run("cmd Neo /login secret12").contains("You are not registered!"));

        run("cmd Neo /register secret12", "quit Neo", "join Neo");
        // With MaxFailures 3, two wrong attempts leave Neo online. The third reaches 3, kicks him
        // and sets Failures back to 0.
        String out = run("cmd Neo /login bad1", "cmd Neo /login bad2");
        assertFalse(out.contains("kicked"), out);
        out = run("cmd Neo /login bad3");
        assertTrue(out.contains("Neo was kicked: [logAuth] You have too much failures!"), out);
        assertEquals(0, users().getInt("Users.Neo.Failures"));
    }

    @Test
    void theBackupCodeResetsThePassword() {
        // /backupcode shows the same code as registration did, and any argument gives the usage
        // instead.
        String code = backupCodeIn(run("join Bea", "cmd Bea /register secret12"));
        assertEquals(code, backupCodeIn(run("cmd Bea /backupcode")));
        assertTrue(run("cmd Bea /backupcode now").contains("Usage: /backupcode"));

        String out = run("quit Bea", "join Bea", "cmd Bea /reset wrong");
        assertTrue(out.contains("[Bea] [logAuth] The Backup Code that you entered is incorrect!"), out);
        // The correct code kicks Bea and clears isRegistered, after which the same name registers
        // a new password.
        out = run("cmd Bea /reset " + code);
        assertTrue(out.contains("Bea was kicked: [logAuth] Your entered Backup Code was correct and your password is resetted. Please rejoin."), out);
        assertFalse(users().getBoolean("Users.Bea.isRegistered"));

        out = run("join Bea", "cmd Bea /register newpass1");
        assertTrue(out.contains("[Bea] [logAuth] You successfully logged in!"), out);
    }

    @Test
    void resetRefusesUsageAndUnregisteredPlayers() {
        run("join Ned");
        assertTrue(run("cmd Ned /reset").contains("[Ned] [logAuth] Usage: /reset backupcode"));
        assertTrue(run("cmd Ned /reset abc").contains("You are not registered!"));
    }

    @Test
    void adminResetSendsAnOnlinePlayerBackToRegistering() {
        run("join Ada", "op Ada", "cmd Ada /register secret12", "join Tom", "cmd Tom /register secret12");

        // Ada is made an operator so the permission check passes. Tom stays online but his chat is
        // cancelled until he registers again.
        String out = run("cmd Ada /adminreset Tom ChangeThisAuthCode", "chat Tom hi");
        assertTrue(out.contains("[Ada] [logAuth] You have reset the password and backup-code from the target!"), out);
        assertTrue(out.contains("Tom's chat message was cancelled"), out);
        assertFalse(users().getBoolean("Users.Tom.isRegistered"));
        assertTrue(run("cmd Tom /register secret34").contains("[Tom] [logAuth] You successfully logged in!"));
    }

    @Test
    void adminResetRefusesUsageWrongAuthCodeAndAbsentOrUnregisteredTargets() {
        run("join Ida", "op Ida", "cmd Ida /register secret12", "join Ugo", "join Pat", "cmd Pat /register secret12");

        // With only one argument the command returns false, so the plugin.yml usage line appears.
        assertTrue(run("cmd Ida /adminreset Ugo").contains("[Ida] /adminreset <player> <authcode>"));
        assertTrue(run("cmd Ida /adminreset Ugo wrong").contains("The entered AuthCode isn't correct!"));
        assertTrue(run("cmd Ida /adminreset Zed ChangeThisAuthCode").contains("The target user is not online."));
        assertTrue(run("cmd Ida /adminreset Ugo ChangeThisAuthCode").contains("The targeted Player is not registered!"));
        // Pat lacks the permission and also gets the usage; Ida stays registered through all of
        // these attempts.
        assertTrue(run("cmd Pat /adminreset Ida ChangeThisAuthCode").contains("[Pat] /adminreset <player> <authcode>"));
        assertTrue(users().getBoolean("Users.Ida.isRegistered"));
    }

    @Test
    void registerStillWorksWhenTheLogFileCannotBeWritten() throws Exception {
        // Replacing the log file with a directory makes each write to it fail. The file must
        // already exist, since Files.delete throws otherwise.
        Path log = Path.of("plugins/logAuth/logAuthLog.txt");
        Files.delete(log);
        Files.createDirectory(log);
        try {
            assertTrue(run("join Wes", "cmd Wes /register secret12").contains("[Wes] [logAuth] Your Backup-Code is: "));
            // The failed write is recorded in the error file, and the player still received the
            // backup code.
            assertTrue(TestServer.file("logAuthErrors.txt").contains("FILE_WRITE_FAIL in de.dravelio.logauth.files.File_Log"));
        } finally {
            // Removes the directory even when an assertion fails, so later writes to the log path
            // work again.
            Files.delete(log);
        }
    }

    @Test
    void theConsoleLogHidesAuthCommandsAndKeepsOthers() {
        // The console must hide both auth commands and their password, print a generic notice for
        // each and still log ordinary commands such as /spawn.
        String out = run("join Cy", "cmd Cy /register secret12", "cmd Cy /login secret12", "cmd Cy /spawn");

        assertFalse(out.contains("secret12"), out);
        assertTrue(out.contains("[INFO] [logAuth] An logAuth command was executed!"), out);
        assertTrue(out.contains("[INFO] Cy issued server command: /spawn"), out);
    }
}
