// Stand-in for the game's ItemStackWithSlot: a stack saved with its slot number.
package net.minecraft.world;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemStackWithSlot(int slot, ItemStack stack) {
    /** Saved as {slot, id, count}; an entry with an unknown item reads as null and is skipped. */
    public static final Codec<ItemStackWithSlot> CODEC = new Codec<>(entry -> {
        CompoundTag tag = new CompoundTag();
        tag.put("slot", entry.slot);
        tag.put("id", BuiltInRegistries.ITEM.getKey(entry.stack.getItem()).toString());
        tag.put("count", entry.stack.getCount());
        return tag;
    }, value -> {
        if (!(value instanceof CompoundTag tag && tag.get("slot") instanceof Integer slot
                && tag.get("id") instanceof String id && tag.get("count") instanceof Integer count)) {
            return null;
        }
        Identifier itemId = Identifier.tryParse(id);
        Item item = itemId == null ? null : BuiltInRegistries.ITEM.getValue(itemId);
        return item == null ? null : new ItemStackWithSlot(slot, new ItemStack(item, count));
    });

    public boolean isValidInContainer(int size) {
        return slot >= 0 && slot < size;
    }
}
