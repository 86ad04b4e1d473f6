// Stand-in for the game's KeyEvent: a key press, with GLFW key codes.
package net.minecraft.client.input;

public record KeyEvent(int key) {
    public static final int ESCAPE = 256;
    public static final int BACKSPACE = 259;

    public boolean isEscape() {
        return key == ESCAPE;
    }
}
