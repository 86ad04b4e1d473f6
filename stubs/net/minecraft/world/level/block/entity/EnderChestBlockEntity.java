// Stand-in for the game's EnderChestBlockEntity: counts the players who have it open.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.entity.player.Player;

public class EnderChestBlockEntity extends BlockEntity {
    private int openCount;

    public void startOpen(Player player) {
        openCount++;
    }

    public void stopOpen(Player player) {
        openCount--;
    }

    public int getOpenCount() {
        return openCount;
    }
}
