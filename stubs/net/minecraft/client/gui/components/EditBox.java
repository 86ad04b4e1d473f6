// Stand-in for the game's EditBox: a one-line text field that takes typing while focused and editable.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private boolean editable = true;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setMaxLength(int maxLength) {
        // A value already longer than the new maximum is kept here; the game cuts it down at once.
        this.maxLength = maxLength;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getValue() {
        return value;
    }

    /** Cut to the maximum length; the responder hears of every change. */
    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        if (responder != null) {
            responder.accept(this.value);
        }
    }

    @Override
    public boolean charTyped(char character) {
        if (!editable || !isFocused() || value.length() >= maxLength) {
            return false;
        }
        // Characters always go at the end here; the game inserts at the cursor, replaces a
        // selection and drops disallowed characters.
        setValue(value + character);
        return true;
    }

    /** Backspace deletes the last character. */
    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!editable || !isFocused() || event.key() != KeyEvent.BACKSPACE || value.isEmpty()) {
            return false;
        }
        // This always removes the last character, not the one before the cursor as in the game.
        setValue(value.substring(0, value.length() - 1));
        return true;
    }

    /** The value, or the grey hint while the box is empty. */
    @Override
    public void render(GuiGraphicsExtractor graphics, Font font) {
        graphics.fill(x, y, x + width, y + height, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        if (!value.isEmpty()) {
            graphics.text(value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
        } else if (hint != null) {
            graphics.text(font, hint, x + 4, y + (height - 8) / 2, 0xFF707070, false);
        }
    }
}
