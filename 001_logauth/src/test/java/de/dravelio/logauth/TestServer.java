/*
 * Runs the plug-in on a fresh in-process server and lets tests drive it with console lines,
 * returning the text printed meanwhile. All output goes into one byte buffer, which start makes
 * System.out. Each call notes the buffer size first and returns only what came after it. start
 * must come before run, quitAll or any Bukkit call, because they use the server it stores.
 */
package de.dravelio.logauth;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Starts the stand-in server with the plug-in in the test's server folder (each test class runs in
 * a JVM of its own) and types console lines into it, returning what they printed.
 */
final class TestServer {

    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static Server server;

    private TestServer() {
    }

    /** Empties the server folder, writes config.yml with the given (old, new) text replacements if any, and starts. */
    static String start(String... configReplacements) throws Exception {
        if (Files.exists(Path.of("plugins"))) {
            try (Stream<Path> paths = Files.walk(Path.of("plugins"))) {
                // Reverse path order deletes each file before its folder, so every directory is
                // already empty when it is deleted.
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        if (configReplacements.length > 0) {
            // Reads the config.yml on the test class path, so the plug-in starts with the edited
            // file already in place.
            String config = new String(TestServer.class.getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
            // The arguments are read in (old, new) pairs: for example, ("MinLenght: 6",
            // "MinLenght: 2") turns the bundled 6 into 2.
            for (int i = 0; i < configReplacements.length; i += 2) {
                config = config.replace(configReplacements[i], configReplacements[i + 1]);
            }
            Files.createDirectories(Path.of("plugins/logAuth"));
            Files.writeString(Path.of("plugins/logAuth/config.yml"), config);
        }
        // OUT is never cleared across starts, so the offset taken before starting picks out only
        // this start's output.
        System.setOut(new PrintStream(OUT, true, UTF_8));
        int from = OUT.size();
        server = new Server();
        server.loadPlugin(TestServer.class.getClassLoader());
        return since(from);
    }

    static String run(String... lines) {
        int from = OUT.size();
        for (String line : lines) {
            server.handle(line);
        }
        return since(from);
    }

    static void quitAll() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            server.handle("quit " + player.getName());
        }
    }

    static String file(String name) throws IOException {
        // Paths are relative to the working directory, the same plugins/logAuth folder that start
        // empties.
        return Files.readString(Path.of("plugins/logAuth", name));
    }

    static YamlConfiguration users() {
        return YamlConfiguration.loadConfiguration(new File("plugins/logAuth/Users/Users.yml"));
    }

    private static synchronized String since(int from) {
        // from is a byte offset taken between printed lines, so the slice starts on a whole UTF-8
        // character.
        return new String(OUT.toByteArray(), from, OUT.size() - from, UTF_8);
    }
}
