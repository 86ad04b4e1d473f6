// Stand-in for the game's Items: the few vanilla items the example and the tests use.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;

/**
 * Registers only six items, each under its vanilla name in the item registry when the class loads,
 * unlike the game's Items, which holds every vanilla item.
 */
public final class Items {
    public static final Item COBBLESTONE = register("cobblestone", new Item.Properties(), p -> new BlockItem(Blocks.COBBLESTONE, p));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().stacksTo(1).component(DataComponents.WEAPON), Item::new);
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item.Properties().stacksTo(1).component(DataComponents.TOOL), Item::new);
    public static final Item BREAD = register("bread", new Item.Properties().component(DataComponents.FOOD), Item::new);
    public static final Item POTION = register("potion", new Item.Properties().stacksTo(1).component(DataComponents.POTION_CONTENTS), Item::new);
    public static final Item STICK = register("stick", new Item.Properties(), Item::new);

    private Items() {
    }

    /** Loading the class registers the items. */
    public static void bootstrap() {
    }

    private static Item register(String name, Item.Properties properties, Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }
}
