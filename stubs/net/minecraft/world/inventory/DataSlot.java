// Stand-in for the game's DataSlot: one int of a menu, kept in step with the client copy.
package net.minecraft.world.inventory;

public final class DataSlot {
    private final int[] data;
    private final int index;

    private DataSlot(int[] data, int index) {
        this.data = data;
        this.index = index;
    }

    public static DataSlot shared(int[] data, int index) {
        return new DataSlot(data, index);
    }

    public int get() {
        return data[index];
    }

    public void set(int value) {
        data[index] = value;
    }
}
