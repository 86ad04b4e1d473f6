// Stand-in for the game's Unit: the one value of a payload that carries nothing.
package net.minecraft.util;

import net.minecraft.network.codec.StreamCodec;

public enum Unit {
    INSTANCE;

    public static final StreamCodec<Unit> STREAM_CODEC = new StreamCodec<>() {
    };
}
