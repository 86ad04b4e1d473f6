// Stand-in for the game's MenuType: names a kind of menu in the menu registry.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
