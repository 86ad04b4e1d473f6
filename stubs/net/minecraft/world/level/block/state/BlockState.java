// Stand-in for the game's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block, boolean solid) {
    public boolean is(Block other) {
        return block == other;
    }

    /** Solid blocks conduct redstone. */
    public boolean isRedstoneConductor(Level level, BlockPos pos) {
        return solid;
    }
}
