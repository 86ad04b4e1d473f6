// Stand-in for the game's player Inventory: 36 stacks, the first nine the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player player;
    /** The selected hotbar slot. */
    public int selected;

    public Inventory(Player player) {
        super(36);
        this.player = player;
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
