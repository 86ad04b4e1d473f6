// Stand-in for the game's MinecraftServer: a world folder, started, saved and stopped by the host.
package net.minecraft.server;

import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldFolder;

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
    }

    public Path getWorldPath(LevelResource resource) {
        return worldFolder.resolve(resource.id()).normalize();
    }

    /** This stand-in has only the static registries that saved items are looked up in. */
    public Object registryAccess() {
        return BuiltInRegistries.ITEM;
    }

    public void start() {
        ServerLifecycleEvents.SERVER_STARTING.invoker().accept(this);
    }

    public void save() {
        ServerLifecycleEvents.AFTER_SAVE.invoker().afterSave(this, false, true);
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().accept(this);
    }
}
