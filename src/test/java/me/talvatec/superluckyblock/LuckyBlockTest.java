/*
 * Checks what happens in the world when lucky blocks are broken, flooded and crafted, by reading
 * the log that the server prints. A lucky block is a player head owned by Luck, got with /slb give
 * and placed with the Console's place line. Each break either cancels the event and runs a
 * surprise, or falls back to a plain head drop when the breaker is banned, the world is disabled
 * or the head has another owner. Settings are changed in memory between steps, except the recipe,
 * which is read from the file when a new Console starts.
 */
package me.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.junit.jupiter.api.Test;

import me.talvatec.superluckyblock.exceptions.InvalidSurpriseException;
import standin.Console;

class LuckyBlockTest extends ConsoleTest {

    /**
     * Log text for a break that gives no surprise, where the head simply drops as an item at 0,
     * 64, 0. It is entity #1 because it is the first thing spawned in that world.
     */
    static final String DROPPED_HEAD = " spawned DROPPED_ITEM#1 of SKULL_ITEM:3 x1 owned by Luck at 0.0, 64.0, 0.0\n";

    @Test
    void breakingALuckyBlockRemovesItBroadcastsAndGivesASurprise() {
        run("join Op op", "join Bob", "Op /slb give 1", "Op place 0 64 0");
        String broken = run("Op break 0 64 0");
        // The block turns to air first, then the broadcast and each player's copy, and only then
        // the surprise's own world changes.
        assertTrue(broken.startsWith("world: block 0 64 0 set to AIR\n[Broadcast] §eOp §fbroke a lucky block!\n"
                + "[Op] §eOp §fbroke a lucky block!\n[Bob] §eOp §fbroke a lucky block!\nworld: "), broken);
        // The break is cancelled, so the head itself never drops.
        assertTrue(broken.endsWith("\nOp's break was cancelled.\n") && !broken.contains("SKULL_ITEM"), broken);
    }

    @Test
    void aBannedPlayerADisabledWorldAndAnotherOwnerGetNoSurprise() {
        String refused = "[Bob] §c§lYou are not allowed to break luckyblocks as you are on the ban list!\n";
        // Bob is banned before joining and joins as op, so give and place still work for him.
        run("/slb ban Bob", "join Bob op", "Bob /slb give 2", "Bob place 0 64 0");
        // With PreventBreak on, Bob gets the refusal and the block stays.
        assertEquals(refused + "Bob's break was cancelled.\n", run("Bob break 0 64 0"));
        config().set("PluginSettings.Banlist.PreventBreak", false);
        // With PreventBreak off, Bob is still warned, but the head breaks as a plain drop with no
        // surprise.
        assertEquals(refused + "world: block 0 64 0 set to AIR\nworld:" + DROPPED_HEAD, run("Bob break 0 64 0"));

        // Only the nether is disabled, and Eve joins it.
        config().set("PluginSettings.DisabledWorlds", List.of("nether"));
        run("join Eve op nether", "Eve /slb give 1", "Eve place 0 64 0");
        // This is also entity #1, because each world numbers its own entities.
        assertEquals("nether: block 0 64 0 set to AIR\nnether:" + DROPPED_HEAD, run("Eve break 0 64 0"));

        Block head = console.server.getWorld("world").getBlockAt(1, 64, 0);
        // Builds a head owned by someone other than Luck directly in the world, without using
        // give.
        head.setType(Material.SKULL);
        ((Skull) head.getState()).setOwner("Notch");
        run("join Op op");
        // It drops as an ordinary head that keeps its owner. It is DROPPED_ITEM#2 because the
        // world already spawned one drop at 240.
        assertEquals("world: block 1 64 0 set to AIR\nworld: spawned DROPPED_ITEM#2 of SKULL_ITEM:3 x1 owned by Notch at 1.0, 64.0, 0.0\n",
                run("Op break 1 64 0"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void aDisabledSurpriseFallsThroughToTheNextAndAnUnsetAmountThrows() {
        ((Map<String, Object>) config().get("Surprises.Enabled")).replaceAll((surprise, on) -> surprise.equals("SlimeBlocks"));
        ((Map<String, Object>) config().get("SurpriseSettings.Tools.Enabled")).replaceAll((tools, on) -> false);
        // Four heads, enough for three rounds plus the throwing break.
        run("join Op op", "Op /slb give 4");
        // Each round draws afresh. With only SlimeBlocks enabled, the test expects every round to
        // end in slime blocks.
        for (int i = 0; i < 3; i++) {
            String broken = run("Op place 0 64 0", "Op break 0 64 0");
            // placed, air, broadcast and Op's copy, 8 slime blocks, cancelled
            assertEquals(1 + 1 + 2 + 8 + 1, broken.lines().count(), broken);
            // Eight drops means the configured amount was used.
            assertEquals(8, count(broken, " of SLIME_BLOCK x1 "), broken);
        }
        // Removes the amount so the next slime surprise has none.
        config().set("SurpriseSettings.SlimeBlocks.DropAmount", null);
        run("Op place 0 64 0");
        // The failure escapes the break as an IllegalStateException whose cause is the
        // InvalidSurpriseException naming the surprise.
        Throwable thrown = assertThrows(IllegalStateException.class, () -> run("Op break 0 64 0")).getCause();
        assertEquals(InvalidSurpriseException.class, thrown.getClass());
        assertTrue(thrown.getMessage().endsWith(": SlimeBlocks"));
    }

    @Test
    void waterIsKeptFromAHeadWhilePreventBreakingByWaterIsOn() {
        run("join Op op", "Op /slb give 1", "Op place 0 64 0");
        // Water flowing onto the head at 0 64 0 is stopped. Water flowing into the empty 5 64 5 is
        // set as usual.
        assertEquals("The water was kept from flowing.\nworld: block 5 64 5 set to WATER\n", run("flow 0 64 0", "flow 5 64 5"));
        config().set("PluginSettings.PreventBreakingByWater", false);
        // With the option off, water breaks the head as a plain drop with no surprise and then
        // fills its place.
        assertEquals("world: block 0 64 0 set to AIR\nworld:" + DROPPED_HEAD + "world: block 0 64 0 set to WATER\n", run("flow 0 64 0"));
    }

    @Test
    void theRecipeCraftsALuckyBlockOnlyWhenEnabled() throws Exception {
        // A 3x3 grid read row by row: eight gold ingots around a chest in the middle.
        String grid = " GOLD_INGOT GOLD_INGOT GOLD_INGOT GOLD_INGOT CHEST GOLD_INGOT GOLD_INGOT GOLD_INGOT GOLD_INGOT";
        run("join Op op");
        // With no chest in the middle, no recipe matches.
        assertEquals("No recipe matches.\n", run("Op craft" + grid.replace("CHEST", "GOLD_INGOT")));
        assertEquals("Op crafted SKULL_ITEM:3 x1 named §e§lLucky Block owned by Luck\n", run("Op craft" + grid));
        // A crafted head counts as a lucky block when broken.
        assertTrue(run("Op place 0 64 0", "Op break 0 64 0").contains("[Broadcast] §eOp §fbroke a lucky block!"));

        // Disables the plug-in so that a new Console reads the edited file when it starts.
        stop();
        Path saved = dir.resolve("plugins/SuperLuckyBlock/config.yml");
        // The replacement matches only this exact text and indentation.
        Files.writeString(saved, Files.readString(saved).replace("CraftingRecipe:\n    Enabled: true", "CraftingRecipe:\n    Enabled: false"));
        console = new Console(dir.toFile());
        run("join Op op");
        // When the recipe is turned off, it is never registered, so the same grid crafts nothing.
        assertEquals("No recipe matches.\n", run("Op craft" + grid));
    }
}
