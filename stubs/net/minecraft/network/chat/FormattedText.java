// Stand-in for the game's FormattedText: text that resolves to a string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
