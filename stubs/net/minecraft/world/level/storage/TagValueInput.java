// Stand-in for the game's TagValueInput: reads values from a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public class TagValueInput implements ValueInput {
    private final CompoundTag tag;

    private TagValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    /**
     * This stub ignores the reporter and registries, unlike the game, which reports read problems
     * and decodes with the registries.
     */
    public static ValueInput create(ProblemReporter reporter, Object registries, CompoundTag tag) {
        return new TagValueInput(tag);
    }

    @Override
    public int getIntOr(String key, int defaultValue) {
        return tag.get(key) instanceof Integer value ? value : defaultValue;
    }

    @Override
    public boolean getBooleanOr(String key, boolean defaultValue) {
        return tag.get(key) instanceof Boolean value ? value : defaultValue;
    }

    @Override
    public <T> List<T> listOrEmpty(String key, Codec<T> codec) {
        return tag.get(key) instanceof List<?> list
                ? list.stream().map(codec.decode()).filter(Objects::nonNull).toList()
                : List.of();
    }
}
