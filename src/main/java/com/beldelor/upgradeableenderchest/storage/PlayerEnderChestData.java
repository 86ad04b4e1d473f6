package com.beldelor.upgradeableenderchest.storage;

import com.beldelor.upgradeableenderchest.item.UpgradeKind;
import com.mojang.serialization.Codec;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.ItemStackWithSlot;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Persistent upgrade state for a player's upgradeableenderchest: the two extra item tabs, which upgrades
 * are installed, which tab is active, the sort mode and the item filter. The extra tabs are unlocked
 * by the Tab I and Tab II upgrades.
 */
public class PlayerEnderChestData {

    /** Number of extra item tabs (beyond the vanilla inventory tab). */
    public static final int EXTRA_TAB_COUNT = 2;
    /** Item slots per tab: three rows, matching the vanilla ender chest. */
    public static final int TAB_SIZE = 27;

    /**
     * Sort modes are plain ints and are persisted. setSortMode accepts only 0 to SORT_MODE_COUNT -
     * 1.
     */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_NAME = 1;
    public static final int SORT_COUNT = 2;
    public static final int SORT_MODE_COUNT = 3;

    /**
     * Valid indices are 0 to EXTRA_TAB_COUNT - 1. The vanilla tab is not held here.
     */
    private final SimpleContainer[] extraTabs = new SimpleContainer[EXTRA_TAB_COUNT];
    /**
     * Insertion order is kept, so the saved filter list has a stable order and no duplicates.
     */
    private final Set<Identifier> filter = new LinkedHashSet<>();
    private int currentTab = 0;
    private boolean hasSearch = false;
    private boolean hasAutoFilter = false;
    private boolean hasTabI = false;
    private boolean hasTabII = false;
    private int sortMode = SORT_DEFAULT;

    public PlayerEnderChestData() {
        for (int i = 0; i < EXTRA_TAB_COUNT; i++) {
            extraTabs[i] = new SimpleContainer(TAB_SIZE);
        }
    }

    public SimpleContainer getExtraTab(int index) {
        // Any index other than 0 or 1 throws ArrayIndexOutOfBoundsException.
        return extraTabs[index];
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int tab) {
        // A locked or out-of-range tab is ignored, so currentTab keeps naming an unlocked tab.
        if (isTabUnlocked(tab)) {
            this.currentTab = tab;
        }
    }

    /** Vanilla (tab 0) is always available; extra tabs need their upgrade installed. */
    public boolean isTabUnlocked(int tab) {
        return switch (tab) {
            case 0 -> true;
            case 1 -> hasTabI;
            case 2 -> hasTabII;
            default -> false;
        };
    }

    /** Bitmask of unlocked tabs: bit 0 = vanilla tab, bit 1 = Tab I, bit 2 = Tab II. */
    public int getUnlockedMask() {
        int mask = 1;
        if (hasTabI) {
            mask |= 1 << 1;
        }
        if (hasTabII) {
            mask |= 1 << 2;
        }
        return mask;
    }

    /** Client-facing feature flags: bit 0 = search, bit 1 = auto-filter, bit 2 = tab I, bit 3 = tab II. */
    public int getFlags() {
        int flags = 0;
        if (hasSearch) {
            flags |= 1;
        }
        if (hasAutoFilter) {
            flags |= 1 << 1;
        }
        if (hasTabI) {
            flags |= 1 << 2;
        }
        if (hasTabII) {
            flags |= 1 << 3;
        }
        return flags;
    }

    public boolean hasSearch() {
        return hasSearch;
    }

    public boolean hasAutoFilter() {
        return hasAutoFilter;
    }

    public boolean hasTabI() {
        return hasTabI;
    }

    public boolean hasTabII() {
        return hasTabII;
    }

    public int getSortMode() {
        return sortMode;
    }

    public void setSortMode(int mode) {
        if (mode >= 0 && mode < SORT_MODE_COUNT) {
            this.sortMode = mode;
        }
    }

    /**
     * Returns the live set, so changes made through it become part of the saved state.
     */
    public Set<Identifier> getFilter() {
        return filter;
    }

    /**
     * Adds the item type of the stack to the filter. Returns {@code false} if the stack is empty
     * or the item was already present.
     */
    public boolean addToFilter(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return id != null && filter.add(id);
    }

    public void clearFilter() {
        filter.clear();
    }

    /**
     * Installs the upgrade if it is not already installed; Tab II additionally requires Tab I.
     * Returns {@code true} if state changed.
     */
    public boolean install(UpgradeKind kind) {
        return switch (kind) {
            case SEARCH -> {
                if (!hasSearch) {
                    hasSearch = true;
                    yield true;
                }
                yield false;
            }
            case AUTO_FILTER -> {
                if (!hasAutoFilter) {
                    hasAutoFilter = true;
                    yield true;
                }
                yield false;
            }
            case TAB_I -> {
                if (!hasTabI) {
                    hasTabI = true;
                    yield true;
                }
                yield false;
            }
            case TAB_II -> {
                // Tab II can only be installed after Tab I. Otherwise the call returns false and
                // nothing changes.
                if (hasTabI && !hasTabII) {
                    hasTabII = true;
                    yield true;
                }
                yield false;
            }
        };
    }

    public void save(ValueOutput output) {
        output.putInt("current_tab", currentTab);
        output.putBoolean("has_search", hasSearch);
        output.putBoolean("has_auto_filter", hasAutoFilter);
        output.putBoolean("has_tab_i", hasTabI);
        output.putBoolean("has_tab_ii", hasTabII);
        output.putInt("sort_mode", sortMode);

        ValueOutput.TypedOutputList<String> filterList = output.list("filter", Codec.STRING);
        for (Identifier id : filter) {
            filterList.add(id.toString());
        }

        for (int i = 0; i < EXTRA_TAB_COUNT; i++) {
            saveTab(output, "extra_tab_" + i, extraTabs[i]);
        }
    }

    private static void saveTab(ValueOutput output, String key, SimpleContainer container) {
        ValueOutput.TypedOutputList<ItemStackWithSlot> list = output.list(key, ItemStackWithSlot.CODEC);
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            // Only non-empty slots are stored, each with its slot index. The copy keeps later
            // container edits out of the output.
            if (!stack.isEmpty()) {
                list.add(new ItemStackWithSlot(slot, stack.copy()));
            }
        }
    }

    public void load(ValueInput input) {
        // Missing keys fall back to defaults, so a file without a field loads that field as for a
        // new player.
        currentTab = input.getIntOr("current_tab", 0);
        hasSearch = input.getBooleanOr("has_search", false);
        hasAutoFilter = input.getBooleanOr("has_auto_filter", false);
        hasTabI = input.getBooleanOr("has_tab_i", false);
        hasTabII = input.getBooleanOr("has_tab_ii", false);
        sortMode = input.getIntOr("sort_mode", SORT_DEFAULT);

        filter.clear();
        for (String raw : input.listOrEmpty("filter", Codec.STRING)) {
            // Strings that do not parse as identifiers are dropped.
            Identifier id = Identifier.tryParse(raw);
            if (id != null) {
                filter.add(id);
            }
        }

        for (int i = 0; i < EXTRA_TAB_COUNT; i++) {
            SimpleContainer container = extraTabs[i];
            // Cleared first so that slots absent from the saved list end up empty instead of
            // keeping old contents.
            container.clearContent();
            for (ItemStackWithSlot entry : input.listOrEmpty("extra_tab_" + i, ItemStackWithSlot.CODEC)) {
                // Entries whose slot lies outside 0 to 26 are dropped.
                if (entry.isValidInContainer(TAB_SIZE)) {
                    container.setItem(entry.slot(), entry.stack().copy());
                }
            }
        }
        // Must run after the flags are loaded, because the unlock check reads them. A saved tab
        // without its upgrade falls back to tab 0.
        if (!isTabUnlocked(currentTab)) {
            currentTab = 0;
        }
    }
}
