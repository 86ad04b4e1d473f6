/*
 * Checks how per-player chest data goes to upgradeableenderchest.dat in the world folder and comes
 * back. A world save or a server stop writes the file, and the next game on the same folder reads
 * it. Entries whose key is not a player id, or whose value is an empty compound, are skipped. A
 * file that cannot be read is moved to a copy ending in .unreadable instead of being written over.
 */
package com.beldelor.upgradeableenderchest.storage;

import static com.beldelor.upgradeableenderchest.TestGame.HOTBAR;
import static com.beldelor.upgradeableenderchest.TestGame.click;
import static com.beldelor.upgradeableenderchest.TestGame.open;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldelor.upgradeableenderchest.example.Example;
import com.beldelor.upgradeableenderchest.item.ModItems;
import com.beldelor.upgradeableenderchest.menu.UpgradeableEnderChestMenu;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnderChestStorageManagerTest {
    @Test
    void theWorldSaveAndTheServerStopWriteWhatTheNextStartReadsBack(@TempDir Path world) {
        Example game = open(world, ModItems.STORAGE_TAB_UPGRADE_I, ModItems.AUTO_FILTER_UPGRADE);
        game.give("minecraft:stick:3");
        click(game, "Add Filter");
        click(game, "Tab I");
        game.shiftClick(HOTBAR);
        click(game, "Sort: By ID");
        game.server.save();

        // A second game on the same folder installs Search and is never saved explicitly, so only
        // its stop can write that.
        Example saved = open(world, ModItems.SEARCH_UPGRADE);
        UpgradeableEnderChestMenu menu = saved.menu();
        assertEquals(List.of("3 Stick"), Example.stacks(menu, 1));
        assertEquals(1, menu.getCurrentTab());
        assertEquals(1, menu.getSortMode());
        assertEquals(1, menu.getFilterCount());
        saved.server.stop();

        // A third game reads Search back, which shows that stopping the server wrote the file.
        assertTrue(open(world).menu().hasSearch());
    }

    @Test
    void entriesThatAreNotPlayerIdsOrAreEmptyAreSkipped(@TempDir Path world) throws IOException {
        // Three entries: a key that is not a UUID, a UUID holding an empty compound, and the test
        // player's entry. Search must come from the player's entry.
        CompoundTag player = new CompoundTag();
        player.put("has_search", true);
        CompoundTag root = new CompoundTag();
        root.put("not-a-player", player);
        root.put("3f1e2d4c-0000-4000-8000-000000000000", new CompoundTag());
        root.put(Example.PLAYER_ID.toString(), player);
        NbtIo.write(root, world.resolve("upgradeableenderchest.dat"));

        assertTrue(open(world).menu().hasSearch());
    }

    @Test
    void anUnreadableFileIsKeptAsideAndNotWrittenOver(@TempDir Path world) throws IOException {
        // The file holds plain text rather than tags. After the save, that text sits in the
        // .unreadable copy, and the next game finds Search in the newly written file.
        Files.writeString(world.resolve("upgradeableenderchest.dat"), "not a tag file");
        open(world, ModItems.SEARCH_UPGRADE).server.save();

        assertEquals("not a tag file", Files.readString(world.resolve("upgradeableenderchest.dat.unreadable")));
        assertTrue(open(world).menu().hasSearch());
    }
}
