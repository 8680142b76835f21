/*
 * Checks that on a server reporting Bukkit 1.12.2 the plug-in calls the version incompatible and
 * disables itself within ten ticks, so that later joins, chat and ticks meet no cancellation or
 * register prompt.
 */
package de.dravelio.logauth;

import static de.dravelio.logauth.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IncompatibleServerTest {

    @Test
    void theFirstTicksOnAnOldServerDisableThePlugin() throws Exception {
        // Set before start, because the server reads this property each time the version is asked
        // for.
        System.setProperty("stubs.bukkitVersion", "1.12.2-R0.1-SNAPSHOT");
        TestServer.start();

        String out = run("tick 10");
        assertTrue(out.contains("Your server version is incompatible with this version of logAuth!"), out);
        assertTrue(out.contains("Disabling logAuth"), out);

        out = run("join Steve", "chat Steve hi", "tick 40");
        assertFalse(out.contains("cancelled") || out.contains("You must register"), out);
    }
}
