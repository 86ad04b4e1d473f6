/*
 * Exercises the server menu through client clicks and button ids. It covers tab switching and
 * which tab holds which items, the upgrade socket, where shift-clicks send stacks, sorting, the
 * three deposit buttons and the filter list. Menu slots hold the tabs one after another, TAB_SIZE
 * slots each, so slot 0 is always Main's first slot, whichever tab is current. Given items land
 * first in the hotbar, which starts at menu slot HOTBAR. Each test opens a new game on its own
 * temporary world and can install upgrades through the socket first.
 */
package com.beldelor.upgradeableenderchest.menu;

import static com.beldelor.upgradeableenderchest.TestGame.HOTBAR;
import static com.beldelor.upgradeableenderchest.TestGame.click;
import static com.beldelor.upgradeableenderchest.TestGame.open;
import static com.beldelor.upgradeableenderchest.TestGame.pickup;
import static com.beldelor.upgradeableenderchest.TestGame.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldelor.upgradeableenderchest.example.Example;
import com.beldelor.upgradeableenderchest.item.ModItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpgradeableEnderChestMenuTest {
    /**
     * Menu index of the upgrade socket, used as the target of pickup clicks.
     */
    private static final int SOCKET = UpgradeableEnderChestMenu.UPGRADE_SLOT;

    @Test
    void tabButtonsSwitchTabsAndOnlyTheActiveTabTakesAndGivesItems(@TempDir Path world) {
        Example game = open(world, ModItems.STORAGE_TAB_UPGRADE_I);
        game.give("minecraft:cobblestone:10");
        game.give("minecraft:stick:3");
        game.shiftClick(HOTBAR);
        click(game, "Tab I");
        game.shiftClick(HOTBAR + 1);
        assertEquals(List.of("10 Cobblestone"), Example.stacks(game.menu(), 0));
        assertEquals(List.of("3 Stick"), Example.stacks(game.menu(), 1));

        // Main is no longer current, so picking up or shift-clicking its slot 0 does nothing:
        // nothing is carried and the cobblestone stays where it was.
        pickup(game, 0);
        game.shiftClick(0);
        assertTrue(game.menu().getCarried().isEmpty());
        assertEquals(List.of("10 Cobblestone"), Example.stacks(game.menu(), 0));
    }

    @Test
    void theSocketInstallsOneItemATickAndWhatItRefusesGoesBackOnClosing(@TempDir Path world) {
        Example game = open(world);
        game.give("upgradeableenderchest:search_upgrade:2");
        // Dropping a stack of two into the socket installs one at once, which turns Search on and
        // leaves one behind.
        pickup(game, HOTBAR);
        pickup(game, SOCKET);
        assertTrue(game.menu().hasSearch());
        assertEquals(1, game.menu().getUpgradeContainer().getItem(0).getCount());
        // The next tick leaves the second upgrade in place, because Search is already installed.
        game.tick();
        assertEquals(1, game.menu().getUpgradeContainer().getItem(0).getCount());

        // Closing the screen hands the leftover upgrade back to the player's first inventory slot.
        game.client.screen.onClose();
        assertSame(ModItems.SEARCH_UPGRADE, game.player.getInventory().getItem(0).getItem());
    }

    @Test
    void withoutTheirUpgradesTabIiLockedTabsSortMatchingAndFilterAreRefused(@TempDir Path world) {
        Example game = open(world, ModItems.STORAGE_TAB_UPGRADE_II);
        UpgradeableEnderChestMenu menu = game.menu();
        // Tab II's upgrade without Tab I's leaves tab 2 locked.
        assertFalse(menu.isTabUnlocked(2));
        // clickMenuButton must return false for every one of these ids.
        for (int button : new int[] { 1, 2, 10, 21, 50, 51 }) {
            assertFalse(menu.clickMenuButton(game.player, button), "button " + button);
        }
        // The refused upgrade stays in the socket and can be picked back out.
        pickup(game, SOCKET);
        assertSame(ModItems.STORAGE_TAB_UPGRADE_II, menu.getCarried().getItem());

        // The carried upgrade is set down in the hotbar, and the given stick lands in the next
        // slot. The socket rejects the stick through UpgradeSlot.mayPlace, so it stays carried and
        // the socket stays empty.
        pickup(game, HOTBAR);
        game.give("minecraft:stick");
        pickup(game, HOTBAR + 1);
        pickup(game, SOCKET);
        assertSame(Items.STICK, menu.getCarried().getItem());
        assertTrue(menu.getUpgradeContainer().getItem(0).isEmpty());
    }

    @Test
    void shiftClickSendsUpgradesToTheSocketOtherItemsToTheTabAndBack(@TempDir Path world) {
        Example game = open(world);
        game.give("upgradeableenderchest:auto_filter_upgrade");
        game.give("minecraft:bread:5");
        // A shift-click sends the upgrade into the socket, where it installs. The bread goes to
        // the current tab.
        game.shiftClick(HOTBAR);
        game.shiftClick(HOTBAR + 1);
        assertTrue(game.menu().hasAutoFilter());
        assertEquals(List.of("5 Bread"), Example.stacks(game.menu(), 0));

        // Shifting the bread back out puts it in inventory slot 8, not slot 0, even though slot 0
        // is empty by then.
        game.shiftClick(0);
        assertEquals(List.of(), Example.stacks(game.menu(), 0));
        assertEquals(5, game.player.getInventory().getItem(8).getCount());
    }

    @Test
    void theSortButtonStepsThroughNameCountAndIdAndCompactsTheTab(@TempDir Path world) {
        Example game = open(world, ModItems.AUTO_FILTER_UPGRADE);
        Container main = game.player.getEnderChestInventory();
        // The stacks in slots 3, 5 and 9 are merged and packed to the front, so the two stacks of
        // 40 sticks become 64 and 16.
        main.setItem(3, new ItemStack(Items.STICK, 40));
        main.setItem(5, new ItemStack(Items.BREAD, 2));
        main.setItem(9, new ItemStack(Items.STICK, 40));
        // Each click sorts the tab and changes the label to the next mode. After three clicks,
        // getSortMode is back at 0.
        click(game, "Sort: By ID");
        assertEquals(List.of("2 Bread", "64 Stick", "16 Stick"), Example.stacks(game.menu(), 0));
        click(game, "Sort: By Name");
        assertEquals(List.of("64 Stick", "16 Stick", "2 Bread"), Example.stacks(game.menu(), 0));
        click(game, "Sort: By Count");
        assertEquals(List.of("2 Bread", "64 Stick", "16 Stick"), Example.stacks(game.menu(), 0));
        assertEquals(0, game.menu().getSortMode());
    }

    @Test
    void depositMovesACategoryThenTheFilteredItemsThenAll(@TempDir Path world) {
        Example game = open(world, ModItems.AUTO_FILTER_UPGRADE);
        game.give("minecraft:bread:5");
        game.give("minecraft:stick:3");
        game.give("minecraft:diamond_sword");
        // Stepping the type button from Blocks to Tools and then depositing that type moves only
        // the sword.
        click(game, "Type: Blocks");
        click(game, "Type: Tools");
        click(game, "Deposit Type");
        assertEquals(List.of("1 Diamond Sword"), Example.stacks(game.menu(), 0));
        // Add Filter records the item in the first hotbar slot, which is the bread given first.
        // Deposit Match then moves only the bread.
        click(game, "Add Filter");
        click(game, "Deposit Match");
        assertEquals(List.of("1 Diamond Sword", "5 Bread"), Example.stacks(game.menu(), 0));
        // Deposit All leaves inventory slot 40 alone. The single stick placed there stays, while
        // the three sticks in the hotbar go in.
        game.player.getInventory().setItem(40, new ItemStack(Items.STICK, 1));
        click(game, "Deposit All");
        assertEquals(List.of("1 Diamond Sword", "5 Bread", "3 Stick"), Example.stacks(game.menu(), 0));
        assertEquals(1, game.player.getInventory().getItem(40).getCount());
    }

    @Test
    void aFullTabLeavesTheRestInTheInventory(@TempDir Path world) {
        Example game = open(world);
        Container main = game.player.getEnderChestInventory();
        // All 27 of Main's slots hold cobblestone, and only slot 0 has room, for 4 more.
        for (int slot = 0; slot < 27; slot++) {
            main.setItem(slot, new ItemStack(Items.COBBLESTONE, slot == 0 ? 60 : 64));
        }
        game.give("minecraft:cobblestone:10");
        // Deposit All tops slot 0 up to 64 and leaves 10 - 4 = 6 in the inventory.
        click(game, "Deposit All");
        assertEquals(64, main.getItem(0).getCount());
        assertEquals(6, game.player.getInventory().getItem(0).getCount());
    }

    @Test
    void addPutsTheHeldItemOnTheFilterOnceAndClearEmptiesIt(@TempDir Path world) {
        Example game = open(world, ModItems.AUTO_FILTER_UPGRADE);
        game.give("minecraft:bread:5");
        assertFalse(widget(game, "Clear (0)").active);
        // Adding the same held bread twice still leaves a single filter entry, shown as "Clear
        // (1)".
        click(game, "Add Filter");
        click(game, "Add Filter");
        assertTrue(widget(game, "Clear (1)").active);
        // Clearing brings the count back to 0, which makes the button inactive again.
        click(game, "Clear (1)");
        assertFalse(widget(game, "Clear (0)").active);
    }
}
