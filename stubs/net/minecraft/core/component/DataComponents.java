// Stand-in for the game's item data components; here only which of them an item has.
package net.minecraft.core.component;

public enum DataComponents {
    POTION_CONTENTS,
    FOOD,
    CONSUMABLE,
    WEAPON,
    BLOCKS_ATTACKS,
    EQUIPPABLE,
    TOOL
}
