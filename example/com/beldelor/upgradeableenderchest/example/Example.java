package com.beldelor.upgradeableenderchest.example;

import com.beldelor.upgradeableenderchest.menu.UpgradeableEnderChestMenu;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.BlockEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Plays the game's part around the mod on the stand-in game: loads the mod through fabric.mod.json,
 * starts a server on a world folder, and puts an ender chest and a player with a client in a level.
 * Run with a world folder and the items to give, as id[:count]: the player opens the chest,
 * shift-clicks every stack, and the screen is written to screen.png in the world folder.
 */
public final class Example {
    public static final BlockPos CHEST = new BlockPos(0, 64, 0);
    public static final UUID PLAYER_ID = UUID.fromString("6b1f0e3c-2d4a-4f8e-9c7b-5a3d2e1f0a9b");
    private static boolean loaded;

    public final MinecraftServer server;
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(PLAYER_ID);
    public final Minecraft client = new Minecraft(player);

    public Example(Path world) {
        loadMod();
        server = new MinecraftServer(world);
        server.start();
        level.setBlock(CHEST, Blocks.ENDER_CHEST);
        level.setBlockEntity(CHEST, new EnderChestBlockEntity());
    }

    /** Runs the main entrypoints that fabric.mod.json names, then the client ones; once a process. */
    public static synchronized void loadMod() {
        if (loaded) {
            return;
        }
        loaded = true;
        try (Reader reader = new InputStreamReader(
                Example.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            for (String side : List.of("main", "client")) {
                for (JsonElement name : entrypoints.getAsJsonArray(side)) {
                    Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                    if (entrypoint instanceof ModInitializer main) {
                        main.onInitialize();
                    } else {
                        ((ClientModInitializer) entrypoint).onInitializeClient();
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
    }

    /** The player uses the chest with an empty hand. */
    public InteractionResult useChest() {
        return BlockEvents.USE_WITHOUT_ITEM.invoker()
                .useWithoutItem(level.getBlockState(CHEST), level, CHEST, player, new BlockHitResult());
    }

    /** One game tick: the server player's, then the open screen's. */
    public void tick() {
        player.tick();
        if (client.screen != null) {
            client.screen.tick();
        }
    }

    /** The server menu that the player has open. */
    public UpgradeableEnderChestMenu menu() {
        return (UpgradeableEnderChestMenu) player.containerMenu;
    }

    /** The client shift-clicks a slot of the open menu; a tick follows. */
    public void shiftClick(int slot) {
        client.gameMode.handleSlotClick(player.containerMenu.containerId, slot, 0, ContainerInput.QUICK_MOVE);
        tick();
    }

    /** Paints the open screen, the mouse in the window's corner. */
    public GuiGraphicsExtractor render() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.WINDOW_WIDTH, Minecraft.WINDOW_HEIGHT);
        client.screen.render(graphics, 0, 0, 0);
        return graphics;
    }

    /** Gives the player the item named "id[:count]". */
    public void give(String spec) {
        boolean counted = spec.matches(".*:\\d+");
        String id = counted ? spec.substring(0, spec.lastIndexOf(':')) : spec;
        Identifier itemId = Identifier.tryParse(id);
        Item item = itemId == null ? null : BuiltInRegistries.ITEM.getValue(itemId);
        if (item == null) {
            throw new IllegalArgumentException("Unknown item " + id);
        }
        player.getInventory().add(new ItemStack(item, counted ? Integer.parseInt(spec.substring(id.length() + 1)) : 1));
    }

    /** The stacks of one tab of the menu, as "count name". */
    public static List<String> stacks(UpgradeableEnderChestMenu menu, int tab) {
        List<String> stacks = new ArrayList<>();
        for (int local = 0; local < UpgradeableEnderChestMenu.TAB_SIZE; local++) {
            ItemStack stack = menu.slots.get(tab * UpgradeableEnderChestMenu.TAB_SIZE + local).getItem();
            if (!stack.isEmpty()) {
                stacks.add(stack.getCount() + " " + stack.getHoverName().getString());
            }
        }
        return stacks;
    }

    public static void main(String[] args) throws IOException {
        Path world = Path.of(args[0]);
        Files.createDirectories(world);
        Example game = new Example(world);
        for (int i = 1; i < args.length; i++) {
            game.give(args[i]);
        }
        game.useChest();
        UpgradeableEnderChestMenu menu = game.menu();
        for (int slot = UpgradeableEnderChestMenu.PLAYER_SLOT_START; slot < menu.slots.size(); slot++) {
            if (menu.slots.get(slot).hasItem()) {
                game.shiftClick(slot);
                // The newest unlocked tab takes what follows, so the extra tabs get something to save.
                int newest = menu.isTabUnlocked(2) ? 2 : menu.isTabUnlocked(1) ? 1 : 0;
                game.client.gameMode.handleInventoryButtonClick(
                        menu.containerId, UpgradeableEnderChestMenu.BUTTON_TAB_BASE + newest);
            }
        }
        game.tick();

        game.render().writePng(world.resolve("screen.png"));

        String[] tabNames = { "Main", "Tab I", "Tab II" };
        for (int tab = 0; tab < UpgradeableEnderChestMenu.TAB_COUNT; tab++) {
            System.out.println(tabNames[tab] + (menu.isTabUnlocked(tab) ? ": " + stacks(menu, tab) : ": locked")
                    + (menu.getCurrentTab() == tab ? " (current)" : ""));
        }
        System.out.println("Upgrades: search=" + menu.hasSearch() + ", auto-filter=" + menu.hasAutoFilter()
                + ", tab I=" + menu.isTabUnlocked(1) + ", tab II=" + menu.isTabUnlocked(2)
                + "; left in the socket: " + menu.getUpgradeContainer().getItem(0).getCount());

        game.client.screen.onClose();
        game.server.save();
        game.server.stop();
    }
}
