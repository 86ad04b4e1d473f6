// Stand-in for the game's StreamCodec. Nothing crosses a network here, so it only names the type.
package net.minecraft.network.codec;

public interface StreamCodec<V> {
}
