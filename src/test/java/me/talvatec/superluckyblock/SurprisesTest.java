/*
 * Calls the spawning and dropping surprises directly, without a block break, for player Bob at
 * block 4, 64, -3, and checks the world log each one prints. The amounts, positions and options
 * come from the shipped config and are changed in memory between calls. Entity numbers count up
 * within Bob's world across calls in one test, so an entity's number also shows its order. The
 * last case checks that a surprise with no configured amount throws before it drops anything.
 */
package me.talvatec.superluckyblock;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import me.talvatec.superluckyblock.exceptions.InvalidSurpriseException;
import me.talvatec.superluckyblock.surprises.DroppingSurprises;
import me.talvatec.superluckyblock.surprises.SpawningSurprises;

class SurprisesTest extends ConsoleTest {

    Player bob;
    Location at;

    @BeforeEach
    void join() {
        run("join Bob");
        bob = console.server.getPlayer("Bob");
        at = new Location(bob.getWorld(), 4, 64, -3);
    }

    /**
     * Clears the output first, so the result holds only this surprise's lines.
     */
    static String printed(Runnable surprise) {
        out.reset();
        surprise.run();
        return out.toString(UTF_8);
    }

    @Test
    void spawningSurprisesSpawnAroundTheBlock() {
        SpawningSurprises spawn = new SpawningSurprises();
        String zombies = printed(() -> spawn.Zombies(at, bob));
        // Twelve zombies, numbered #2 to #13, because the sword drop is #1.
        assertEquals(12, count(zombies, "spawned ZOMBIE"));
        // The first and last zombies stand at offsets (-2, +1) and (+1, -1) on x and z from the
        // block.
        assertTrue(zombies.contains("ZOMBIE#2 at 2.0, 64.0, -2.0\n") && zombies.contains("ZOMBIE#13 at 5.0, 64.0, -4.0\n"), zombies);
        // Bob is blinded before anything spawns, and then the sword drops.
        assertTrue(zombies.startsWith("world: Bob has BLINDNESS for 30 ticks at amplifier 2\nworld: spawned DROPPED_ITEM#1 of WOOD_SWORD x1"));
        assertTrue(zombies.contains("world: time set to 13000\n"));
        // With SetNight off, the time is left alone.
        config().set("SurpriseSettings.Zombies.SetNight", false);
        assertFalse(printed(() -> spawn.Zombies(at, bob)).contains("time set"));

        String skeletons = printed(() -> spawn.FlyingSkeletons(at, bob));
        // Six bats, each carrying a skeleton.
        assertEquals(6, count(skeletons, "spawned BAT"));
        assertEquals(6, count(skeletons, " carries SKELETON#"));
        assertEquals(6, count(skeletons, " has INVISIBILITY for 10000000 ticks at amplifier 2\n"));
        assertEquals(6, count(skeletons, " is silent\n"));

        // With both bounds at 3, the inclusive random range can only give 3.
        config().set("SurpriseSettings.Explosion.MinExplosionPower", 3);
        config().set("SurpriseSettings.Explosion.MaxExplosionPower", 3);
        assertEquals("world: explosion of power 3.0 at 4.0, 64.0, -3.0\n", printed(() -> spawn.Explosion(at, bob)));
    }

    @Test
    void droppingSurprisesDropTheirConfiguredAmounts() {
        DroppingSurprises drop = new DroppingSurprises();
        // The iron block falls from 10 above the block, at the block's centre: 4 + 0.5, 64 + 10 +
        // 0.5, -3 + 0.5.
        assertEquals("world: spawned FALLING_BLOCK#1 of IRON_BLOCK at 4.5, 74.5, -2.5\n", printed(() -> drop.IronBlock(at, bob)));
        String blocks = printed(() -> drop.RandomBlocks(at, bob));
        assertEquals(12, count(blocks, "spawned DROPPED_ITEM"));
        // Four of the twelve random blocks are wool.
        assertEquals(4, count(blocks, " of WOOL x1 "));
        assertEquals(8, count(printed(() -> drop.Food(at, bob)), " of COOKED_BEEF x1 "));
        assertEquals(5, count(printed(() -> drop.EnchantmentItems(at, bob)), " of LAPIS_BLOCK x1 "));
        config().set("SurpriseSettings.EnchantmentItems.DropLapisBlock", false);
        // With DropLapisBlock off, no lapis drops at all.
        assertFalse(printed(() -> drop.EnchantmentItems(at, bob)).contains("LAPIS"));

        assertTrue(printed(() -> drop.MineCart(at, bob)).endsWith(" of MINECART x1 at 4.0, 64.0, -3.0\n"));
        // Removing the amount makes the minecart surprise throw.
        config().set("SurpriseSettings.MineCart-Rails.DropAmount", null);
        out.reset();
        assertThrows(InvalidSurpriseException.class, () -> drop.MineCart(at, bob));
        // It throws before the minecart drops.
        assertFalse(out.toString(UTF_8).contains("MINECART"));
    }
}
