/*
 * Sorts a stack into exactly one category by testing its data components in a fixed priority
 * order, and the first test that passes decides. The item class is checked only for block items,
 * after every component test. Each category also supplies a translation key for display.
 */
package com.beldelor.upgradeableenderchest.logistics;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

/**
 * Fixed item categories for category deposit. Derived from item components
 * and the item class (no item-tag data) so the mapping is deterministic.
 */
public enum ItemCategory {
    BLOCKS("blocks"),
    TOOLS("tools"),
    COMBAT("combat"),
    FOOD("food"),
    POTIONS("potions"),
    MISC("misc");

    private final String key;

    ItemCategory(String key) {
        this.key = key;
    }

    /**
     * For FOOD this yields "gui.upgradeableenderchest.category.food".
     */
    public String translationKey() {
        return "gui.upgradeableenderchest.category." + key;
    }

    /**
     * Order decides overlaps. A stack with both potion contents and the consumable component is
     * POTIONS, and an equippable block item is COMBAT, not BLOCKS. An empty stack is MISC.
     */
    public static ItemCategory of(ItemStack stack) {
        if (stack.isEmpty()) {
            return MISC;
        }
        if (stack.has(DataComponents.POTION_CONTENTS)) {
            return POTIONS;
        }
        if (stack.has(DataComponents.FOOD) || stack.has(DataComponents.CONSUMABLE)) {
            return FOOD;
        }
        if (stack.has(DataComponents.WEAPON)
                || stack.has(DataComponents.BLOCKS_ATTACKS)
                || stack.has(DataComponents.EQUIPPABLE)) {
            return COMBAT;
        }
        if (stack.has(DataComponents.TOOL)) {
            return TOOLS;
        }
        if (stack.getItem() instanceof BlockItem) {
            return BLOCKS;
        }
        return MISC;
    }
}
