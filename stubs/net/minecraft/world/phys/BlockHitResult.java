// Stand-in for the game's BlockHitResult; the mod does not read it.
package net.minecraft.world.phys;

public class BlockHitResult {
}
