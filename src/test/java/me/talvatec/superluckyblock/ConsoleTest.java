/*
 * Gives every test a plug-in started in a fresh temporary folder, plus a way to capture all that
 * it prints. The static block runs once per JVM. It points System.out at one shared buffer and
 * routes https connections through updateReplies, and it must be static because the JDK lets the
 * URL stream handler factory be set only once. start writes config.yml before the Console is
 * built, so the plug-in finds that file when it is enabled. stop disables the plug-in after each
 * test.
 */
package me.talvatec.superluckyblock;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import me.talvatec.superluckyblock.utils.ConfigUtils;
import standin.Console;

/** Starts the plug-in as the console does, and keeps what it prints. Update checks get the updateReplies, else fail here. */
abstract class ConsoleTest {

    /**
     * Collects everything printed in the JVM, including lines from other threads, so readers must
     * reset it before the output they want to read.
     */
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    static final Queue<String> updateReplies = new ConcurrentLinkedQueue<>();

    static {
        System.setOut(new PrintStream(out, true, UTF_8));
        // Returning null for other protocols leaves the JDK's own handlers in place, so only https
        // is answered here.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    public void connect() {
                    }

                    public InputStream getInputStream() throws IOException {
                        // Each connection takes the next queued reply, whichever thread connects
                        // first.
                        String reply = updateReplies.poll();
                        if (reply == null) {
                            throw new IOException("no update server here");
                        }
                        return new ByteArrayInputStream(reply.getBytes(UTF_8));
                    }
                };
            }
        });
    }

    @TempDir
    Path dir;
    Console console;

    /** The shipped config.yml with the update check off. */
    @BeforeEach
    void start() throws Exception {
        Path config = Files.createDirectories(dir.resolve("plugins/SuperLuckyBlock")).resolve("config.yml");
        try (InputStream shipped = getClass().getResourceAsStream("/config.yml")) {
            // Only the exact text "CheckUpdate: true" is replaced.
            Files.writeString(config, new String(shipped.readAllBytes(), UTF_8).replace("CheckUpdate: true", "CheckUpdate: false"));
        }
        console = new Console(dir.toFile());
    }

    @AfterEach
    void stop() {
        // Disables the plug-in so the next test starts one of its own.
        console.server.disablePlugin();
    }

    /** Runs the lines at the console and gives what they printed. */
    String run(String... lines) {
        // Clears earlier output so the result holds only what these lines print.
        out.reset();
        for (String line : lines) {
            console.handle(line);
        }
        return out.toString(UTF_8);
    }

    /**
     * Reads the live configuration, so set calls in tests change the running plug-in's behaviour
     * without being saved.
     */
    static FileConfiguration config() {
        return ConfigUtils.getConfig();
    }

    static int count(String text, String part) {
        // The pattern is quoted so the part is matched literally, and limit -1 keeps trailing
        // empty pieces; count("a,b,", ",") splits into "a", "b" and "" and gives 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
