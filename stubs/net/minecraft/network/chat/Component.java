// Stand-in for the game's Component: a translation key with arguments and an optional colour.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class Component {
    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component empty() {
        return new Component("", new Object[0]);
    }

    public Component copy() {
        Component copy = new Component(key, args);
        copy.style = style;
        return copy;
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    /** Null when the text has no colour of its own. */
    public ChatFormatting getStyle() {
        return style;
    }

    /** The language's text for the key (the key itself when it has none), %s filled from the arguments. */
    public String getString() {
        String text = Language.get(key);
        Object[] resolved = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        try {
            return String.format(Locale.ROOT, text, resolved);
        } catch (IllegalFormatException e) {
            return text;
        }
    }
}
