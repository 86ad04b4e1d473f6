// Stand-in for Fabric API's server lifecycle events, fired by the stand-in MinecraftServer.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    /**
     * Listeners here are plain Consumers, unlike Fabric API, where SERVER_STARTING and
     * SERVER_STOPPING take their own functional interfaces.
     */
    public static final Event<Consumer<MinecraftServer>> SERVER_STARTING = new Event<>(ServerLifecycleEvents::each);
    public static final Event<AfterSave> AFTER_SAVE = new Event<>(listeners -> (server, flush, force) ->
            listeners.forEach(listener -> listener.afterSave(server, flush, force)));
    public static final Event<Consumer<MinecraftServer>> SERVER_STOPPING = new Event<>(ServerLifecycleEvents::each);

    private ServerLifecycleEvents() {
    }

    private static Consumer<MinecraftServer> each(Iterable<Consumer<MinecraftServer>> listeners) {
        return server -> listeners.forEach(listener -> listener.accept(server));
    }

    public interface AfterSave {
        void afterSave(MinecraftServer server, boolean flush, boolean force);
    }
}
