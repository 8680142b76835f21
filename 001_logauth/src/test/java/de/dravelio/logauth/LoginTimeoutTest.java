/*
 * Checks that two players who join and never log in are both still online after 560 ticks, and
 * that both are kicked with the timeout message by tick 600, which is thirty seconds at 20 ticks a
 * second.
 */
package de.dravelio.logauth;

import static de.dravelio.logauth.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoginTimeoutTest {

    @Test
    void playersWhoDoNotLogInAreEachKickedAfterThirtySeconds() throws Exception {
        TestServer.start();
        run("join Kim", "join Lou");

        String out = run("tick 560");
        assertFalse(out.contains("kicked"), out);
        out = run("tick 40");
        assertTrue(out.contains("Kim was kicked: [logAuth] You took too long to log in!"), out);
        assertTrue(out.contains("Lou was kicked: [logAuth] You took too long to log in!"), out);
    }
}
