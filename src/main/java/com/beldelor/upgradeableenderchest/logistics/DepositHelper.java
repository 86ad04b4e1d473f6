/*
 * Moves stacks from the player's main inventory into the menu's active tab container. The mode
 * decides which stacks go: every stack, stacks whose item id is in the player's filter set, or
 * stacks of one ItemCategory. The result counts inventory slots that gave up at least one item,
 * not items moved. It is 0 when no tab is active or nothing fits.
 */
package com.beldelor.upgradeableenderchest.logistics;

import com.beldelor.upgradeableenderchest.menu.UpgradeableEnderChestMenu;
import com.beldelor.upgradeableenderchest.storage.PlayerEnderChestData;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Moves matching player inventory stacks into the active tab and returns the
 * number of inventory slots that gave up items.
 */
public final class DepositHelper {
    public static final int MODE_ALL = 0;
    public static final int MODE_MATCHING = 1;
    public static final int MODE_CATEGORY = 2;
    /**
     * Equals the number of modes above, so valid mode values run from 0 to MODE_COUNT - 1.
     */
    public static final int MODE_COUNT = 3;

    private DepositHelper() {
    }

    public static int deposit(UpgradeableEnderChestMenu menu, PlayerEnderChestData data, int mode, int categoryOrdinal) {
        SimpleContainer target = menu.getActiveTabContainer();
        if (target == null) {
            return 0;
        }
        Player player = menu.getPlayer();
        Inventory inventory = player.getInventory();
        ItemCategory[] categories = ItemCategory.values();
        // A category is resolved only in category mode with an ordinal in range. With six
        // categories, an ordinal of 6 or -1 gives null, and matches() then rejects every stack.
        ItemCategory category = mode == MODE_CATEGORY && categoryOrdinal >= 0 && categoryOrdinal < categories.length
                ? categories[categoryOrdinal]
                : null;
        Set<Identifier> filter = data.getFilter();

        int touched = 0;
        // The main 36 slots only: the armor and offhand slots that follow them stay on the player.
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.isEmpty() || !matches(stack, mode, filter, category)) {
                continue;
            }
            // Works on a copy, so the inventory stack changes only through shrink below. For
            // example, if 64 are offered and 10 are left over, moved is 54 and the slot keeps 10.
            ItemStack before = stack.copy();
            ItemStack leftover = target.addItem(before);
            int moved = before.getCount() - leftover.getCount();
            if (moved > 0) {
                stack.shrink(moved);
                if (stack.isEmpty()) {
                    // Once every item in the slot has moved, the slot is set to the shared empty
                    // stack.
                    inventory.setItem(i, ItemStack.EMPTY);
                }
                // Counts the slot once even when only part of its stack moved.
                touched++;
            }
        }
        // Both containers are marked changed only when at least one slot gave something up.
        if (touched > 0) {
            target.setChanged();
            inventory.setChanged();
        }
        return touched;
    }

    private static boolean matches(ItemStack stack, int mode, Set<Identifier> filter, ItemCategory category) {
        return switch (mode) {
            case MODE_ALL -> true;
            case MODE_MATCHING -> {
                Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                // In matching mode a stack goes only if its item's registry id is in the player's
                // filter set. An empty filter matches nothing.
                yield id != null && filter.contains(id);
            }
            case MODE_CATEGORY -> category != null && ItemCategory.of(stack) == category;
            // An unknown mode matches no stack, so deposit returns 0.
            default -> false;
        };
    }
}
