// Stand-in for the game's MenuScreens: which screen each menu type opens.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?>> SCREENS = new HashMap<>();

    private MenuScreens() {
    }

    public static <M extends AbstractContainerMenu> void register(MenuType<M> type, ScreenConstructor<M> constructor) {
        // A second registration silently replaces the first here; the game throws instead.
        SCREENS.put(type, constructor);
    }

    @SuppressWarnings("unchecked")
    public static Screen create(MenuType<?> type, AbstractContainerMenu menu, Inventory inventory, Component title) {
        // An unregistered type throws a NullPointerException here, where the game logs a warning
        // instead.
        return ((ScreenConstructor<AbstractContainerMenu>) SCREENS.get(type)).create(menu, inventory, title);
    }

    public interface ScreenConstructor<M extends AbstractContainerMenu> {
        Screen create(M menu, Inventory inventory, Component title);
    }
}
