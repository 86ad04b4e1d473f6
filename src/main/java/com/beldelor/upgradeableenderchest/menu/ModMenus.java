/*
 * Registers the menu type in a static initializer when the class first loads. The client-side
 * factory ignores the Unit payload and uses the two-argument constructor, which receives no player
 * data or level access. register() has an empty body, but calling it loads the class and so runs
 * the registration.
 */
package com.beldelor.upgradeableenderchest.menu;

import com.beldelor.upgradeableenderchest.UpgradeableEnderChest;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.Unit;
import net.minecraft.world.inventory.MenuType;

public final class ModMenus {
    public static final MenuType<UpgradeableEnderChestMenu> UPGRADEABLE_ENDER_CHEST = Registry.register(
            BuiltInRegistries.MENU,
            UpgradeableEnderChest.id("upgradeable_ender_chest"),
            new ExtendedMenuType<>(
                    (syncId, inventory, data) -> new UpgradeableEnderChestMenu(syncId, inventory),
                    Unit.STREAM_CODEC
            )
    );

    private ModMenus() {
    }

    public static void register() {
    }
}
