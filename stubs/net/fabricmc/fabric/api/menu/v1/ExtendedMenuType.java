// Stand-in for Fabric API's ExtendedMenuType: a menu type whose client menu gets opening data.
package net.fabricmc.fabric.api.menu.v1;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class ExtendedMenuType<T extends AbstractContainerMenu, D> extends MenuType<T> {
    private final ExtendedFactory<T, D> factory;

    /** Nothing crosses a network here, so the codec is not used. */
    public ExtendedMenuType(ExtendedFactory<T, D> factory, StreamCodec<D> codec) {
        this.factory = factory;
    }

    /** Builds the client menu, as the game does when the server opens one. */
    public T create(int syncId, Inventory inventory, D data) {
        return factory.create(syncId, inventory, data);
    }

    public interface ExtendedFactory<T, D> {
        T create(int syncId, Inventory inventory, D data);
    }
}
