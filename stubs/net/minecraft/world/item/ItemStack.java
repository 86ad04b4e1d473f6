// Stand-in for the game's ItemStack: an item and a count; components come from the item.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    /**
     * Empty stacks hold a null item here; the game uses air.
     */
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        return isEmpty() ? EMPTY : new ItemStack(item, count);
    }

    public int getMaxStackSize() {
        return item.maxStackSize;
    }

    public boolean has(DataComponents component) {
        return !isEmpty() && item.components.contains(component);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item == b.item;
    }

    /**
     * Always the item's name; the game prefers a stack's custom name.
     */
    public Component getHoverName() {
        return Component.translatable(item.descriptionId);
    }
}
