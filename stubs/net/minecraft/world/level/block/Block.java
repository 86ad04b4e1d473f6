// Stand-in for the game's Block: solid or not, with one block state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    public Block(boolean solid) {
        this.defaultState = new BlockState(this, solid);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
