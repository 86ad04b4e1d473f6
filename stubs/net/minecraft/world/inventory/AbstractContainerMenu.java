// Stand-in for the game's AbstractContainerMenu: slots, synced ints, slot clicks and the client copy.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;
    /** The client's copy of this server menu, which the broadcasts reach; null on the client. */
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    public ItemStack getCarried() {
        return carried;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    /** The 27 main inventory slots in three rows, then the hotbar 58 pixels below the first row. */
    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, 9 + column + row * 9, left + column * 18, top + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, left + column * 18, top + 58));
        }
    }

    /** Merges into equal stacks first, then fills empty slots that take the stack; true when anything moved. */
    protected boolean moveItemStackTo(ItemStack stack, int from, int to, boolean reverse) {
        int before = stack.getCount();
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < to - from && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? to - 1 - n : from + n);
                ItemStack target = slot.getItem();
                if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(target, stack)) {
                    int moved = Math.max(0, Math.min(stack.getCount(), target.getMaxStackSize() - target.getCount()));
                    target.grow(moved);
                    stack.shrink(moved);
                    slot.setChanged();
                } else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
                    int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                    slot.set(stack.copyWithCount(moved));
                    stack.shrink(moved);
                }
            }
        }
        return stack.getCount() != before;
    }

    /** QUICK_MOVE hands the slot to quickMoveStack; PICKUP picks up, places, merges or swaps with the carried stack. */
    public void clicked(int slotIndex, int button, ContainerInput input, Player player) {
        if (slotIndex < 0 || slotIndex >= slots.size()) {
            return;
        }
        if (input == ContainerInput.QUICK_MOVE) {
            quickMoveStack(player, slotIndex);
            return;
        }
        Slot slot = slots.get(slotIndex);
        ItemStack stack = slot.getItem();
        if (carried.isEmpty()) {
            if (!stack.isEmpty() && slot.mayPickup(player)) {
                carried = stack;
                slot.set(ItemStack.EMPTY);
            }
        } else if (slot.mayPlace(carried)) {
            if (stack.isEmpty()) {
                slot.set(carried);
                carried = ItemStack.EMPTY;
            } else if (ItemStack.isSameItemSameComponents(stack, carried)) {
                int moved = Math.max(0, Math.min(carried.getCount(), stack.getMaxStackSize() - stack.getCount()));
                stack.grow(moved);
                carried.shrink(moved);
                slot.setChanged();
            } else if (slot.mayPickup(player)) {
                slot.set(carried);
                carried = stack;
            }
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int slotIndex);

    public abstract boolean stillValid(Player player);

    /** True while the block still stands at the menu's place. */
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.level().getBlockState(access.pos()).is(block);
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    public void broadcastChanges() {
        sendAllDataToRemote();
    }

    /** Sends every slot's stack and every synced int to the client copy. */
    public void sendAllDataToRemote() {
        if (remote == null) {
            return;
        }
        for (int i = 0; i < slots.size(); i++) {
            remote.slots.get(i).set(slots.get(i).getItem().copy());
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            remote.dataSlots.get(i).set(dataSlots.get(i).get());
        }
    }

    /** The carried stack goes back to the player. */
    public void removed(Player player) {
        player.getInventory().add(carried);
        carried = ItemStack.EMPTY;
    }

    /** Gives the container's stacks to the player; what does not fit would drop, and this world has no item entities. */
    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            container.setItem(i, ItemStack.EMPTY);
            player.getInventory().add(stack);
        }
    }
}
