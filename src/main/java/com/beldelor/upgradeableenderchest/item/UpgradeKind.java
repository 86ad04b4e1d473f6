/*
 * Maps the four upgrade items to enum constants by identity comparison against the registered
 * instances in ModItems. Any other item maps to null.
 */
package com.beldelor.upgradeableenderchest.item;

import net.minecraft.world.item.Item;

/** The four installable upgrades and their item mapping. */
public enum UpgradeKind {
    SEARCH,
    AUTO_FILTER,
    TAB_I,
    TAB_II;

    public static UpgradeKind fromItem(Item item) {
        if (item == ModItems.SEARCH_UPGRADE) {
            return SEARCH;
        }
        if (item == ModItems.AUTO_FILTER_UPGRADE) {
            return AUTO_FILTER;
        }
        if (item == ModItems.STORAGE_TAB_UPGRADE_I) {
            return TAB_I;
        }
        if (item == ModItems.STORAGE_TAB_UPGRADE_II) {
            return TAB_II;
        }
        // Callers must handle null, which is returned for every item that is not one of the four
        // upgrades.
        return null;
    }
}
