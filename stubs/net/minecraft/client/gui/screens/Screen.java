// Stand-in for the game's Screen: widgets, clicks, keys, typing and ticks for a client window.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    protected int width;
    protected int height;
    public final List<AbstractWidget> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Sets the screen up in a window of that size; widgets are built again each time. */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    public void tick() {
    }

    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        extractBackground(graphics, mouseX, mouseY, a);
        extractContents(graphics, mouseX, mouseY, a);
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        graphics.fill(0, 0, width, height, 0xFF202020);
    }

    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        for (AbstractWidget widget : renderables) {
            widget.render(graphics, font);
        }
    }

    /** The widget that takes the click gets the focus; a click beside them all clears it. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        AbstractWidget clicked = null;
        for (AbstractWidget widget : renderables) {
            if (clicked == null && widget.mouseClicked(event)) {
                clicked = widget;
            }
        }
        for (AbstractWidget widget : renderables) {
            widget.setFocused(widget == clicked);
        }
        return clicked != null;
    }

    /** Escape closes the screen. */
    public boolean keyPressed(KeyEvent event) {
        if (event.isEscape()) {
            onClose();
            return true;
        }
        return false;
    }

    /** A typed character goes to the focused widget. */
    public boolean charTyped(char character) {
        for (AbstractWidget widget : renderables) {
            if (widget.isFocused()) {
                return widget.charTyped(character);
            }
        }
        return false;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }
}
