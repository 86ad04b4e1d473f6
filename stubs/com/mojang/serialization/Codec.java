// Stand-in for DataFixerUpper's Codec: turns a value into the stand-in tag values and back.
package com.mojang.serialization;

import java.util.function.Function;

/** decode gives null for a value it cannot read. */
public record Codec<T>(Function<T, Object> encode, Function<Object, T> decode) {
    public static final Codec<String> STRING = new Codec<>(value -> value, value -> value instanceof String text ? text : null);
}
