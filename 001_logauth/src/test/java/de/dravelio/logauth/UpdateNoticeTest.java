/*
 * Serves a local HTTP endpoint that answers 1.2 for resource 65844 and points the plug-in's update
 * check at it through logauth.updateUrl. The start output must then announce that the running 1.1
 * is older than 1.2.
 */
package de.dravelio.logauth;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class UpdateNoticeTest {

    @Test
    void aNewerVersionAtTheUpdateAddressIsAnnounced() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // URL.
        HttpServer updates = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        updates.createContext("/", exchange -> {
            // Any other query gets ?, so the notice only appears if the plug-in asks for resource
            // 65844.
            byte[] answer = (exchange.getRequestURI().getQuery().equals("resource=65844") ? "1.2\n" : "?\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        updates.start();
        System.setProperty("logauth.updateUrl", "http://localhost:" + updates.getAddress().getPort() + "/?resource=");
        try {
            String out = TestServer.start();

            assertTrue(out.contains("You're running an old version of logAuth!"), out);
            assertTrue(out.contains("Your version: 1.1 New version: 1.2"), out);
        } finally {
            // Stopped with no delay, whatever the assertions do.
            updates.stop(0);
        }
    }
}
