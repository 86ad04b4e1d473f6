/*
 * Menu for an ender chest whose 81 chest slots form three 27-slot tabs drawn on the same spot,
 * plus one upgrade socket and the 36 player slots. On the server, tab 0 is the player's vanilla
 * ender chest and tabs 1 and 2 come from PlayerEnderChestData; on the client, plain
 * SimpleContainers mirror them. Each server broadcastChanges first feeds one socketed upgrade item
 * into the data, then copies the data's state into five synced ints that the client getters read.
 * Button ids switch tabs, set the sort mode, deposit items or edit the filter, and clicks only
 * reach the slots of the active tab.
 */
package com.beldelor.upgradeableenderchest.menu;

import com.beldelor.upgradeableenderchest.item.UpgradeKind;
import com.beldelor.upgradeableenderchest.logistics.DepositHelper;
import com.beldelor.upgradeableenderchest.logistics.ItemCategory;
import com.beldelor.upgradeableenderchest.storage.EnderChestStorageManager;
import com.beldelor.upgradeableenderchest.storage.PlayerEnderChestData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/**
 * Ender chest menu with three tabs of chest slots, one upgrade socket and the
 * player inventory. The synced {@code int[]} carries the current tab, the
 * unlocked-tab mask, feature flags, the sort mode and the filter size.
 */
public class UpgradeableEnderChestMenu extends AbstractContainerMenu {

    public static final int TAB_COUNT = 3;
    public static final int TAB_SIZE = 27;
    public static final int CHEST_COLUMNS = 9;
    /**
     * 27 / 9 gives 3 rows per tab.
     */
    public static final int CHEST_ROWS = TAB_SIZE / CHEST_COLUMNS;

    public static final int CHEST_SLOT_COUNT = TAB_COUNT * TAB_SIZE;
    /**
     * Slot indexes are chest 0 to 80 (tab * 27 + local), socket 81, then player slots from 82 to
     * 117; clicked and quickMoveStack depend on this order.
     */
    public static final int UPGRADE_SLOT = CHEST_SLOT_COUNT;
    public static final int PLAYER_SLOT_START = CHEST_SLOT_COUNT + 1;
    public static final int PLAYER_SLOT_COUNT = 36;

    public static final int CHEST_GRID_LEFT = 8;
    public static final int CHEST_GRID_TOP = 60;
    public static final int UPGRADE_SLOT_X = CHEST_GRID_LEFT;
    /**
     * 60 + 3 * 18 + 2 = 116, so the socket sits just below the chest grid.
     */
    public static final int UPGRADE_SLOT_Y =
            CHEST_GRID_TOP + CHEST_ROWS * 18 + 2;
    public static final int PLAYER_INV_LEFT = CHEST_GRID_LEFT;
    public static final int PLAYER_INV_TOP = 210;

    public static final int IMAGE_WIDTH = 176;
    public static final int IMAGE_HEIGHT = 292;

    /**
     * Indexes into the data array; each element is registered as a shared DataSlot, so server
     * writes reach the client copy.
     */
    public static final int DATA_CURRENT_TAB = 0;
    public static final int DATA_UNLOCKED_MASK = 1;
    public static final int DATA_FLAGS = 2;
    public static final int DATA_SORT_MODE = 3;
    public static final int DATA_FILTER_COUNT = 4;
    private static final int DATA_COUNT = 5;

    /**
     * Bits packed into data[DATA_FLAGS] by syncData and read by hasSearch and hasAutoFilter.
     */
    private static final int FLAG_SEARCH = 1;
    private static final int FLAG_AUTO_FILTER = 1 << 1;

    /**
     * Button id ranges: tabs 0 to 2, sort modes from 10, deposit modes from 20, categories from
     * 30, filter add 50 and clear 51; clickMenuButton tests them in that order, so the ranges must
     * not overlap.
     */
    public static final int BUTTON_TAB_BASE = 0;
    public static final int BUTTON_SORT_BASE = 10;
    public static final int BUTTON_DEPOSIT_BASE = 20;
    public static final int BUTTON_DEPOSIT_CATEGORY_BASE = 30;
    public static final int BUTTON_FILTER_ADD = 50;
    public static final int BUTTON_FILTER_CLEAR = 51;

    private final Inventory playerInventory;
    private final ContainerLevelAccess access;
    private final PlayerEnderChestData serverData;

    /**
     * Holds the backing container of each tab, indexed by tab number.
     */
    private final Container[] chestTabs = new Container[TAB_COUNT];
    private final SimpleContainer upgradeContainer = new SimpleContainer(1);
    private final int[] data = new int[DATA_COUNT];
    /**
     * Set while serverTick runs so that a nested broadcastChanges does not start a second tick.
     */
    private boolean handlingServerTick;

    /**
     * Client-side constructor: null access and data select the client path, with empty local tabs
     * filled by sync.
     */
    public UpgradeableEnderChestMenu(int syncId, Inventory playerInventory) {
        this(syncId, playerInventory, null, null);
    }

    public UpgradeableEnderChestMenu(
            int syncId,
            Inventory playerInventory,
            ContainerLevelAccess access,
            PlayerEnderChestData serverData) {
        super(ModMenus.UPGRADEABLE_ENDER_CHEST, syncId);
        this.playerInventory = playerInventory;
        this.access = access;
        this.serverData = serverData;

        // Server path binds the real storage; the client path gets blank 27-slot containers that
        // slot sync fills.
        if (serverData != null) {
            chestTabs[0] = playerInventory.player.getEnderChestInventory();
            chestTabs[1] = serverData.getExtraTab(0);
            chestTabs[2] = serverData.getExtraTab(1);
        } else {
            for (int tab = 0; tab < TAB_COUNT; tab++) {
                chestTabs[tab] = new SimpleContainer(TAB_SIZE);
            }
        }

        // Every tab uses the same screen positions, so only the active tab's slots are usable.
        // Example: tab 1, row 2, column 4 gives local 4 + 2 * 9 = 22 and menu slot 27 + 22 = 49.
        for (int tab = 0; tab < TAB_COUNT; tab++) {
            for (int row = 0; row < CHEST_ROWS; row++) {
                for (int column = 0; column < CHEST_COLUMNS; column++) {
                    int local = column + row * CHEST_COLUMNS;
                    addSlot(new TabSlot(
                            this, chestTabs[tab], local,
                            CHEST_GRID_LEFT + column * 18,
                            CHEST_GRID_TOP + row * 18,
                            tab));
                }
            }
        }

        addSlot(new UpgradeSlot(
                upgradeContainer, 0, UPGRADE_SLOT_X, UPGRADE_SLOT_Y));

        addStandardInventorySlots(playerInventory, PLAYER_INV_LEFT, PLAYER_INV_TOP);

        for (int i = 0; i < DATA_COUNT; i++) {
            addDataSlot(DataSlot.shared(data, i));
        }

        // Filling data before the first broadcast lets the client open with the right tab and
        // flags.
        if (serverData != null) {
            syncData();
            // Tab 0 is the vanilla ender chest; notify it of the opener.
            chestTabs[0].startOpen(playerInventory.player);
        }
    }

    public Player getPlayer() {
        return playerInventory.player;
    }

    public Inventory getPlayerInventory() {
        return playerInventory;
    }

    /**
     * The server asks PlayerEnderChestData directly; the client can only use the synced ints. A
     * tab counts as active only if it is both current and unlocked.
     */
    public boolean isTabActive(int tab) {
        if (tab < 0 || tab >= TAB_COUNT) {
            return false;
        }
        if (serverData != null) {
            return serverData.getCurrentTab() == tab
                    && serverData.isTabUnlocked(tab);
        }
        return getCurrentTab() == tab && isTabUnlocked(tab);
    }

    /**
     * Returns null when the current tab is out of range, locked, or not backed by a
     * SimpleContainer.
     */
    public SimpleContainer getActiveTabContainer() {
        int tab = serverData != null
                ? serverData.getCurrentTab()
                : getCurrentTab();
        if (tab < 0 || tab >= TAB_COUNT || !isTabActive(tab)) {
            return null;
        }
        return chestTabs[tab] instanceof SimpleContainer simple ? simple : null;
    }

    public SimpleContainer getUpgradeContainer() {
        return upgradeContainer;
    }

    public int getCurrentTab() {
        return data[DATA_CURRENT_TAB];
    }

    public boolean isTabUnlocked(int tab) {
        return tab >= 0 && tab < TAB_COUNT
                && (data[DATA_UNLOCKED_MASK] & (1 << tab)) != 0;
    }

    public boolean hasSearch() {
        return (data[DATA_FLAGS] & FLAG_SEARCH) != 0;
    }

    public boolean hasAutoFilter() {
        return (data[DATA_FLAGS] & FLAG_AUTO_FILTER) != 0;
    }

    public int getSortMode() {
        return data[DATA_SORT_MODE];
    }

    public int getFilterCount() {
        return data[DATA_FILTER_COUNT];
    }

    @Override
    public void clicked(
            int slotIndex, int buttonNum, ContainerInput containerInput, Player player) {
        // Block click interactions (including quick-move) with inactive tabs.
        if (slotIndex >= 0 && slotIndex < CHEST_SLOT_COUNT
                && !isTabActive(slotIndex / TAB_SIZE)) {
            return;
        }
        super.clicked(slotIndex, buttonNum, containerInput, player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        // Vanilla calls this repeatedly while it returns a non-empty stack, so returning EMPTY
        // stops the shift-click.
        Slot slot = this.slots.get(slotIndex);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();

        // Player slots start at 82, so any lower index is a chest or socket slot.
        if (slotIndex >= PLAYER_SLOT_START) {
            // Shift-click from player inventory: route upgrade-looking items
            // to the socket first, otherwise into the active chest tab.
            if (UpgradeKind.fromItem(stack.getItem()) != null
                    && upgradeContainer.getItem(0).isEmpty()) {
                // Only tried when the socket is empty; whatever is left over goes on to the active
                // tab.
                this.moveItemStackTo(stack, UPGRADE_SLOT, UPGRADE_SLOT + 1, false);
            }
            if (!stack.isEmpty()) {
                int tab = serverData != null
                        ? serverData.getCurrentTab()
                        : getCurrentTab();
                // Example: tab 2 covers slots 54 to 80.
                int start = tab * TAB_SIZE;
                // A locked or inactive tab, or no room in it, ends the move; nothing goes into a
                // hidden tab.
                if (!isTabActive(tab)
                        || !this.moveItemStackTo(stack, start, start + TAB_SIZE, false)) {
                    return ItemStack.EMPTY;
                }
            }
        } else if (!this.moveItemStackTo(stack, PLAYER_SLOT_START, this.slots.size(), true)) {
            return ItemStack.EMPTY;
        }

        // A drained source slot is set to EMPTY so the menu sees the change.
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // The client menu has no access, so it closes only when the server closes it.
        if (access == null) {
            // Client copy: mirrors the server menu while it is open.
            return true;
        }
        return stillValid(access, player, Blocks.ENDER_CHEST);
    }

    @Override
    public void removed(Player player) {
        // Only the server owns real storage, so only it balances the open count and returns the
        // socket contents.
        super.removed(player);
        if (serverData != null) {
            // Balance the startOpen call made in the constructor.
            chestTabs[0].stopOpen(player);
            // The socket goes with the menu, so whatever it still holds goes back to the player.
            clearContainer(player, upgradeContainer);
        }
    }

    // ---------------------------------------------------------------
    // Server-side: background tick (upgrade socket + data sync)
    // ---------------------------------------------------------------

    @Override
    public void broadcastChanges() {
        // Running the tick before super makes the upgrade install and data refresh go out in the
        // same broadcast.
        if (serverData != null) {
            serverTick();
        }
        super.broadcastChanges();
    }

    private void serverTick() {
        if (handlingServerTick) {
            return;
        }
        handlingServerTick = true;
        try {
            tryInstallUpgrade();
            syncData();
        } finally {
            handlingServerTick = false;
        }
    }

    /**
     * Copies server state into the synced array; the client sees only the filter size, not its
     * entries.
     */
    private void syncData() {
        data[DATA_CURRENT_TAB] = serverData.getCurrentTab();
        data[DATA_UNLOCKED_MASK] = serverData.getUnlockedMask();
        int flags = 0;
        if (serverData.hasSearch()) {
            flags |= FLAG_SEARCH;
        }
        if (serverData.hasAutoFilter()) {
            flags |= FLAG_AUTO_FILTER;
        }
        data[DATA_FLAGS] = flags;
        data[DATA_SORT_MODE] = serverData.getSortMode();
        data[DATA_FILTER_COUNT] = serverData.getFilter().size();
    }

    /**
     * Installs at most one item per call; if install refuses the kind, the stack stays in the
     * socket. A stack of three takes three ticks while install keeps accepting.
     */
    private void tryInstallUpgrade() {
        ItemStack stack = upgradeContainer.getItem(0);
        if (stack.isEmpty()) {
            return;
        }
        UpgradeKind kind = UpgradeKind.fromItem(stack.getItem());
        if (kind == null) {
            return;
        }
        if (serverData.install(kind)) {
            // shrink modifies the stack in place, so the container is marked changed afterwards.
            stack.shrink(1);
            if (stack.isEmpty()) {
                upgradeContainer.setItem(0, ItemStack.EMPTY);
            }
            upgradeContainer.setChanged();
            // Installed upgrades live in saved data, so storage must be marked dirty.
            EnderChestStorageManager.markDirty();
        }
    }

    // ---------------------------------------------------------------
    // Menu buttons (tabs, sorting, deposit, filter)
    // ---------------------------------------------------------------

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Button logic runs only on the server; the client copy always refuses.
        if (serverData == null) {
            return false;
        }

        // A locked tab can't be selected; after a switch syncData pushes the new tab index at
        // once.
        if (id >= BUTTON_TAB_BASE && id < BUTTON_TAB_BASE + TAB_COUNT) {
            int tab = id - BUTTON_TAB_BASE;
            if (!serverData.isTabUnlocked(tab)) {
                return false;
            }
            serverData.setCurrentTab(tab);
            syncData();
            return true;
        }

        // Sort buttons need the auto-filter upgrade; the new mode is stored and then applied to
        // the active tab right away.
        if (id >= BUTTON_SORT_BASE && id < BUTTON_SORT_BASE + PlayerEnderChestData.SORT_MODE_COUNT) {
            if (!serverData.hasAutoFilter()) {
                return false; // sorting requires the auto-filter upgrade
            }
            serverData.setSortMode(id - BUTTON_SORT_BASE);
            sortActiveTab();
            syncData();
            return true;
        }

        // Deposit mode is id - 20; matching-mode deposits need auto-filter, and -1 means no
        // category.
        if (id >= BUTTON_DEPOSIT_BASE && id < BUTTON_DEPOSIT_BASE + DepositHelper.MODE_COUNT) {
            int mode = id - BUTTON_DEPOSIT_BASE;
            if (mode == DepositHelper.MODE_MATCHING && !serverData.hasAutoFilter()) {
                return false;
            }
            DepositHelper.deposit(this, serverData, mode, -1);
            return true;
        }

        // Category deposits use id - 30 as the ItemCategory index, with one button per category.
        if (id >= BUTTON_DEPOSIT_CATEGORY_BASE
                && id < BUTTON_DEPOSIT_CATEGORY_BASE + ItemCategory.values().length) {
            DepositHelper.deposit(this, serverData, DepositHelper.MODE_CATEGORY,
                    id - BUTTON_DEPOSIT_CATEGORY_BASE);
            return true;
        }

        if (id == BUTTON_FILTER_ADD) {
            if (!serverData.hasAutoFilter()) {
                return false;
            }
            // Adds the held hotbar item; storage is saved and synced only when addToFilter reports
            // a change.
            if (serverData.addToFilter(getPlayer().getInventory().getSelectedItem())) {
                syncData();
                EnderChestStorageManager.markDirty();
            }
            return true;
        }

        if (id == BUTTON_FILTER_CLEAR) {
            if (!serverData.hasAutoFilter()) {
                return false;
            }
            serverData.clearFilter();
            syncData();
            EnderChestStorageManager.markDirty();
            return true;
        }

        return false;
    }

    /**
     * Copies the active tab's items, merges partial stacks, sorts them, then rewrites the tab from
     * slot 0 so empty slots end up last.
     */
    private void sortActiveTab() {
        SimpleContainer container = getActiveTabContainer();
        if (container == null) {
            return;
        }
        int size = container.getContainerSize();
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ItemStack stack = container.getItem(i);
            if (!stack.isEmpty()) {
                stacks.add(stack.copy());
            }
        }
        // Compact partial stacks, then order, then write back from the first slot.
        List<ItemStack> sorted = compact(stacks);
        sorted.sort(comparator());
        // If merging gives more stacks than the tab has slots, the tab is left as it was, so no
        // items are lost.
        if (sorted.size() > size) {
            return; // never drop items
        }
        for (int i = 0; i < size; i++) {
            container.setItem(i, i < sorted.size() ? sorted.get(i) : ItemStack.EMPTY);
        }
        container.setChanged();
    }

    /**
     * Mode picks the ordering; name and count modes fall back to the item id for ties, and unknown
     * modes sort by id alone.
     */
    private Comparator<ItemStack> comparator() {
        Comparator<ItemStack> byId = Comparator.comparing(
                UpgradeableEnderChestMenu::idString);
        return switch (serverData != null ? serverData.getSortMode() : getSortMode()) {
            case PlayerEnderChestData.SORT_NAME -> Comparator.<ItemStack, String>comparing(
                    stack -> stack.getHoverName().getString(),
                    String.CASE_INSENSITIVE_ORDER)
                    .thenComparing(byId);
            // Larger stacks come first because the count order is reversed.
            case PlayerEnderChestData.SORT_COUNT -> Comparator.<ItemStack>comparingInt(ItemStack::getCount)
                    .reversed()
                    .thenComparing(byId);
            default -> byId;
        };
    }

    /**
     * An item with no registry key sorts under an empty id.
     */
    private static String idString(ItemStack stack) {
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return id == null ? "" : id.toString();
    }

    /**
     * Merges stacks of the same item and components into full stacks. Example: two stone stacks of
     * 40 with max 64; the first gives 40, the second tops it up by 24 and leaves 16, so the result
     * is 64 and 16.
     */
    private static List<ItemStack> compact(List<ItemStack> input) {
        List<ItemStack> out = new ArrayList<>();
        for (ItemStack stack : input) {
            int remaining = stack.getCount();
            for (ItemStack existing : out) {
                if (remaining <= 0) {
                    break;
                }
                if (!ItemStack.isSameItemSameComponents(existing, stack)) {
                    continue;
                }
                int space = existing.getMaxStackSize() - existing.getCount();
                if (space <= 0) {
                    continue;
                }
                int moved = Math.min(space, remaining);
                existing.grow(moved);
                remaining -= moved;
            }
            // Leftovers are split into chunks no bigger than the max stack size, so an oversized
            // input stack becomes several legal stacks.
            while (remaining > 0) {
                int chunk = Math.min(stack.getMaxStackSize(), remaining);
                out.add(stack.copyWithCount(chunk));
                remaining -= chunk;
            }
        }
        return out;
    }
}
