// Stand-in for the game's AbstractContainerScreen: a menu's panel centred in the window, its slots and labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private static final int LABEL_COLOR = 0xFF404040;

    protected final T menu;
    protected final Component playerInventoryTitle = Component.translatable("container.inventory");
    protected final int imageWidth;
    protected final int imageHeight;
    protected int leftPos;
    protected int topPos;
    protected int titleLabelX = 8;
    protected int titleLabelY = 6;
    protected int inventoryLabelX = 8;
    protected int inventoryLabelY;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.inventoryLabelY = imageHeight - 94;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void tick() {
        containerTick();
    }

    protected void containerTick() {
    }

    /** Widgets, then the items of active slots, then the labels in panel-relative coordinates. */
    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        super.extractContents(graphics, mouseX, mouseY, a);
        for (Slot slot : menu.slots) {
            if (slot.isActive() && slot.hasItem()) {
                graphics.item(slot.getItem(), leftPos + slot.x, topPos + slot.y);
            }
        }
        graphics.translate(leftPos, topPos);
        extractLabels(graphics, mouseX, mouseY);
        graphics.translate(-leftPos, -topPos);
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(font, title, titleLabelX, titleLabelY, LABEL_COLOR, false);
        graphics.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, LABEL_COLOR, false);
    }

    /** Widgets first, then a click on an active slot goes to the server as a pickup. */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (super.mouseClicked(event, doubleClick)) {
            return true;
        }
        for (Slot slot : menu.slots) {
            double x = event.x() - leftPos - slot.x;
            double y = event.y() - topPos - slot.y;
            if (slot.isActive() && x >= 0 && x < 16 && y >= 0 && y < 16) {
                // Every slot click is a plain pickup here; the game also makes quick moves, swaps,
                // throws and drags, depending on the keys held and the button.
                minecraft.gameMode.handleSlotClick(menu.containerId, slot.index, event.button(), ContainerInput.PICKUP);
                return true;
            }
        }
        return false;
    }

    /** Closing the screen closes the menu on the server. */
    @Override
    public void onClose() {
        // Unlike the game, which also clears the client's screen on close, this leaves
        // minecraft.screen set.
        minecraft.gameMode.handleContainerClose();
    }
}
