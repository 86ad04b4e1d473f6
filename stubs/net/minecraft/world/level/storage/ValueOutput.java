// Stand-in for the game's ValueOutput: where saved values are written.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    <T> TypedOutputList<T> list(String key, Codec<T> codec);

    interface TypedOutputList<T> {
        void add(T value);
    }
}
