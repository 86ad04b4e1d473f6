// Stand-in for the game's Item: its id, max stack size and data components.
package net.minecraft.world.item;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;

public class Item {
    final String descriptionId;
    final int maxStackSize;
    /**
     * Marker components without values, unlike the game's typed component map.
     */
    final Set<DataComponents> components;

    public Item(Properties properties) {
        this.descriptionId = "item." + properties.id.location().namespace() + "." + properties.id.location().path();
        this.maxStackSize = properties.maxStackSize;
        this.components = properties.components;
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;
        private final Set<DataComponents> components = EnumSet.noneOf(DataComponents.class);

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties component(DataComponents component) {
            components.add(component);
            return this;
        }
    }
}
