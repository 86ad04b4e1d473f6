/*
 * Client screen for the upgradeable ender chest menu that draws its own panel and slot wells and
 * lays out tab, search, sort, filter and deposit controls. Each click becomes a numbered button id
 * that sendButton passes to the server. Every state the controls show (unlocked tabs, search and
 * auto-filter upgrades, sort mode, filter count) is read from the menu. containerTick rebuilds the
 * search results and the widget labels on each tick. A non-blank query in a usable search box
 * opens a results overlay over the slot area that swallows clicks, and picking a row switches to
 * that item's tab and clears the query.
 */
package com.beldelor.upgradeableenderchest.client.screen;

import com.beldelor.upgradeableenderchest.logistics.DepositHelper;
import com.beldelor.upgradeableenderchest.logistics.ItemCategory;
import com.beldelor.upgradeableenderchest.menu.UpgradeableEnderChestMenu;
import com.beldelor.upgradeableenderchest.storage.PlayerEnderChestData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class UpgradeableEnderChestScreen extends AbstractContainerScreen<UpgradeableEnderChestMenu> {
    /**
     * Translation-key suffixes indexed by tab number; the tab buttons and the search results both
     * look up a tab's name here, so there must be one entry per menu tab.
     */
    private static final String[] TAB_KEYS = { "main", "extra1", "extra2" };

    // X positions for the three tab buttons (fixed width = 50, height = 18).
    private static final int[] TAB_BUTTON_X = { 8, 62, 116 };
    /**
     * Tab buttons span y 20 to 38, which leaves a 2-pixel gap above the search box at y 40; their
     * x values step by 54, which is the 50-pixel width plus a 4-pixel gap.
     */
    private static final int TAB_BUTTON_Y = 20;
    private static final int TAB_BUTTON_WIDTH = 50;
    private static final int TAB_BUTTON_HEIGHT = 18;

    /**
     * The search box spans x 8 to 168, so its right edge lines up with the right edges of the sort
     * button and the second button column.
     */
    private static final int SEARCH_X = 8;
    private static final int SEARCH_Y = 40;
    private static final int SEARCH_WIDTH = 160;
    private static final int SEARCH_HEIGHT = 16;

    // Upgrade-block buttons; the "Upgrade" label sits at y 121 beside the sort button.
    private static final int SORT_X = 76;
    private static final int SORT_Y = 116;
    private static final int SORT_WIDTH = 92;
    /**
     * Button rows are 20 pixels apart, an 18-pixel button plus a 2-pixel gap, so the last row at y
     * 176 ends at y 194.
     */
    private static final int ROW2_Y = 136;
    private static final int ROW3_Y = 156;
    private static final int ROW4_Y = 176;
    /**
     * Column one covers x 8 to 88, and a 4-pixel gap leads to column two at x 92 to 168.
     */
    private static final int COL1_X = 8;
    private static final int COL2_X = 92;
    private static final int COL1_WIDTH = 80;
    private static final int COL2_WIDTH = 76;
    private static final int BUTTON_HEIGHT = 18;
    /**
     * The overlay covers x 6 to 170 and y 58 to 194, which is everything from just under the
     * search box (ending at y 56) to the bottom of the last button row.
     */
    private static final int OVERLAY_X = 6;
    private static final int OVERLAY_Y = 58;
    private static final int OVERLAY_WIDTH = 164;
    private static final int OVERLAY_HEIGHT = 136;
    /**
     * Seven rows of 17 pixels take 119 pixels; with the 3-pixel top inset that is 122, which fits
     * inside the 136-pixel overlay.
     */
    private static final int RESULT_ROW_HEIGHT = 17;
    private static final int MAX_RESULTS = 7;

    /**
     * Opaque dark grey in ARGB, used for the extra "Upgrade" label.
     */
    private static final int COLOR_LABEL = 0xFF404040;

    /**
     * One button per menu tab, indexed by tab number; init fills the array and updateWidgetState
     * refreshes it.
     */
    private final Button[] tabButtons = new Button[UpgradeableEnderChestMenu.TAB_COUNT];
    private EditBox searchBox;
    private Button sortButton;
    private Button filterAddButton;
    private Button filterClearButton;
    private Button depositAllButton;
    private Button depositMatchingButton;
    private Button categoryButton;
    private Button depositCategoryButton;
    /**
     * Index into ItemCategory.values() that lives only on this screen; the server learns of it
     * only when the category deposit button is pressed.
     */
    private int selectedCategory;

    /**
     * Kept in sync by the search box responder so that a later init() can put the typed text back
     * into the newly built box.
     */
    private String lastQuery = "";
    /**
     * Matches from the latest tick, each holding its own copy of the stack; an empty list means
     * nothing to show.
     */
    private List<SearchResult> results = List.of();

    /**
     * The inventory label at y 198 sits just below the last button row, which ends at y 194.
     */
    public UpgradeableEnderChestScreen(UpgradeableEnderChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, UpgradeableEnderChestMenu.IMAGE_WIDTH, UpgradeableEnderChestMenu.IMAGE_HEIGHT);
        this.titleLabelY = 6;
        this.inventoryLabelY = 198;
    }

    @Override
    protected void init() {
        super.init();

        // Button ids 0-2 switch tabs.
        for (int i = 0; i < this.tabButtons.length; i++) {
            // The lambda needs an effectively final copy of the loop index; otherwise each button
            // could not capture its own tab number.
            int tab = i;
            this.tabButtons[i] = this.addRenderableWidget(Button.builder(Component.empty(),
                    button -> this.sendButton(UpgradeableEnderChestMenu.BUTTON_TAB_BASE + tab))
                    .bounds(this.leftPos + TAB_BUTTON_X[i], this.topPos + TAB_BUTTON_Y, TAB_BUTTON_WIDTH, TAB_BUTTON_HEIGHT)
                    .build());
        }

        this.searchBox = this.addRenderableWidget(new EditBox(this.font, this.leftPos + SEARCH_X, this.topPos + SEARCH_Y,
                SEARCH_WIDTH, SEARCH_HEIGHT, Component.translatable("gui.upgradeableenderchest.search")));
        // Caps the query at 48 characters.
        this.searchBox.setMaxLength(48);
        this.searchBox.setHint(Component.translatable("gui.upgradeableenderchest.search"));
        // Restores any earlier query, so rebuilding the widgets does not clear the search.
        this.searchBox.setValue(this.lastQuery);
        this.searchBox.setResponder(value -> this.lastQuery = value);

        // Sort + filter controls (labels rebuilt each tick in updateWidgetState).
        // Button ids 10-12 pick the next of the three sort modes.
        this.sortButton = this.addRenderableWidget(Button.builder(Component.empty(),
                button -> this.sendButton(UpgradeableEnderChestMenu.BUTTON_SORT_BASE
                        + (this.menu.getSortMode() + 1) % PlayerEnderChestData.SORT_MODE_COUNT))
                .bounds(this.leftPos + SORT_X, this.topPos + SORT_Y, SORT_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.translatable("gui.upgradeableenderchest.sort.tooltip")))
                .build());
        // The filter add, filter clear and matching-deposit buttons share row two and row three
        // with the deposit-all button; their active flags are set only in updateWidgetState.
        this.filterAddButton = this.addRenderableWidget(Button.builder(
                Component.translatable("gui.upgradeableenderchest.filter_add"),
                button -> this.sendButton(UpgradeableEnderChestMenu.BUTTON_FILTER_ADD))
                .bounds(this.leftPos + COL1_X, this.topPos + ROW2_Y, COL1_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.translatable("gui.upgradeableenderchest.filter_add.tooltip")))
                .build());
        this.filterClearButton = this.addRenderableWidget(Button.builder(Component.empty(),
                button -> this.sendButton(UpgradeableEnderChestMenu.BUTTON_FILTER_CLEAR))
                .bounds(this.leftPos + COL2_X, this.topPos + ROW2_Y, COL2_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.translatable("gui.upgradeableenderchest.filter_clear.tooltip")))
                .build());
        this.depositAllButton = this.addRenderableWidget(Button.builder(
                Component.translatable("gui.upgradeableenderchest.deposit_all"),
                button -> this.sendButton(UpgradeableEnderChestMenu.BUTTON_DEPOSIT_BASE + DepositHelper.MODE_ALL))
                .bounds(this.leftPos + COL1_X, this.topPos + ROW3_Y, COL1_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.translatable("gui.upgradeableenderchest.deposit_all.tooltip")))
                .build());
        this.depositMatchingButton = this.addRenderableWidget(Button.builder(
                Component.translatable("gui.upgradeableenderchest.deposit_matching"),
                button -> this.sendButton(UpgradeableEnderChestMenu.BUTTON_DEPOSIT_BASE + DepositHelper.MODE_MATCHING))
                .bounds(this.leftPos + COL2_X, this.topPos + ROW3_Y, COL2_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.translatable("gui.upgradeableenderchest.deposit_matching.tooltip")))
                .build());
        // Category is a client-only selector; the deposit button sends 30 + the selected category.
        this.categoryButton = this.addRenderableWidget(Button.builder(Component.empty(),
                button -> this.selectedCategory = (this.selectedCategory + 1) % ItemCategory.values().length)
                .bounds(this.leftPos + COL1_X, this.topPos + ROW4_Y, COL1_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.translatable("gui.upgradeableenderchest.category.tooltip")))
                .build());
        // Sends the category index the player cycled to; for example, the category button moves
        // from the last index back to 0 because of the modulo by ItemCategory.values().length.
        this.depositCategoryButton = this.addRenderableWidget(Button.builder(
                Component.translatable("gui.upgradeableenderchest.deposit_category"),
                button -> this.sendButton(UpgradeableEnderChestMenu.BUTTON_DEPOSIT_CATEGORY_BASE + this.selectedCategory))
                .bounds(this.leftPos + COL2_X, this.topPos + ROW4_Y, COL2_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.translatable("gui.upgradeableenderchest.deposit_category.tooltip")))
                .build());

        // The buttons were built with empty or default labels, so this call fills in real labels
        // and active flags before the first frame rather than waiting for the first tick.
        updateWidgetState();
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // Results are recomputed before the widgets are refreshed, so the overlay follows changes
        // to the slots and the query within one tick.
        this.results = computeResults();
        updateWidgetState();
    }

    /**
     * Pulls every piece of upgrade-dependent state from the menu each time it runs; nothing is
     * cached on the screen except selectedCategory.
     */
    private void updateWidgetState() {
        boolean hasSearch = this.menu.hasSearch();
        boolean hasFilter = this.menu.hasAutoFilter();

        for (int i = 0; i < this.tabButtons.length; i++) {
            Button button = this.tabButtons[i];
            if (button != null) {
                // A locked tab stays visible but cannot be clicked, and tabLabel greys its text.
                button.active = this.menu.isTabUnlocked(i);
                button.setMessage(tabLabel(i));
            }
        }
        if (this.searchBox != null) {
            // Without the search upgrade the box becomes read-only and shows the locked hint, and
            // isSearchActive keeps the overlay hidden as well.
            this.searchBox.setEditable(hasSearch);
            this.searchBox.setHint(Component.translatable(hasSearch
                    ? "gui.upgradeableenderchest.search"
                    : "gui.upgradeableenderchest.search_locked"));
        }
        if (this.sortButton != null) {
            // Sorting is tied to the auto-filter upgrade, not to a separate upgrade. The label
            // shows the menu's current mode, while a click sends the next mode: with three modes,
            // mode 2 sends BUTTON_SORT_BASE + (2+1)%3, which is BUTTON_SORT_BASE + 0.
            this.sortButton.active = hasFilter;
            this.sortButton.setMessage(Component.translatable("gui.upgradeableenderchest.sort",
                    Component.translatable("gui.upgradeableenderchest.sort.mode." + this.menu.getSortMode())));
        }
        if (this.filterAddButton != null) {
            this.filterAddButton.active = hasFilter;
        }
        if (this.filterClearButton != null) {
            // Clear needs the filter upgrade and at least one filter entry, and its label embeds
            // the count; for example, a count of 0 gives a disabled button showing 0.
            this.filterClearButton.active = hasFilter && this.menu.getFilterCount() > 0;
            this.filterClearButton.setMessage(Component.translatable(
                    "gui.upgradeableenderchest.filter_clear", this.menu.getFilterCount()));
        }
        if (this.depositMatchingButton != null) {
            this.depositMatchingButton.active = hasFilter;
        }
        if (this.categoryButton != null) {
            // Only the label is updated here; the category button and the deposit-all button are
            // never deactivated.
            this.categoryButton.setMessage(Component.translatable("gui.upgradeableenderchest.category",
                    Component.translatable(ItemCategory.values()[this.selectedCategory].translationKey())));
        }
    }

    /**
     * The locked check comes first, so a locked tab is grey even if it is the current tab; the
     * current unlocked tab is yellow, and any other tab keeps its default style.
     */
    private Component tabLabel(int tab) {
        Component name = Component.translatable("gui.upgradeableenderchest.tab." + TAB_KEYS[tab]);
        if (!this.menu.isTabUnlocked(tab)) {
            return name.copy().withStyle(ChatFormatting.DARK_GRAY);
        }
        if (this.menu.getCurrentTab() == tab) {
            return name.copy().withStyle(ChatFormatting.YELLOW);
        }
        return name;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        super.extractBackground(graphics, mouseX, mouseY, a);

        int left = this.leftPos;
        int top = this.topPos;
        int right = left + this.imageWidth;
        int bottom = top + this.imageHeight;

        // Fills the whole panel in light grey, then draws a 1-pixel black border on all four edges
        // and a 1-pixel white highlight just inside the top and left edges.
        graphics.fill(left, top, right, bottom, 0xFFC6C6C6);
        graphics.fill(left, top, right, top + 1, 0xFF000000);
        graphics.fill(left, top, left + 1, bottom, 0xFF000000);
        graphics.fill(right - 1, top, right, bottom, 0xFF000000);
        graphics.fill(left, bottom - 1, right, bottom, 0xFF000000);
        graphics.fill(left + 1, top + 1, right - 1, top + 2, 0xFFFFFFFF);
        graphics.fill(left + 1, top + 1, left + 2, bottom - 1, 0xFFFFFFFF);

        // Slots 27-80 get no drawn well.
        for (Slot slot : this.menu.slots) {
            // Only slot indices from TAB_SIZE up to, but not including, CHEST_SLOT_COUNT are
            // skipped; every other slot, including the player inventory slots, gets a well.
            boolean sharedGrid = slot.index >= UpgradeableEnderChestMenu.TAB_SIZE
                    && slot.index < UpgradeableEnderChestMenu.CHEST_SLOT_COUNT;
            if (!sharedGrid) {
                // Slot x and y mark the 16-pixel item area, so the 18-pixel well starts one pixel
                // up and to the left of it.
                this.drawSlotWell(graphics, left + slot.x - 1, top + slot.y - 1);
            }
        }
    }

    /**
     * Draws an 18-by-18 mid-grey square with a dark top and left edge and a white bottom and right
     * edge, which gives a sunken look.
     */
    private void drawSlotWell(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.fill(x, y, x + 18, y + 18, 0xFF8B8B8B);
        graphics.fill(x, y, x + 18, y + 1, 0xFF373737);
        graphics.fill(x, y, x + 1, y + 18, 0xFF373737);
        graphics.fill(x, y + 17, x + 18, y + 18, 0xFFFFFFFF);
        graphics.fill(x + 17, y, x + 18, y + 18, 0xFFFFFFFF);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractLabels(graphics, mouseX, mouseY);
        // Label positions are panel-relative here, unlike the background, which adds leftPos and
        // topPos; at x 29 the text must end before the sort button at x 76.
        graphics.text(this.font, Component.translatable("gui.upgradeableenderchest.upgrade"), 29, 121, COLOR_LABEL, false);
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        super.extractContents(graphics, mouseX, mouseY, a);
        // The overlay is drawn after super, so it lies over the slots and widgets that super has
        // already drawn.
        if (isSearchActive()) {
            extractSearchResults(graphics, mouseX, mouseY);
        }
    }

    private void extractSearchResults(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int x = this.leftPos + OVERLAY_X;
        int y = this.topPos + OVERLAY_Y;
        int right = x + OVERLAY_WIDTH;
        int bottom = y + OVERLAY_HEIGHT;

        graphics.nextStratum();
        // The dark fill is partly transparent (alpha E0), so the slots still show faintly beneath
        // it, and a 1-pixel black border frames the box.
        graphics.fill(x, y, right, bottom, 0xE0101010);
        graphics.fill(x, y, right, y + 1, 0xFF000000);
        graphics.fill(x, bottom - 1, right, bottom, 0xFF000000);
        graphics.fill(x, y, x + 1, bottom, 0xFF000000);
        graphics.fill(right - 1, y, right, bottom, 0xFF000000);

        // Rows start 3 pixels below the top of the overlay; overlayRowAt uses the same offset, so
        // hit-testing matches what is drawn.
        int rowY = y + 3;
        if (this.results.isEmpty()) {
            graphics.text(this.font, Component.translatable("gui.upgradeableenderchest.no_results"),
                    x + 4, rowY + 4, 0xFFA0A0A0, false);
            return;
        }

        for (int i = 0; i < this.results.size(); i++) {
            SearchResult result = this.results.get(i);
            int rowTop = rowY + i * RESULT_ROW_HEIGHT;
            // The highlight covers only 16 of the 17 pixels and stays inside the border, which
            // leaves a 1-pixel gap between highlighted rows.
            if (mouseX >= x + 1 && mouseX < right - 1 && mouseY >= rowTop && mouseY < rowTop + RESULT_ROW_HEIGHT - 1) {
                graphics.fill(x + 1, rowTop, right - 1, rowTop + RESULT_ROW_HEIGHT - 1, 0x50FFFFFF);
            }
            // The 16-pixel item icon sits at x+3, so the name starts at x+23, after the icon and a
            // small gap.
            graphics.item(result.stack(), x + 3, rowTop);
            graphics.text(this.font, result.stack().getHoverName(), x + 23, rowTop + 4, 0xFFFFFFFF, false);
            Component tabName = Component.translatable("gui.upgradeableenderchest.tab." + TAB_KEYS[result.tab()]);
            // The tab name is right-aligned so that it ends 6 pixels before the right edge of the
            // overlay, whatever the width of its text.
            graphics.text(this.font, tabName, right - 6 - this.font.width(tabName),
                    rowTop + 4, 0xFFA0A0A0, false);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // While the overlay is showing, any click inside it is consumed, even one below the last
        // result, so the slots under it never get the click.
        if (isSearchActive() && isOverlayPoint(event.x(), event.y())) {
            int row = overlayRowAt(event.y());
            if (row >= 0 && row < this.results.size()) {
                SearchResult result = this.results.get(row);
                this.sendButton(UpgradeableEnderChestMenu.BUTTON_TAB_BASE + result.tab());
                // Clearing the query hides the overlay right away, because isSearchActive checks
                // for a blank value and results is emptied as well, so there is no need to wait
                // for the next tick.
                this.searchBox.setValue("");
                this.lastQuery = "";
                this.searchBox.setFocused(false);
                this.results = List.of();
            }
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // While the box has focus, keys are not passed to super, so the container screen's own key
        // handling, such as closing on the inventory key, does not run during typing.
        if (this.searchBox != null && this.searchBox.isFocused()) {
            // Escape only takes focus away from the search box; a second Escape then reaches super
            // and closes the screen.
            if (event.isEscape()) {
                this.searchBox.setFocused(false);
                return true;
            }
            return this.searchBox.keyPressed(event);
        }
        return super.keyPressed(event);
    }

    private boolean isSearchActive() {
        // A query of only spaces counts as empty, which matches computeResults trimming the text
        // before matching.
        return this.menu.hasSearch() && this.searchBox != null && !this.searchBox.getValue().isBlank();
    }

    private boolean isOverlayPoint(double mouseX, double mouseY) {
        return mouseX >= this.leftPos + OVERLAY_X && mouseX < this.leftPos + OVERLAY_X + OVERLAY_WIDTH
                && mouseY >= this.topPos + OVERLAY_Y && mouseY < this.topPos + OVERLAY_Y + OVERLAY_HEIGHT;
    }

    /**
     * Maps a screen y to a row index; for example, a y of topPos + 58 + 3 + 20 gives 20 / 17,
     * which truncates to row 1.
     */
    private int overlayRowAt(double mouseY) {
        int start = this.topPos + OVERLAY_Y + 3;
        return (int) ((mouseY - start) / RESULT_ROW_HEIGHT);
    }

    private void sendButton(int id) {
        // The button id goes through the game mode to the server for this container; if there is
        // no game mode, the click is dropped.
        if (this.minecraft != null && this.minecraft.gameMode != null) {
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, id);
        }
    }

    private List<SearchResult> computeResults() {
        // Matching ignores case (using the root locale) and surrounding spaces in the query.
        String query = this.searchBox == null ? "" : this.searchBox.getValue().trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty() || !this.menu.hasSearch()) {
            return List.of();
        }
        List<SearchResult> found = new ArrayList<>();
        // Three tabs of 27 slots each, laid out one after another in the menu's slot list.
        for (int tab = 0; tab < UpgradeableEnderChestMenu.TAB_COUNT; tab++) {
            // Locked tabs are never searched, so results only point to tabs the player can switch
            // to.
            if (!this.menu.isTabUnlocked(tab)) {
                continue;
            }
            for (int local = 0; local < UpgradeableEnderChestMenu.TAB_SIZE; local++) {
                // Tabs are stored one after another, so tab 2, local slot 5 maps to flat index 2 *
                // 27 + 5 = 59.
                int flat = tab * UpgradeableEnderChestMenu.TAB_SIZE + local;
                // Stops scanning a tab if the menu's slot list is shorter than the computed index.
                if (flat >= this.menu.slots.size()) {
                    break;
                }
                ItemStack stack = this.menu.slots.get(flat).getItem();
                if (stack.isEmpty()) {
                    continue;
                }
                Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                String path = id == null ? "" : id.getPath().toLowerCase(Locale.ROOT);
                // An item matches if the query appears in its display name or in its registry
                // path, which has no namespace; so "diamond" finds both a renamed diamond and any
                // item whose path contains diamond.
                if (stack.getHoverName().getString().toLowerCase(Locale.ROOT).contains(query)
                        || path.contains(query)) {
                    // The copy keeps the row's icon and name fixed even if the slot changes before
                    // the next tick.
                    found.add(new SearchResult(tab, local, stack.copy()));
                    // Results fill in tab order and then slot order, and the scan returns as soon
                    // as seven are found, so later tabs can be left out entirely.
                    if (found.size() >= MAX_RESULTS) {
                        return found;
                    }
                }
            }
        }
        return found;
    }

    /**
     * One search hit: the tab it belongs to, the slot within that tab, and a copy of the stack.
     */
    private record SearchResult(int tab, int localSlot, ItemStack stack) {
    }
}
