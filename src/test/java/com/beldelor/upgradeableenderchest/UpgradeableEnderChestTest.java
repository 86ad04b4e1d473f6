/*
 * Checks that loading the mod through the entrypoints in fabric.mod.json registers the four
 * upgrade items under the mod's ids, the menu type, and a screen that opens when the chest is
 * used. It also checks that the upgrades join the ingredients creative tab in a fixed order with
 * English names. The first test builds a full Example game on a temporary world. The second only
 * calls Example.loadMod, which runs the entrypoints at most once a process, so the two tests can
 * run in either order.
 */
package com.beldelor.upgradeableenderchest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.beldelor.upgradeableenderchest.client.screen.UpgradeableEnderChestScreen;
import com.beldelor.upgradeableenderchest.example.Example;
import com.beldelor.upgradeableenderchest.item.ModItems;
import com.beldelor.upgradeableenderchest.menu.ModMenus;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpgradeableEnderChestTest {
    /**
     * This is the expected order of the upgrades. Both tests compare whole lists, so both the
     * registration order and the tab order must match it.
     */
    private static final List<Item> UPGRADES = List.of(ModItems.SEARCH_UPGRADE, ModItems.AUTO_FILTER_UPGRADE,
            ModItems.STORAGE_TAB_UPGRADE_I, ModItems.STORAGE_TAB_UPGRADE_II);

    @Test
    void theModLoadedThroughFabricModJsonRegistersItsItemsMenuAndScreen(@TempDir Path world) {
        Example game = new Example(world);
        // Each id path is looked up in the item registry under the mod's namespace. A path
        // registered to a different item, or in another order, fails the comparison.
        assertEquals(UPGRADES, List.of("search_upgrade", "auto_filter_upgrade", "storage_tab_upgrade_i",
                "storage_tab_upgrade_ii").stream().map(path -> BuiltInRegistries.ITEM.getValue(UpgradeableEnderChest.id(path))).toList());
        assertEquals(UpgradeableEnderChest.id("upgradeable_ender_chest"), BuiltInRegistries.MENU.getKey(ModMenus.UPGRADEABLE_ENDER_CHEST));
        game.useChest();
        assertInstanceOf(UpgradeableEnderChestScreen.class, game.client.screen);
    }

    @Test
    void theUpgradesHaveEnglishNamesAndStandInTheIngredientsTab() {
        Example.loadMod();
        List<Item> ingredients = new ArrayList<>();
        // Fires the ingredients tab's output event with a collecting consumer, so the list gets
        // each item the registered listeners add, in the order they add it.
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                Identifier.withDefaultNamespace("ingredients"))).invoker().accept(ingredients::add);
        assertEquals(UPGRADES, ingredients);
        // Hover names of single stacks, which are the labels a player sees.
        assertEquals(List.of("Search Upgrade", "Auto-Filter Upgrade", "Storage Tab Upgrade I", "Storage Tab Upgrade II"),
                UPGRADES.stream().map(item -> new ItemStack(item, 1).getHoverName().getString()).toList());
    }
}
