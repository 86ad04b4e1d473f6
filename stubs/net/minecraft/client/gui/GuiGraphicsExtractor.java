// Stand-in for the game's GuiGraphicsExtractor: paints ARGB colours onto an image that can be written as
// a PNG, and keeps the strings it drew, in order.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public final List<String> strings = new ArrayList<>();
    private final BufferedImage image;
    private final Graphics2D graphics;
    private int offsetX;
    private int offsetY;

    public GuiGraphicsExtractor(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(Font.AWT);
    }

    /** Moves what is painted next, as the screen does for its panel-relative labels. */
    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1 + offsetX, y1 + offsetY, x2 - x1, y2 - y1);
    }

    /** A text's own colour replaces the one given. */
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        ChatFormatting style = text.getStyle();
        text(text.getString(), x, y, style != null ? style.color : color);
    }

    /** Text with no alpha is not drawn. */
    public void text(String text, int x, int y, int color) {
        if (color >>> 24 == 0) {
            return;
        }
        strings.add(text);
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x + offsetX, y + offsetY + 8);
    }

    /** A square coloured from the item's name, with the count when above one. */
    public void item(ItemStack stack, int x, int y) {
        fill(x, y, x + 16, y + 16, 0xFF000000 | stack.getHoverName().getString().hashCode());
        if (stack.getCount() > 1) {
            text(Integer.toString(stack.getCount()), x + 6, y + 8, 0xFFFFFFFF);
        }
    }

    public void nextStratum() {
        // Everything is painted in order, so what follows already covers what came before.
    }

    public void writePng(Path path) throws IOException {
        ImageIO.write(image, "png", path.toFile());
    }
}
