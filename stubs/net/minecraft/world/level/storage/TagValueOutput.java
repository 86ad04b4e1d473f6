// Stand-in for the game's TagValueOutput: writes values into a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public class TagValueOutput implements ValueOutput {
    private final CompoundTag tag = new CompoundTag();

    /**
     * Both arguments are ignored in this stub; the game reports write problems and encodes with
     * the registries.
     */
    public static TagValueOutput createWithContext(ProblemReporter reporter, Object registries) {
        return new TagValueOutput();
    }

    @Override
    public void putInt(String key, int value) {
        tag.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        tag.put(key, value);
    }

    @Override
    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        List<Object> list = new ArrayList<>();
        tag.put(key, list);
        return value -> list.add(codec.encode().apply(value));
    }

    public CompoundTag buildResult() {
        return tag;
    }
}
