// Stand-in for the game's ChatFormatting: the two text colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY(0xFF555555),
    YELLOW(0xFFFFFF55);

    public final int color;

    ChatFormatting(int color) {
        this.color = color;
    }
}
