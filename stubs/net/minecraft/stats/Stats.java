// Stand-in for the game's Stats.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;

public final class Stats {
    public static final Identifier OPEN_ENDERCHEST = Identifier.withDefaultNamespace("open_enderchest");

    private Stats() {
    }
}
