// Stand-in for the game's ContainerLevelAccess: the level and place of the block a menu belongs to.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public record ContainerLevelAccess(Level level, BlockPos pos) {
    public static ContainerLevelAccess create(Level level, BlockPos pos) {
        return new ContainerLevelAccess(level, pos);
    }
}
