/*
 * Checks what a player may do before logging in, on one plug-in started once for the whole class.
 * The first test expects each listed action to be blocked until /register succeeds and then
 * allowed. The second checks which reminder comes and when.
 */
package de.dravelio.logauth;

import static de.dravelio.logauth.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoggedOutTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @AfterEach
    void everyoneQuits() {
        // Every online player quits after each test, because joining a name that is still online
        // is refused.
        TestServer.quitAll();
    }

    @Test
    void loggedOutPlayersCanOnlyRegisterLoginOrReset() {
        String out = run("join Kai", "chat Kai hi", "cmd Kai /spawn", "move Kai 5 64 5", "damage Kai entity", "damage Kai block",
                "hunger Kai", "click Kai 0", "cmd Kai /login secret12", "cmd Kai /reset code");

        assertTrue(out.contains("Kai's chat message was cancelled"), out);
        assertTrue(out.contains("Kai's command /spawn was cancelled"), out);
        // A refused move first puts Kai back at the join point 0 64 0, and only then prints the
        // cancel line.
        assertTrue(out.contains("Kai was teleported to world 0.0 64.0 0.0\nKai's move was cancelled"), out);
        // split(...).length - 1 counts occurrences of the phrase. Each match is followed by at
        // least a newline, so no trailing empty piece is dropped, and entity plus block damage
        // give exactly 2.
        assertEquals(2, out.split("damage to Kai was cancelled").length - 1, out);
        assertTrue(out.contains("Kai's hunger was cancelled"), out);
        assertTrue(out.contains("Kai's click on slot 0 was cancelled"), out);
        // The brackets are escaped because split takes a regex; exactly two not-registered replies
        // are expected in this run.
        assertEquals(2, out.split("\\[Kai\\] \\[logAuth\\] You are not registered!").length - 1, out);

        // After /register the same actions pass with no separate /login, and the move now really
        // happens.
        out = run("cmd Kai /register secret12", "chat Kai hi", "cmd Kai /spawn", "move Kai 5 64 5", "damage Kai entity", "hunger Kai", "click Kai 0");
        assertFalse(out.contains("cancelled"), out);
        assertTrue(out.contains("Kai moved to world 5.0 64.0 5.0"), out);
    }

    @Test
    void remindersAskToRegisterThenToLogIn() {
        run("join Liv");
        assertTrue(run("tick 40").contains("[Liv] [logAuth] You must register with /register password."));

        run("cmd Liv /register secret12");
        // Once registered, Liv gets no reminder at all in the next 40 ticks.
        assertFalse(run("tick 40").contains("[Liv]"));

        // After rejoining, nothing comes in the first 39 ticks and the login reminder arrives on
        // tick 40, so it is timed from the join.
        run("quit Liv", "join Liv");
        String out = run("tick 39");
        assertFalse(out.contains("[Liv]"), out);
        assertTrue(run("tick 1").contains("[Liv] [logAuth] You must login with /login password."));
    }
}
