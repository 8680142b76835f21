/*
 * Calls the plug-in's public helpers directly while it runs: user management, stored locations,
 * password hashing, Base64, language texts, the logCaptcha check, the PIN menu and the log
 * filters. The server starts once for the class with Steve online, and all tests share that server
 * and the plug-in folder. A test that registers Steve or writes files therefore changes what the
 * other tests see.
 */
package de.dravelio.logauth;

import static de.dravelio.logauth.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dravelio.logauth.API.Location.LocationAPI;
import de.dravelio.logauth.API.user.User;
import de.dravelio.logauth.api.UserManagementAPI;
import de.dravelio.logauth.files.File_Temp;
import de.dravelio.logauth.logcaptcha.LogCaptchaIntegration;
import de.dravelio.logauth.output.Log4JFilter;
import de.dravelio.logauth.output.OutPutFilter;
import de.dravelio.logauth.security.BCryptHashing;
import de.dravelio.logauth.security.Base64;
import de.dravelio.logauth.security.Base64Encoding;
import de.dravelio.logauth.security.PasswordUtils;
import de.dravelio.logauth.util.CommandLogFilter;
import de.dravelio.logauth.util.LanguageUtil;
import de.dravelio.logauth.util.inventories.PINLoginMenuGUI;

import java.io.File;

import org.apache.logging.log4j.core.Filter;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The public calls that nothing in the plug-in makes yet, used on the running plug-in. */
class PublicCallsTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
        // Steve joins once for all tests, because several of them need an online player to
        // teleport or to show a menu to.
        run("join Steve");
    }

    @Test
    void userManagementApiKeepsUsersSpawnsPinsAndTheLoggedInList() {
        UserManagementAPI api = UserManagementAPI.getUserManagementAPI();
        api.registerNewUser("Eve", "secret12", true);
        api.generateBackupCode("Eve");
        // After registering Eve and making her a backup code, she must count both as registered
        // and as listed.
        assertTrue(api.isUserRegistererd("Eve") && api.isPlayerInList("Eve"));
        assertTrue(api.isPasswordEqual("Eve", "secret12"));
        assertFalse(api.isPasswordEqual("Eve", "secret13"));
        // The stored backup code, read back, must pass its own check, so storing and comparing
        // agree.
        assertTrue(api.isBackupCodeEqual("Eve", api.getBackupCode("Eve")));
        api.resetUser("Eve");
        // resetUser must undo both the registration and the list entry.
        assertFalse(api.isUserRegistererd("Eve") || api.getPlayerList().contains("Eve"));

        api.createNotLoggedInSpawn(new Location(Bukkit.getWorld("world"), 12, 70, -4.5, 90.5f, 0));
        assertTrue(api.isNotLoggedInSpawnLocationSet());
        api.teleportPlayerToNotLoggedInLocation(Bukkit.getPlayerExact("Steve"));
        // The fractional Z of -4.5 and yaw of 90.5 are checked so the saved spawn is shown to keep
        // fractions.
        assertEquals(-4.5, Bukkit.getPlayerExact("Steve").getLocation().getZ());
        assertEquals(90.5f, Bukkit.getPlayerExact("Steve").getLocation().getYaw());
        api.saveLocationTemporarily(new Location(Bukkit.getWorld("world"), 1, 2.5, 3, 0, 0), "Eve");
        assertEquals(2.5, api.getTemporaryLocation("Eve").getY());
        api.deleteTemporaryLocationSection("Eve");
        // After the section is deleted, a Location still comes back, but with no world, so
        // getWorld is asserted null.
        assertEquals(null, api.getTemporaryLocation("Eve").getWorld());

        assertFalse(api.isPINCreated("Eve"));
        api.startPINCreation("1", "Eve");
        api.addPINNumber("9", "Eve");
        // Starting with digit 1 and adding 9 gives a two-digit PIN, so it counts as created and
        // its length is 2.
        assertTrue(api.isPINCreated("Eve"));
        assertEquals(2, api.playerPINLength("Eve"));

        api.addPlayerToLoggedInList("Eve");
        // Only Eve was added to the logged-in list; Steve is online but has never logged in.
        assertTrue(api.hasPlayerLoggedIn("Eve") && !api.hasPlayerLoggedIn("Steve"));
        api.registerNewUser("Fay", "secret12", true);
        api.resetAll();
        // resetAll must empty the player list and also remove Fay, who was registered just before.
        assertTrue(api.getPlayerList().isEmpty() && !api.isUserRegistererd("Fay"));
    }

    @Test
    void locationApiStoresAndReadsALocation() {
        File file = new File("plugins/logAuth/locations.yml");
        YamlConfiguration cfg = new YamlConfiguration();
        LocationAPI.getLocationAPI().createConfigLocation(new Location(Bukkit.getWorld("world"), 1.5, 64, -2.5, 90, 10), "Spot", file, cfg);

        // The file is reloaded from disk rather than reusing cfg, so the check covers what
        // createConfigLocation actually wrote.
        Location loc = LocationAPI.getLocationAPI().getConfigLocation("Spot", YamlConfiguration.loadConfiguration(file));
        assertEquals("world", loc.getWorld().getName());
        assertEquals(-2.5, loc.getZ());
        assertEquals(90, loc.getYaw());
    }

    @Test
    void passwordHelpersHashAndCheck() {
        User.getUser().setPassword("Gus", "secret12");
        // setPassword and matchPassword are tried with the right password and with one that
        // differs by a single character.
        assertTrue(User.getUser().matchPassword("secret12", "Gus"));
        assertFalse(User.getUser().matchPassword("secret13", "Gus"));

        // checkPasword accepts hashes from both hashPasword and BCryptHashing.
        assertTrue(PasswordUtils.checkPasword("pin1", PasswordUtils.hashPasword("pin1")));
        assertFalse(PasswordUtils.checkPasword("pin2", BCryptHashing.getBCryptHashing().hashString("pin1")));
        // A string that is not a hash makes it throw IllegalArgumentException instead of returning
        // false.
        assertThrows(IllegalArgumentException.class, () -> PasswordUtils.checkPasword("pin1", "plain"));
    }

    @Test
    void base64HelpersRoundTripAndMessagesTranslate() {
        // encrypt is plain Base64: abc becomes YWJj, and decrypt turns it back.
        assertEquals("YWJj", Base64.getBase64().encrypt("abc"));
        assertEquals("abc", Base64.getBase64().decrypt("YWJj"));
        assertEquals("abc", Base64Encoding.getBase64Encoding().decode64(Base64Encoding.getBase64Encoding().encode64("abc")));
        // getMessage must return the de-DE IpError text with its colour code already given as §c.
        assertEquals("§cIP Error!", LanguageUtil.getLanguageUtil().getMessage("de-DE", "IpError"));
    }

    @Test
    void logCaptchaIsNotInstalled() {
        assertFalse(LogCaptchaIntegration.getLogCaptchaIntegration().isLogCaptchaInstalled());
        // Only logAuth is loaded, so logCaptcha is absent and the waiting time comes back as 0.
        assertEquals(0, LogCaptchaIntegration.getLogCaptchaIntegration().getWaitingTimeFromLogCaptcha());
    }

    @Test
    void thePinMenuOpensTheKeypad() {
        PINLoginMenuGUI.getPINLoginMenuGUI().openGUI(Bukkit.getPlayerExact("Steve"));
        // openGUI fills Steve's open inventory, and the inv console line lists it slot by slot.
        // The keys 1 and 9 must sit in slots 12 and 32, and the sign in slot 4.
        String out = run("inv Steve");
        assertTrue(out.contains("Steve sees \"[logAuth] PIN Login\""), out);
        assertTrue(out.contains("12: WHITE_TERRACOTTA \"1\"") && out.contains("32: WHITE_TERRACOTTA \"9\""), out);
        assertTrue(out.contains("4: OAK_SIGN \"Information\""), out);
    }

    @Test
    void commandLogFilterDeniesAuthCommandsOnly() {
        CommandLogFilter filter = new CommandLogFilter();
        // new Object[0] picks Log4j's (String, Object...) overload. Only the /login line is
        // denied, and /spawn stays NEUTRAL.
        assertEquals(Filter.Result.DENY, filter.filter(null, null, null, "Steve issued server command: /login secret12", new Object[0]));
        assertEquals(Filter.Result.NEUTRAL, filter.filter(null, null, null, "Steve issued server command: /spawn", new Object[0]));
        // The cast picks the (Object, Throwable) overload, and a null message must give NEUTRAL
        // rather than fail.
        assertEquals(Filter.Result.NEUTRAL, filter.filter(null, null, null, (Object) null, null));
    }

    @Test
    void theOlderOutputFilterHidesTheCommandsListedInTempYml() {
        // loadLogAuthCommands must run first so the filter knows which commands to hide: /logadmin
        // is among them, /spawn is not.
        File_Temp.getTempFile().loadLogAuthCommands();
        assertTrue(OutPutFilter.getOutPutFilter().isEzLoginCommand("/logadmin"));
        assertFalse(OutPutFilter.getOutPutFilter().isEzLoginCommand("/spawn"));
        assertEquals(Filter.Result.NEUTRAL, new Log4JFilter(LogAuth.getLogAuth()).checkMessage("Steve issued server command: /spawn"));

        // Steve registers first so his command is not cancelled and the server logs the issued
        // line. Once hideLogMessages installs the filter, the same line no longer shows.
        run("cmd Steve /register secret12");
        assertTrue(run("cmd Steve /logadmin").contains("issued server command: /logadmin"));
        OutPutFilter.getOutPutFilter().hideLogMessages(LogAuth.getLogAuth());
        assertFalse(run("cmd Steve /logadmin").contains("issued server command: /logadmin"));
    }
}
