/*
 * Starts with a config.yml claiming version 1.0 and MinLenght 2, and expects a warning and a file
 * rewritten with version 1.1 and MinLenght 6.
 */
package de.dravelio.logauth;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OutdatedConfigTest {

    @Test
    void anOutdatedConfigIsReplacedWithAWarning() throws Exception {
        String out = TestServer.start("Version: '1.1'", "Version: '1.0'", "MinLenght: 6", "MinLenght: 2");

        assertTrue(out.contains("WARNING: Config file has been set to default settings!"), out);
        String config = TestServer.file("config.yml");
        assertTrue(config.contains("Version: '1.1'") && config.contains("MinLenght: 6"), config);
    }
}
