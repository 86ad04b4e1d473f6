package com.beldelor.upgradeableenderchest.menu;

import com.beldelor.upgradeableenderchest.item.UpgradeKind;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** The upgrade socket. It takes only the items that {@link UpgradeKind#fromItem} knows. */
public class UpgradeSlot extends Slot {
    public UpgradeSlot(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return UpgradeKind.fromItem(stack.getItem()) != null;
    }
}
