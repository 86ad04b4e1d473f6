/*
 * Carries the level access and player data captured when the chest is clicked and passes them into
 * each server-side menu it creates. The title is a fixed translatable component. The opening data
 * is Unit, so the client receives no extra payload and builds its menu from the inventory alone.
 */
package com.beldelor.upgradeableenderchest.menu;

import com.beldelor.upgradeableenderchest.storage.PlayerEnderChestData;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;

/**
 * Supplies the server side of the upgradeable ender chest screen. The
 * screen opening data carries no payload.
 */
public class EnderChestMenuProvider implements ExtendedMenuProvider<Unit> {
    private static final Component TITLE = Component.translatable("container.upgradeableenderchest.ender_chest");

    /**
     * Position and level of the clicked chest, handed unchanged to the menu.
     */
    private final ContainerLevelAccess access;
    private final PlayerEnderChestData data;

    public EnderChestMenuProvider(ContainerLevelAccess access, PlayerEnderChestData data) {
        this.access = access;
        this.data = data;
    }

    @Override
    public Component getDisplayName() {
        return TITLE;
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // Each call builds a new menu that shares this provider's access and data objects.
        return new UpgradeableEnderChestMenu(containerId, inventory, access, data);
    }

    @Override
    public Unit getScreenOpeningData(ServerPlayer player) {
        // Unit.INSTANCE is written by the Unit.STREAM_CODEC given to the menu type in ModMenus.
        return Unit.INSTANCE;
    }
}
