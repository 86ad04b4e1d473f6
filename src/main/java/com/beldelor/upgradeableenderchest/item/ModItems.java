/*
 * Creates four plain upgrade items through static field initializers, so they are registered the
 * first time this class is loaded. register() then lists them in the vanilla ingredients creative
 * tab in declaration order. Each item is registered under the mod's namespace with the name passed
 * in, for example "search_upgrade".
 */
package com.beldelor.upgradeableenderchest.item;

import com.beldelor.upgradeableenderchest.UpgradeableEnderChest;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class ModItems {
    private static final ResourceKey<CreativeModeTab> INGREDIENTS_TAB =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("ingredients"));

    public static final Item SEARCH_UPGRADE = register("search_upgrade");
    public static final Item AUTO_FILTER_UPGRADE = register("auto_filter_upgrade");
    public static final Item STORAGE_TAB_UPGRADE_I = register("storage_tab_upgrade_i");
    public static final Item STORAGE_TAB_UPGRADE_II = register("storage_tab_upgrade_ii");

    private ModItems() {
    }

    /**
     * Builds the registry key first and sets it on the item properties before the Item is
     * constructed. The same key is then used to register it.
     */
    private static Item register(String name) {
        Identifier id = UpgradeableEnderChest.id(name);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        Item item = new Item(new Item.Properties().setId(key));
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }

    public static void register() {
        // The listener appends the four items to the ingredients tab's output each time that tab's
        // contents are built.
        CreativeModeTabEvents.modifyOutputEvent(INGREDIENTS_TAB).register(output -> {
            output.accept(SEARCH_UPGRADE);
            output.accept(AUTO_FILTER_UPGRADE);
            output.accept(STORAGE_TAB_UPGRADE_I);
            output.accept(STORAGE_TAB_UPGRADE_II);
        });
    }
}
