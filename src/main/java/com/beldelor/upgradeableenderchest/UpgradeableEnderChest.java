/*
 * Mod startup entry point: onInitialize calls the item, menu, storage-manager and event register
 * methods in that fixed order, then logs one line. MOD_ID doubles as the logger name, and id()
 * builds identifiers under that namespace.
 */
package com.beldelor.upgradeableenderchest;

import com.beldelor.upgradeableenderchest.event.ModEvents;
import com.beldelor.upgradeableenderchest.item.ModItems;
import com.beldelor.upgradeableenderchest.menu.ModMenus;
import com.beldelor.upgradeableenderchest.storage.EnderChestStorageManager;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpgradeableEnderChest implements ModInitializer {
    public static final String MOD_ID = "upgradeableenderchest";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds an identifier in this mod's namespace, so id("foo") is equivalent to
     * Identifier.fromNamespaceAndPath("upgradeableenderchest", "foo").
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        ModItems.register();
        ModMenus.register();
        EnderChestStorageManager.register();
        ModEvents.register();

        LOGGER.info("Upgradeable Ender Chest initialized");
    }
}
