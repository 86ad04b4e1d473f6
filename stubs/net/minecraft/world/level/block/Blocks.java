// Stand-in for the game's Blocks: air, a solid block and the ender chest.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block COBBLESTONE = new Block(true);
    public static final Block ENDER_CHEST = new Block(false);

    private Blocks() {
    }
}
