// Stand-in for the game's client: its player, font, game mode and the open screen, attached to a server player.
package net.minecraft.client;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class Minecraft {
    public static final int WINDOW_WIDTH = 320;
    public static final int WINDOW_HEIGHT = 300;

    public final Player player;
    public final MultiPlayerGameMode gameMode;
    public final Font font = new Font();
    public Screen screen;

    public Minecraft(ServerPlayer serverPlayer) {
        this.player = new Player(serverPlayer.getUUID());
        this.gameMode = new MultiPlayerGameMode(serverPlayer);
        serverPlayer.client = this;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, WINDOW_WIDTH, WINDOW_HEIGHT);
        }
    }

    /** Builds the client menu from its type's factory and opens the screen bound to that type. */
    @SuppressWarnings("unchecked")
    public AbstractContainerMenu openMenu(MenuType<?> type, int containerId, Object data, Component title) {
        AbstractContainerMenu menu = ((ExtendedMenuType<AbstractContainerMenu, Object>) type)
                .create(containerId, player.getInventory(), data);
        setScreen(MenuScreens.create(type, menu, player.getInventory(), title));
        return menu;
    }
}
