/*
 * Replaces the vanilla response when a player uses an ender chest block without an item in hand,
 * so the mod's own menu opens instead. The handler registered in register() steps aside for other
 * blocks and accepts the click whenever the chest cannot open. On the server it ties the player's
 * ender chest inventory to the clicked block entity and loads that player's stored data. It then
 * opens the menu through a provider, awards the open stat and angers nearby piglins. On the client
 * it only reports success.
 */
package com.beldelor.upgradeableenderchest.event;

import com.beldelor.upgradeableenderchest.menu.EnderChestMenuProvider;
import com.beldelor.upgradeableenderchest.storage.EnderChestStorageManager;
import com.beldelor.upgradeableenderchest.storage.PlayerEnderChestData;

import net.fabricmc.fabric.api.event.player.BlockEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Replaces the vanilla ender chest interaction and opens the upgradeable
 * chest screen through {@link ServerPlayer#openMenu}.
 */
public final class ModEvents {
    private ModEvents() {
    }

    public static void register() {
        BlockEvents.USE_WITHOUT_ITEM.register((state, level, pos, player, hitResult) -> {
            if (!state.is(Blocks.ENDER_CHEST)) {
                return null; // not handled: continue normal interaction chain
            }
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (!(blockEntity instanceof EnderChestBlockEntity chest)) {
                // Without an ender chest block entity at this position, the click is still
                // consumed with SUCCESS, but no menu opens.
                return InteractionResult.SUCCESS;
            }
            // Mirror EnderChestBlock.useWithoutItem: opening is blocked only by a
            // solid block directly above.
            BlockPos above = pos.above();
            if (level.getBlockState(above).isRedstoneConductor(level, above)) {
                return InteractionResult.SUCCESS;
            }
            // Only the server side opens the menu. On the client both checks fail, and the handler
            // falls through to SUCCESS with no side effects.
            if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
                PlayerEnderChestContainer container = serverPlayer.getEnderChestInventory();
                // Links the player's ender chest container to this block entity before the menu is
                // built from it.
                container.setActiveChest(chest);
                PlayerEnderChestData data = EnderChestStorageManager.get(serverPlayer);
                // The level access carries this level and position into the menu. The data is the
                // per-player record fetched just above.
                serverPlayer.openMenu(new EnderChestMenuProvider(
                        ContainerLevelAccess.create(level, pos), data));
                serverPlayer.awardStat(Stats.OPEN_ENDERCHEST);
                PiglinAi.angerNearbyPiglins(serverLevel, serverPlayer, true);
            }
            return InteractionResult.SUCCESS;
        });
    }
}
