package com.beldelor.upgradeableenderchest;

import com.beldelor.upgradeableenderchest.example.Example;
import com.beldelor.upgradeableenderchest.menu.UpgradeableEnderChestMenu;

import java.nio.file.Path;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** The game set up as the example sets it up, with the chest open, and the client's actions on it. */
public final class TestGame {
    /** The menu slot of the first hotbar stack, where given items land first. */
    public static final int HOTBAR = UpgradeableEnderChestMenu.PLAYER_SLOT_START + 27;

    private TestGame() {
    }

    /** Opens the chest and ticks, then installs each upgrade through the socket. */
    public static Example open(Path world, Item... upgrades) {
        Example game = new Example(world);
        game.useChest();
        game.tick();
        for (Item upgrade : upgrades) {
            game.menu().getUpgradeContainer().setItem(0, new ItemStack(upgrade, 1));
            game.tick();
        }
        return game;
    }

    public static void pickup(Example game, int slot) {
        game.client.gameMode.handleSlotClick(game.menu().containerId, slot, 0, ContainerInput.PICKUP);
    }

    public static AbstractWidget widget(Example game, String label) {
        return game.client.screen.renderables.stream()
                .filter(widget -> widget.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    public static EditBox searchBox(Example game) {
        return (EditBox) game.client.screen.renderables.stream().filter(EditBox.class::isInstance).findFirst().orElseThrow();
    }

    /** Clicks the screen at that place; a tick follows. Returns whether the screen took the click. */
    public static boolean click(Example game, double x, double y) {
        boolean taken = game.client.screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
        game.tick();
        return taken;
    }

    /** Clicks the widget that shows that label. */
    public static void click(Example game, String label) {
        AbstractWidget widget = widget(game, label);
        click(game, widget.x + 1, widget.y + 1);
    }

    /** Clicks the search box and types the text; a tick follows. */
    public static void type(Example game, String text) {
        EditBox box = searchBox(game);
        click(game, box.x + 1, box.y + 1);
        text.chars().forEach(c -> game.client.screen.charTyped((char) c));
        game.tick();
    }
}
