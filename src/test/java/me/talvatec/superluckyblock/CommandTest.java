/*
 * Drives the /slb command through console lines and checks the exact chat text it prints, so
 * changing any message's wording breaks these tests. Each test starts from a fresh plug-in in its
 * own folder and joins players by name, as op or not. The expected lines follow the order of the
 * commands given to one run call. The ban list is checked both in memory, through config(), and in
 * config.yml on disk, and reload is checked against a file edited behind the plug-in's back.
 */
package me.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandTest extends ConsoleTest {

    /**
     * The usage line that follows a wrong use of a subcommand. A player without permission who
     * tries reload also gets it.
     */
    static final String USAGE = "/slb [help|give <amount> [player]|ban <name>|unban <name>|reload]\n";
    static final String NO_PERMISSION = "§cYou don't have permission to use this command.\n";

    @Test
    void helpNeedsThePermission() {
        run("join Op op", "join Bob");
        String help = run("/slb", "Op /slb help");
        assertTrue(help.startsWith("[CONSOLE] §cBecause you didn't specify a command this help page is shown.\n"));
        assertTrue(help.contains("\n[Op] §e§lSuperLuckyBlock Pro Commands\n"));
        // The console's reply plus Op's help page make 15 printed lines in all.
        assertEquals(8 + 7, help.lines().count());
        // Bob joined without op, so both the bare command and help are refused with the same line.
        assertEquals("[Bob] " + NO_PERMISSION + "[Bob] " + NO_PERMISSION, run("Bob /slb", "Bob /slb help"));
    }

    @Test
    void banAndUnbanAreSavedToDisk() throws Exception {
        Path saved = dir.resolve("plugins/SuperLuckyBlock/config.yml");
        assertEquals("[CONSOLE] Bob §ehas been banned from breaking luckyblocks\n", run("/slb ban Bob"));
        run("/slb ban Eve");
        // Each ban reaches config.yml at once, with the names kept in the order they were banned.
        assertTrue(Files.readString(saved).contains("- Bob\n    - Eve\n"));
        assertEquals("[CONSOLE] Bob §ehas been unbanned from breaking luckyblocks\n", run("/slb unban Bob"));
        // Unban removes only the named player and leaves Eve in the list.
        assertEquals(List.of("Eve"), config().getStringList("PluginSettings.Banlist.Players"));
        assertFalse(Files.readString(saved).contains("Bob"));
        // Unbanning a name that is no longer listed gets this answer, not an error.
        assertEquals("[CONSOLE] Bob §eis not banned or is not a player!\n", run("/slb unban Bob"));
        String wrongUse = "[CONSOLE] §cWrong command usage! Use /slb help for help.\n[CONSOLE] " + USAGE;
        // Ban with no name and unban with two names are each wrong uses, and each prints the
        // wrong-use line followed by the usage.
        assertEquals(wrongUse + wrongUse, run("/slb ban", "/slb unban Eve Bob"));
    }

    @Test
    void giveGivesLuckHeadsAndAnswersEachWrongUse() {
        run("join Op op", "join Bob");
        String heads = " named §e§lLucky Block owned by Luck]\n";
        // Give without a player name goes to the sender. The heads are SKULL_ITEM with data 3,
        // named Lucky Block and owned by Luck.
        assertEquals("[Op] §aYou received 3 luckyblock(s)\nOp's inventory: [SKULL_ITEM:3 x3" + heads, run("Op /slb give 3", "Op inv"));
        assertEquals("[CONSOLE] §eGave §fBob§e 2 §eluckyblock(s)\n[Bob] §aCONSOLE gave you 2 luckyblock(s)\n"
                + "Bob's inventory: [SKULL_ITEM:3 x2" + heads, run("/slb give 2 Bob", "Bob inv"));

        // One line for each failed give, in order: a missing amount, a non-integer 1.5, an offline
        // player, one argument too many, the console naming no player (logged as a WARNING), and
        // Bob without permission. Bob still holds only the 2 heads from before.
        assertEquals("[Op] §cYou need to specify the amount of luckyblocks.\n"
                + "[Op] §cthe amount must be a number(integer)\n"
                + "[Op] §cPlayer §fNobody§c not found! Make sure this player is online!\n"
                + "[Op] §cToo many arguments! Usage: /slb give <amount> [player]\n"
                + "WARNING: You need to specify the player you want to give the luckyblock.\n"
                + "[Bob] " + NO_PERMISSION + "Bob's inventory: [SKULL_ITEM:3 x2" + heads,
                run("Op /slb give", "Op /slb give 1.5", "Op /slb give 1 Nobody", "Op /slb give 1 Bob Eve", "/slb give 1", "Bob /slb give 1", "Bob inv"));
    }

    @Test
    void reloadReadsTheEditedFileForTheListenersAndCommands() throws Exception {
        // Places a lucky block at 0 64 0 so there is one to break after the reload.
        run("join Bob", "join Op op", "Op /slb give 1", "Op place 0 64 0");
        Path saved = dir.resolve("plugins/SuperLuckyBlock/config.yml");
        // Edits the file directly, so Bob only becomes banned once the plug-in reads it again.
        Files.writeString(saved, Files.readString(saved).replace("Players: []", "Players: [Bob]"));
        assertEquals("[CONSOLE] §e[SuperLuckyBlock] §fConfig reloaded!\n", run("/slb reload"));
        // The break listener sees the reloaded ban list.
        assertTrue(run("Bob break 0 64 0").startsWith("[Bob] §c§lYou are not allowed to break luckyblocks"));
        // The commands see the reloaded list too.
        assertTrue(run("/slb unban Bob").contains("has been unbanned"));

        // An extra word after reload is refused from the console. Bob, who has no permission, gets
        // the usage line instead.
        assertEquals("[CONSOLE] §cIncorrect arguments! Use /slb help for help!\n[Bob] " + USAGE, run("/slb reload now", "Bob /slb reload"));
    }
}
