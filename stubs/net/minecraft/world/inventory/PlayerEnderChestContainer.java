// Stand-in for the game's PlayerEnderChestContainer: 27 stacks; opening and closing count on the active chest.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;

/**
 * Unlike the game's class, this stub has no isActiveChest check and no saving or loading of its
 * stacks.
 */
public class PlayerEnderChestContainer extends SimpleContainer {
    private EnderChestBlockEntity activeChest;

    public PlayerEnderChestContainer() {
        super(27);
    }

    public void setActiveChest(EnderChestBlockEntity chest) {
        this.activeChest = chest;
    }

    @Override
    public void startOpen(Player player) {
        if (activeChest != null) {
            activeChest.startOpen(player);
        }
    }

    @Override
    public void stopOpen(Player player) {
        if (activeChest != null) {
            activeChest.stopOpen(player);
        }
        activeChest = null;
    }
}
