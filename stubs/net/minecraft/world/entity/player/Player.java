// Stand-in for the game's Player: an inventory, an ender chest inventory and the open menu.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;

public class Player {
    private final UUID uuid;
    private final Inventory inventory = new Inventory(this);
    private final PlayerEnderChestContainer enderChestInventory = new PlayerEnderChestContainer();
    /**
     * Null with no menu open; the game uses the inventory menu instead.
     */
    public AbstractContainerMenu containerMenu;

    public Player(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public PlayerEnderChestContainer getEnderChestInventory() {
        return enderChestInventory;
    }
}
