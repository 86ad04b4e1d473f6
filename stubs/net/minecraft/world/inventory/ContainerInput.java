// Stand-in for the game's ContainerInput: the kinds of slot click.
package net.minecraft.world.inventory;

public enum ContainerInput {
    PICKUP,
    QUICK_MOVE
}
