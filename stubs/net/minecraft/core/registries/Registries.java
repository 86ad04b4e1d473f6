// Stand-in for the game's registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class Registries {
    public static final ResourceKey<Registry<Item>> ITEM = root("item");
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = root("creative_mode_tab");

    private Registries() {
    }

    private static <T> ResourceKey<Registry<T>> root(String name) {
        return new ResourceKey<>(Identifier.withDefaultNamespace("root"), Identifier.withDefaultNamespace(name));
    }
}
