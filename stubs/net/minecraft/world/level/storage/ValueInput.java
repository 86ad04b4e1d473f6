// Stand-in for the game's ValueInput: where saved values are read, with defaults for missing ones.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.List;

public interface ValueInput {
    int getIntOr(String key, int defaultValue);

    boolean getBooleanOr(String key, boolean defaultValue);

    /** Entries the codec cannot read are skipped. */
    <T> List<T> listOrEmpty(String key, Codec<T> codec);
}
