/*
 * Drives the chest screen from the client as a player would: it clicks widgets, types into the
 * search box, presses keys and reads back the strings that render draws. Search results are drawn
 * as an overlay of rows below the box. Each row holds a count, a name and the tab's name, and a
 * count of one is left out. The tests cover these rules: search covers only unlocked tabs and
 * shows at most seven rows, and picking a result switches tab and clears the search. Controls
 * whose upgrade is missing are inactive and greyed.
 */
package com.beldelor.upgradeableenderchest.client.screen;

import static com.beldelor.upgradeableenderchest.TestGame.HOTBAR;
import static com.beldelor.upgradeableenderchest.TestGame.click;
import static com.beldelor.upgradeableenderchest.TestGame.open;
import static com.beldelor.upgradeableenderchest.TestGame.searchBox;
import static com.beldelor.upgradeableenderchest.TestGame.type;
import static com.beldelor.upgradeableenderchest.TestGame.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldelor.upgradeableenderchest.example.Example;
import com.beldelor.upgradeableenderchest.item.ModItems;
import com.beldelor.upgradeableenderchest.storage.EnderChestStorageManager;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpgradeableEnderChestScreenTest {
    /** The search results: what is drawn after the panel's last label. */
    private static List<String> overlay(Example game) {
        // This relies on "Upgrade" being the last panel label drawn. If it is missing, indexOf
        // gives -1, so the sublist starts at 0 and holds everything drawn.
        List<String> strings = game.render().strings;
        return strings.subList(strings.indexOf("Upgrade") + 1, strings.size());
    }

    /** Clicks the middle of a row of the search overlay, which starts 21 pixels below the search box. */
    private static boolean clickRow(Example game, int row) {
        EditBox box = searchBox(game);
        // Row 1 is clicked at box.y + 21 + 17 + 8 = box.y + 46. Rows are 17 pixels high, and the
        // +8 hits the middle of a row.
        return click(game, box.x + 10, box.y + 21 + row * 17 + 8);
    }

    @Test
    void searchFindsStacksAcrossTabsAndAResultOpensItsTab(@TempDir Path world) {
        Example game = open(world, ModItems.SEARCH_UPGRADE, ModItems.STORAGE_TAB_UPGRADE_I);
        game.give("minecraft:stick:3");
        game.give("minecraft:cobblestone:10");
        click(game, "Tab I");
        game.shiftClick(HOTBAR);
        click(game, "Main");
        game.shiftClick(HOTBAR + 1);

        type(game, "st");
        // "st" matches both Stick and Cobblestone. Main's stack is listed before Tab I's.
        assertEquals(List.of("10", "Cobblestone", "Main", "3", "Stick", "Tab I"), overlay(game));
        // Row 1 is the stick. Picking it makes its tab current, empties the box and hides the
        // overlay.
        clickRow(game, 1);
        assertEquals(1, game.menu().getCurrentTab());
        assertEquals("", searchBox(game).getValue());
        assertEquals(List.of(), overlay(game));
    }

    @Test
    void theLabelsAreEnglishAndTheControlsNeedTheirUpgrades(@TempDir Path world) {
        // No upgrades are installed here, so every control that depends on one should be inactive.
        Example game = open(world);
        assertTrue(game.render().strings.containsAll(List.of("Upgradeable Ender Chest", "Main", "Tab I", "Tab II",
                "Search (locked)", "Sort: By ID", "Add Filter", "Clear (0)", "Deposit All", "Deposit Match",
                "Type: Blocks", "Deposit Type", "Upgrade", "Inventory")));
        for (String off : List.of("Tab I", "Tab II", "Sort: By ID", "Add Filter", "Clear (0)", "Deposit Match")) {
            assertFalse(widget(game, off).active, off);
        }
        // Main, Deposit All and the type controls work with no upgrades at all.
        for (String on : List.of("Main", "Deposit All", "Type: Blocks", "Deposit Type")) {
            assertTrue(widget(game, on).active, on);
        }
        // The current tab's label is yellow and a locked tab's is dark grey.
        assertEquals(ChatFormatting.YELLOW, widget(game, "Main").getMessage().getStyle());
        assertEquals(ChatFormatting.DARK_GRAY, widget(game, "Tab I").getMessage().getStyle());
    }

    @Test
    void searchShowsAtMostSevenNeverALockedTabAndNoResultsOtherwise(@TempDir Path world) {
        Example game = open(world, ModItems.SEARCH_UPGRADE);
        // Nine sticks fill Main's first slots. The bread goes straight into the first extra tab's
        // storage, which stays locked because only Search is installed.
        for (int slot = 0; slot < 9; slot++) {
            game.player.getEnderChestInventory().setItem(slot, new ItemStack(Items.STICK, 1));
        }
        EnderChestStorageManager.get(game.player).getExtraTab(0).setItem(0, new ItemStack(Items.BREAD, 1));
        type(game, "bread");
        // The bread is only in a locked tab, so it is never found. "No results" is not a result
        // row: the screen takes a click on it, but nothing gets picked up.
        assertEquals(List.of("No results"), overlay(game));
        assertTrue(clickRow(game, 0));
        assertTrue(game.menu().getCarried().isEmpty());

        "bread".chars().forEach(c -> game.client.screen.keyPressed(new KeyEvent(KeyEvent.BACKSPACE)));
        type(game, "stick");
        // Nine stacks match, but only seven rows are drawn, each as "Stick" then "Main" because a
        // count of one is not shown.
        assertEquals(Collections.nCopies(7, List.of("Stick", "Main")).stream().flatMap(List::stream).toList(), overlay(game));
    }

    @Test
    void escapeLeavesAFocusedBoxFirstAndTheBoxTakesNoTypingWithoutSearch(@TempDir Path world) {
        Example game = open(world);
        // Without Search, the box still takes focus from the click but drops every typed
        // character.
        type(game, "stick");
        assertEquals("", searchBox(game).getValue());
        assertTrue(searchBox(game).isFocused());

        // The first Escape only takes focus from the box and leaves the screen open.
        game.client.screen.keyPressed(new KeyEvent(KeyEvent.ESCAPE));
        assertNotNull(game.client.screen);
        assertFalse(searchBox(game).isFocused());
        // With nothing focused, the second Escape closes the screen and leaves client.screen null.
        game.client.screen.keyPressed(new KeyEvent(KeyEvent.ESCAPE));
        assertNull(game.client.screen);
    }
}
