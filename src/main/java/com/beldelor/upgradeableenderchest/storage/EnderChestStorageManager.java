package com.beldelor.upgradeableenderchest.storage;

import com.beldelor.upgradeableenderchest.UpgradeableEnderChest;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;

/**
 * Holds the per-player upgradeableenderchest state and persists it across server sessions.
 * On the server the data are stored in a central map (keyed by player UUID) and written to
 * {@code upgradeableenderchest.dat} in the world folder whenever the server saves.
 */
public final class EnderChestStorageManager {

    private static final String FILE_NAME = "upgradeableenderchest.dat";
    /**
     * Shared across server sessions. It is cleared on start and on stop so that one world's
     * players never carry over into the next world.
     */
    private static final Map<UUID, PlayerEnderChestData> DATA = new HashMap<>();
    private static boolean dirty = false;

    private EnderChestStorageManager() {
    }

    public static void register() {
        ServerLifecycleEvents.SERVER_STARTING.register(EnderChestStorageManager::onServerStarting);
        // Runs after every world save, autosaves included. The flush and force flags are not used.
        ServerLifecycleEvents.AFTER_SAVE.register((server, flush, force) -> save(server));
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            save(server);
            // Cleared only after the final save, so what is written is the whole session's state.
            DATA.clear();
            dirty = false;
        });
    }

    /** Marks the state dirty so the next save writes to disk. Call after any in-place mutation. */
    public static void markDirty() {
        dirty = true;
    }

    /** Returns the persistent data for a player, creating empty data on first access. */
    public static PlayerEnderChestData get(ServerPlayer player) {
        // every access may lead to a mutation, so the data are marked dirty
        dirty = true;
        return DATA.computeIfAbsent(player.getUUID(), uuid -> new PlayerEnderChestData());
    }

    private static void onServerStarting(MinecraftServer server) {
        DATA.clear();
        dirty = false;
        // Clearing first means players absent from the file do not keep entries from an earlier
        // session.
        load(server);
    }

    private static Path file(MinecraftServer server) {
        return server.getWorldPath(LevelResource.ROOT).resolve(FILE_NAME);
    }

    private static void load(MinecraftServer server) {
        Path path = file(server);
        if (!Files.exists(path)) {
            return;
        }
        try {
            CompoundTag root = NbtIo.read(path);
            if (root == null) {
                return;
            }
            int loaded = 0;
            for (String key : root.keySet()) {
                CompoundTag tag = root.getCompoundOrEmpty(key);
                // A missing, non-compound or empty value is skipped, and that player starts with
                // fresh data.
                if (tag.isEmpty()) {
                    continue;
                }
                UUID uuid;
                try {
                    // Keys that are not UUID strings are dropped. Because save rebuilds the file
                    // from the map, they disappear at the next write.
                    uuid = UUID.fromString(key);
                } catch (IllegalArgumentException ignored) {
                    continue;
                }

                PlayerEnderChestData data = new PlayerEnderChestData();
                data.load(TagValueInput.create(ProblemReporter.DISCARDING, server.registryAccess(), tag));
                DATA.put(uuid, data);
                loaded++;
            }
            UpgradeableEnderChest.LOGGER.info("Loaded upgradeable ender chest data for {} player(s)", loaded);
        } catch (IOException e) {
            // Kept aside under another name, so the next save does not write over every player's data.
            try {
                Files.move(path, path.resolveSibling(FILE_NAME + ".unreadable"), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException moveFailed) {
                e.addSuppressed(moveFailed);
            }
            UpgradeableEnderChest.LOGGER.error("Failed to read upgradeable ender chest data", e);
        }
    }

    private static void save(MinecraftServer server) {
        // Skips only when nothing was marked and the map is empty. A non-empty map is rewritten on
        // every save.
        if (!dirty && DATA.isEmpty()) {
            return;
        }

        // Rebuilt from the whole map each time: one compound per player, keyed by the UUID string.
        CompoundTag root = new CompoundTag();
        for (Map.Entry<UUID, PlayerEnderChestData> entry : DATA.entrySet()) {
            TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, server.registryAccess());
            entry.getValue().save(output);
            root.put(entry.getKey().toString(), output.buildResult());

        }
        try {
            Path path = file(server);
            Path parent = path.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            NbtIo.write(root, path);
            // Cleared only after a successful write, so a failed write is tried again on the next
            // save.
            dirty = false;
        } catch (IOException e) {
            UpgradeableEnderChest.LOGGER.error("Failed to write upgradeable ender chest data", e);
        }
    }
}
