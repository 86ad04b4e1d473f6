// Stand-in for the game's player Inventory: 36 stacks, the first nine the hotbar, then the four
// armor slots and the offhand (36 to 40), which only setItem fills.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public static final int INVENTORY_SIZE = 36;
    public final Player player;
    /** The selected hotbar slot. */
    public int selected;
    private final ItemStack[] equipment = new ItemStack[5];

    public Inventory(Player player) {
        super(INVENTORY_SIZE);
        this.player = player;
        Arrays.fill(equipment, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return INVENTORY_SIZE + equipment.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot < INVENTORY_SIZE ? super.getItem(slot) : equipment[slot - INVENTORY_SIZE];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < INVENTORY_SIZE) {
            super.setItem(slot, stack);
        } else {
            equipment[slot - INVENTORY_SIZE] = stack;
        }
    }

    public ItemStack getSelectedItem() {
        return getItem(selected);
    }

    /** Takes what fits from the stack, which keeps the rest; true when all of it fit. */
    public boolean add(ItemStack stack) {
        stack.shrink(stack.getCount() - addItem(stack).getCount());
        return stack.isEmpty();
    }
}
