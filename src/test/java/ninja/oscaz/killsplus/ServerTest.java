/*
 * Gives subclasses the server, the enabled plug-in, helpers to change config.yml and a counter for
 * log lines. JUnit makes a new folder and server for each test, so no state carries over between
 * tests.
 */
package ninja.oscaz.killsplus;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import ninja.oscaz.standin.StandInServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a temporary folder and loads KillsPlus from its plugin.yml.
 */
abstract class ServerTest {

    @TempDir
    Path folder;

    StandInServer server;
    KillsPlus killsPlus;

    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(folder.toFile(), true);
        killsPlus = (KillsPlus) server.load(new File("target/classes").toURI().toURL());
    }

    Path configFile() {
        return folder.resolve("plugins/KillsPlus/config.yml");
    }

    // Changes config.yml on disk, as a server owner would.
    void write(String from, String to) throws IOException {
        // The assertion fails the test when the text to replace is absent, so a mismatch with the
        // default file cannot pass unnoticed; every occurrence is replaced.
        String text = new String(Files.readAllBytes(configFile()), UTF_8);
        assertTrue(text.contains(from), from);
        Files.write(configFile(), text.replace(from, to).getBytes(UTF_8));
    }

    /**
     * write alone only changes the file; the running plug-in sees the change after
     * reloadConfiguration.
     */
    void edit(String from, String to) throws IOException {
        write(from, to);
        killsPlus.getConfiguration().reloadConfiguration();
    }

    long count(String line) {
        return server.log.stream().filter(line::equals).count();
    }

}
