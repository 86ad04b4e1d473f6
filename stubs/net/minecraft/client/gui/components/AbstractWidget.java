// Stand-in for the game's AbstractWidget: a box on the screen with a message, clicked while active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private Component message;
    private boolean focused;
    public boolean active = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    /** True when the widget took the click. */
    public boolean mouseClicked(MouseButtonEvent event) {
        // Any mouse button clicks a widget here, and visibility is never checked; the game by
        // default takes only the left button, and only on a visible widget.
        if (!active || event.x() < x || event.x() >= x + width || event.y() < y || event.y() >= y + height) {
            return false;
        }
        onClick();
        return true;
    }

    protected void onClick() {
    }

    public boolean keyPressed(KeyEvent event) {
        return false;
    }

    public boolean charTyped(char character) {
        return false;
    }

    public abstract void render(GuiGraphicsExtractor graphics, Font font);
}
