// Stand-in for Fabric API's block interaction event.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class BlockEvents {
    /** A block used with an empty hand. The first non-null result wins; null means not handled. */
    public static final Event<UseWithoutItem> USE_WITHOUT_ITEM = new Event<>(listeners -> (state, level, pos, player, hit) -> {
        for (UseWithoutItem listener : listeners) {
            InteractionResult result = listener.useWithoutItem(state, level, pos, player, hit);
            if (result != null) {
                return result;
            }
        }
        return null;
    });

    private BlockEvents() {
    }

    public interface UseWithoutItem {
        InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult);
    }
}
