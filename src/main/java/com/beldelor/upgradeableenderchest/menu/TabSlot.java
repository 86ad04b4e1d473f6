package com.beldelor.upgradeableenderchest.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A slot that belongs to one storage tab. It accepts and gives up items only
 * while the menu reports that tab as active.
 */
public class TabSlot extends Slot {
    private final UpgradeableEnderChestMenu menu;
    private final int tab;

    public TabSlot(UpgradeableEnderChestMenu menu, Container container, int slot, int x, int y, int tab) {
        super(container, slot, x, y);
        this.menu = menu;
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }

    /** Reads the tab's state from the menu on each call. */
    public boolean isActive() {
        // The tab's state is read on every call, so switching tabs takes effect without rebuilding
        // the slots.
        return menu.isTabActive(tab);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return isActive();
    }

    @Override
    public boolean mayPickup(Player player) {
        return isActive();
    }
}
