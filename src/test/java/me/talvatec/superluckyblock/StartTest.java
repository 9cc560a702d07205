/*
 * Starts three plug-ins one after another, each from its own folder, and checks that the
 * configuration is migrated and the update check runs. The outdated folder has version 2.0 and is
 * backed up and replaced, "new" has no file and gets the default, and "third" already has version
 * 2.1. The three update checks take their replies from the queue in whatever order their threads
 * connect, so only the count of each outcome is asserted. The test then waits for all three
 * results and checks they came no sooner than ten seconds after start.
 */
package me.talvatec.superluckyblock;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Console;

class StartTest extends ConsoleTest {

    @Test
    void startWritesTheConfigChecksForAnUpdateTwoHundredTicksLaterAndStops() throws Exception {
        Path outdated = Files.createDirectories(dir.resolve("outdated/plugins/SuperLuckyBlock"));
        // A config at version 2.0 is older than the plug-in's 2.1, so it is moved aside to a
        // backup.
        String old = "ConfigVersion: 2.0\nStartup:\n  CheckUpdate: false\n";
        Files.writeString(outdated.resolve("config.yml"), old);
        Files.writeString(Files.createDirectories(dir.resolve("third/plugins/SuperLuckyBlock")).resolve("config.yml"), "ConfigVersion: 2.1\n");
        // One reply for each check: "9.9" is newer than 2.1, "2.1" is equal, and the last one
        // cannot be parsed.
        updateReplies.addAll(List.of("9.9", "2.1", "not a number"));
        out.reset();
        long startedAt = System.currentTimeMillis();
        List<Console> consoles = new ArrayList<>();
        List<SuperLuckyBlock> plugins = new ArrayList<>();
        // The console of start() has the check off. The outdated config's "off" is moved aside with it, and the default's "on" holds.
        // The third config has no Startup.CheckUpdate, which counts as on.
        for (String folder : List.of("outdated", "new", "third")) {
            consoles.add(new Console(dir.resolve(folder).toFile()));
            // Read right after each start, because getPlugin then returns the plug-in just
            // enabled.
            plugins.add((SuperLuckyBlock) SuperLuckyBlock.getPlugin());
        }
        String started = out.toString(UTF_8);
        // All three starts reach the enabled message.
        assertEquals(3, count(started, "Registered crafting recipes.\n \nSuperLuckyBlock is now enabled!"));
        // The backup holds the old text exactly as it was.
        assertEquals(old, Files.readString(outdated.resolve("config.yml.backup")));
        assertTrue(Files.readString(outdated.resolve("config.yml")).contains("ConfigVersion: 2.1"));
        // A missing file is replaced by the shipped default, with the check on.
        assertTrue(Files.readString(dir.resolve("new/plugins/SuperLuckyBlock/config.yml")).contains("CheckUpdate: true"));

        String checked = "";
        // Polls every 100 ms until all three outcomes have printed, giving up after 15 s.
        while (count(checked, "An update is available!") + count(checked, "latest version") + count(checked, "Something went wrong") < 3
                && System.currentTimeMillis() < startedAt + 15_000) {
            Thread.sleep(100);
            checked = out.toString(UTF_8);
        }
        // 200 ticks at Minecraft's 20 ticks per second is 10 s, so no result may come sooner.
        assertTrue(System.currentTimeMillis() >= startedAt + 10_000);
        // Gives the threads time to print the lines that follow each outcome.
        Thread.sleep(300);
        checked = out.toString(UTF_8);
        // The three checks run on their own threads, so their lines may interleave.
        assertEquals(1, count(checked, "An update is available!\n"));
        assertTrue(checked.contains("Your version: 2.1\n") && checked.contains("Newest version: 9.9\n"));
        assertEquals(1, count(checked, "You are using the latest version of SuperLuckyBlock."));
        assertEquals(1, count(checked, "Something went wrong while checking for updates!"));
        // Only the plug-in that got "9.9" records that an update is available.
        assertEquals(1, plugins.stream().filter(SuperLuckyBlock::getUpdateAvailable).count());

        consoles.forEach(console -> console.server.disablePlugin());
        // After it is disabled, getPlugin gives null.
        assertNull(SuperLuckyBlock.getPlugin());
    }
}
