/*
 * Client entry point that, once the client starts, gives the menu type from ModMenus a factory
 * that builds UpgradeableEnderChestScreen from the menu, the player inventory and the title.
 */
package com.beldelor.upgradeableenderchest.client;

import com.beldelor.upgradeableenderchest.client.screen.UpgradeableEnderChestScreen;
import com.beldelor.upgradeableenderchest.menu.ModMenus;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.gui.screens.MenuScreens;

/** Client-only entrypoint: binds the menu type to its screen. */
public class UpgradeableEnderChestClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        MenuScreens.register(ModMenus.UPGRADEABLE_ENDER_CHEST, UpgradeableEnderChestScreen::new);
    }
}
