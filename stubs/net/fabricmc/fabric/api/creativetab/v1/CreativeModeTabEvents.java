// Stand-in for Fabric API's creative tab events: one event a tab, whose listeners add items to it.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class CreativeModeTabEvents {
    private static final Map<ResourceKey<CreativeModeTab>, Event<Consumer<Consumer<Item>>>> EVENTS = new HashMap<>();

    private CreativeModeTabEvents() {
    }

    /** Each listener gets the tab's output and accepts items into it. */
    public static Event<Consumer<Consumer<Item>>> modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {
        return EVENTS.computeIfAbsent(tab, key -> new Event<>(listeners -> output -> listeners.forEach(l -> l.accept(output))));
    }
}
