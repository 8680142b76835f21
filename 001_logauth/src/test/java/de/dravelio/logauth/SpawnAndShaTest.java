/*
 * Runs the plug-in with SHA hashing and the unauthed-spawn teleport turned on, with Ada joined,
 * made operator and registered once for the class. One test checks the stored hash and logging in
 * against it. The other sets the unauthed spawn by a command, by its alias and by the admin menu,
 * and checks that a new player is sent there on joining.
 */
package de.dravelio.logauth;

import static de.dravelio.logauth.TestServer.run;
import static de.dravelio.logauth.TestServer.users;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A config with SHA hashing and TeleportUnauthedPlayersToSpawn on; Ada is an operator. */
class SpawnAndShaTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start("HashAlgorithm: BCrypt", "HashAlgorithm: SHA", "TeleportUnauthedPlayersToSpawn: false", "TeleportUnauthedPlayersToSpawn: true");
        run("join Ada", "op Ada", "cmd Ada /register secret12");
    }

    @Test
    void shaHashesThePasswordForRegisterAndLogin() throws Exception {
        // Sam quits and rejoins so that the logins below meet a session that is not yet logged in.
        run("join Sam", "cmd Sam /register secret12", "quit Sam", "join Sam");
        // The expected value is the lowercase hex SHA-256 of the UTF-8 password, so SHA here means
        // SHA-256 stored as hex in Users.yml.
        String sha = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest("secret12".getBytes(StandardCharsets.UTF_8)));
        assertEquals(sha, users().getString("Users.Sam.Password"));

        String out = run("cmd Sam /login secret13", "cmd Sam /login secret12");
        assertTrue(out.contains("[Sam] [logAuth] The password that you entered is incorrect!"), out);
        assertTrue(out.contains("[Sam] [logAuth] You successfully logged in!"), out);
    }

    @Test
    void theUnauthedSpawnIsSetByCommandAliasAndMenuAndUsedAtJoin() {
        // Ada stands at 100 65 -20 when setting the spawn, and Neu, who joins afterwards, is
        // teleported to exactly that point.
        String out = run("move Ada 100 65 -20", "cmd Ada /setlogspawn", "join Neu");
        assertTrue(out.contains("[Ada] [logAuth] You have set the spawn for unauthed players!"), out);
        assertEquals(100, users().getDouble("Unauthed_Spawn.X"));
        assertTrue(out.contains("Neu was teleported to world 100.0 65.0 -20.0"), out);

        run("move Ada 1 2 3", "cmd Ada /setnotloggedinspawn");
        assertEquals(3, users().getDouble("Unauthed_Spawn.Z"));
        // Opening the admin menu and clicking slot 16 and then slot 13 must move the spawn to
        // Ada's 7 64 7.
        run("move Ada 7 64 7", "cmd Ada /logadmin", "click Ada 16", "click Ada 13");
        assertEquals(7, users().getDouble("Unauthed_Spawn.X"));
        // With an extra argument the command only answers with its usage text.
        assertTrue(run("cmd Ada /setlogspawn here").contains("[Ada] [logAuth] Usage: /setspawn"));
    }
}
