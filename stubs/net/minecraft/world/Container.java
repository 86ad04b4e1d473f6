// Stand-in for the game's Container: numbered stacks.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Requires fewer methods than the game's Container, which also declares removeItem.
 */
public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    void setChanged();

    default void startOpen(Player player) {
    }

    default void stopOpen(Player player) {
    }
}
