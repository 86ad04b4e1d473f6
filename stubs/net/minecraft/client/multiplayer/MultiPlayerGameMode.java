// Stand-in for the game's MultiPlayerGameMode: hands the client's menu actions to the server player's menu.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;

public class MultiPlayerGameMode {
    private final ServerPlayer server;

    public MultiPlayerGameMode(ServerPlayer server) {
        this.server = server;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        // The server player's menu is changed directly, with no packet and no stillValid or
        // spectator check as on a game server.
        AbstractContainerMenu menu = server.containerMenu;
        if (menu != null && menu.containerId == containerId) {
            menu.clickMenuButton(server, buttonId);
            menu.broadcastChanges();
        }
    }

    public void handleSlotClick(int containerId, int slot, int button, ContainerInput input) {
        AbstractContainerMenu menu = server.containerMenu;
        if (menu != null && menu.containerId == containerId) {
            menu.clicked(slot, button, input, server);
            menu.broadcastChanges();
        }
    }

    public void handleContainerClose() {
        if (server.containerMenu != null) {
            server.closeContainer();
        }
    }
}
