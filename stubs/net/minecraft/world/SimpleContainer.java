// Stand-in for the game's SimpleContainer: a fixed number of stacks.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        clearContent();
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    @Override
    public void setChanged() {
        // Nothing listens for changes here.
    }

    public void clearContent() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    /** Merges a copy of the stack into equal stacks, then fills empty slots; returns what did not fit. */
    public ItemStack addItem(ItemStack stack) {
        ItemStack rest = stack.copy();
        for (int i = 0; i < items.length && !rest.isEmpty(); i++) {
            if (!items[i].isEmpty() && ItemStack.isSameItemSameComponents(items[i], rest)) {
                int moved = Math.max(0, Math.min(rest.getCount(), items[i].getMaxStackSize() - items[i].getCount()));
                items[i].grow(moved);
                rest.shrink(moved);
            }
        }
        for (int i = 0; i < items.length && !rest.isEmpty(); i++) {
            if (items[i].isEmpty()) {
                int moved = Math.min(rest.getCount(), rest.getMaxStackSize());
                items[i] = rest.copyWithCount(moved);
                rest.shrink(moved);
            }
        }
        return rest.isEmpty() ? ItemStack.EMPTY : rest;
    }
}
