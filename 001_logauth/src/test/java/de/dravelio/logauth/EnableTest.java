/*
 * Starts the plug-in on an emptied server folder and checks the console greeting and the files it
 * writes: config.yml at version 1.1, Language.yml with en-EN and de-DE sections and the German
 * kick text, an empty RegisteredPlayers list in Users.yml, and an empty logAuthLog.txt.
 */
package de.dravelio.logauth;

import static de.dravelio.logauth.TestServer.file;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EnableTest {

    @Test
    void enablingWritesTheFilesAndSaysLoaded() throws Exception {
        // With no replacements, start writes no config.yml, so every file checked below is one the
        // plug-in created itself.
        String out = TestServer.start();

        assertTrue(out.contains("Thanks for using logCaptcha"), out);
        assertTrue(out.contains("Loaded! You can now use logCaptcha!"), out);
        assertFalse(out.contains("old version"), out);
        assertTrue(file("config.yml").contains("Version: '1.1'"));
        String language = file("Language.yml");
        assertTrue(language.contains("en-EN:") && language.contains("de-DE:"), language);
        assertTrue(language.contains("KickMessage: '&cDu hast zu lange zum Einloggen gebraucht!'"), language);
        assertTrue(TestServer.users().getList("RegisteredPlayers").isEmpty());
        assertTrue(file("logAuthLog.txt").isEmpty());
    }
}
