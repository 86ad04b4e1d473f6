// Stand-in for the game's PiglinAi.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public final class PiglinAi {
    private PiglinAi() {
    }

    public static void angerNearbyPiglins(ServerLevel level, Player player, boolean onlyIfSeen) {
        // This world has no piglins to anger.
    }
}
