// Stand-in for the Minecraft server's console: loads the plug-in jars it is given (or, with none, the
// plug-in on its class path) and runs one action a line from standard input until "stop".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;

public final class ConsoleHost {

    private ConsoleHost() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String jar : args) {
            server.loadPlugin(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, ConsoleHost.class.getClassLoader()));
        }
        if (args.length == 0) {
            server.loadPlugin(ConsoleHost.class.getClassLoader());
        }
        server.show("Done. Actions: join <name> [<ip>], quit, op, chat <name> <text>, cmd <name> /<command>, console <command>,"
                + " move <name> <x> <y> <z>, damage <name> entity|block, hunger, click <name> <slot>, inv <name>, tick <n>, stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (!line.isBlank()) {
                server.handle(line);
            }
        }
        server.handle("stop");
    }
}
