/*
 * Checks the block-use hook that opens the upgradeable chest in place of the plain ender chest,
 * and how long that chest stays open. Opening raises the OPEN_ENDERCHEST statistic and the block
 * entity's open count. Closing, either by Escape or because the chest disappears before a tick,
 * brings the count back down. The hook consumes a use that is blocked without opening anything,
 * and it returns null for any other block.
 */
package com.beldelor.upgradeableenderchest.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldelor.upgradeableenderchest.example.Example;

import java.nio.file.Path;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModEventsTest {
    @Test
    void usingTheChestOpensTheUpgradeableChestAndClosingCountsItClosed(@TempDir Path world) {
        Example game = new Example(world);
        EnderChestBlockEntity chest = (EnderChestBlockEntity) game.level.getBlockEntity(Example.CHEST);
        // A successful use shows the screen, counts one OPEN_ENDERCHEST stat and one viewer on the
        // block entity.
        assertEquals(InteractionResult.SUCCESS, game.useChest());
        assertTrue(game.render().strings.contains("Upgradeable Ender Chest"));
        assertEquals(1, game.player.getStat(Stats.OPEN_ENDERCHEST));
        assertEquals(1, chest.getOpenCount());

        // Escape closes the server menu and the client screen together and releases the viewer, so
        // the open count falls back to 0.
        game.client.screen.keyPressed(new KeyEvent(KeyEvent.ESCAPE));
        assertNull(game.player.containerMenu);
        assertNull(game.client.screen);
        assertEquals(0, chest.getOpenCount());
    }

    @Test
    void aSolidBlockAboveOrNoBlockEntityKeepsItShutAndOtherBlocksAreLeftToTheGame(@TempDir Path world) {
        Example game = new Example(world);
        // With a solid block above the chest, the use is still reported as SUCCESS and so
        // consumed, but no menu opens.
        game.level.setBlock(Example.CHEST.above(), Blocks.COBBLESTONE);
        assertEquals(InteractionResult.SUCCESS, game.useChest());
        assertNull(game.player.containerMenu);

        game.level.setBlock(Example.CHEST.above(), Blocks.AIR);
        // Placing the chest block again without calling setBlockEntity covers the case with no
        // block entity: the use is consumed and nothing opens.
        game.level.setBlock(Example.CHEST, Blocks.ENDER_CHEST);
        assertEquals(InteractionResult.SUCCESS, game.useChest());
        assertNull(game.player.containerMenu);

        game.level.setBlock(Example.CHEST, Blocks.COBBLESTONE);
        // For a block that is not an ender chest the hook returns null and counts no opening.
        assertNull(game.useChest());
        assertEquals(0, game.player.getStat(Stats.OPEN_ENDERCHEST));
    }

    @Test
    void theTickClosesTheMenuOnceTheChestIsGone(@TempDir Path world) {
        Example game = new Example(world);
        EnderChestBlockEntity chest = (EnderChestBlockEntity) game.level.getBlockEntity(Example.CHEST);
        game.useChest();
        game.tick();
        assertNotNull(game.player.containerMenu);

        // Once the chest block is gone, the next tick closes both sides and drops the open count
        // to 0.
        game.level.setBlock(Example.CHEST, Blocks.AIR);
        game.tick();
        assertNull(game.player.containerMenu);
        assertNull(game.client.screen);
        assertEquals(0, chest.getOpenCount());
    }
}
