// Stand-in for the game's ServerPlayer: opens menus, counts stats, ticks, and may have a client attached.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final Map<Identifier, Integer> stats = new HashMap<>();
    private int containerCounter;
    /** The client playing this player, if one is attached. */
    public Minecraft client;

    public ServerPlayer(UUID uuid) {
        super(uuid);
    }

    public void awardStat(Identifier stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public int getStat(Identifier stat) {
        return stats.getOrDefault(stat, 0);
    }

    /** Builds the server menu; an attached client builds its copy from the menu type and opens its screen. */
    public void openMenu(MenuProvider provider) {
        if (containerMenu != null) {
            closeContainer();
        }
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        if (client != null && provider instanceof ExtendedMenuProvider<?> extended) {
            containerMenu.remote = client.openMenu(containerMenu.getType(), containerMenu.containerId,
                    extended.getScreenOpeningData(this), provider.getDisplayName());
        }
        containerMenu.sendAllDataToRemote();
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = null;
        if (client != null) {
            client.setScreen(null);
        }
    }

    /** Closes a menu that is no longer valid, and otherwise sends its changes. */
    public void tick() {
        if (containerMenu == null) {
            return;
        }
        if (!containerMenu.stillValid(this)) {
            closeContainer();
        } else {
            containerMenu.broadcastChanges();
        }
    }
}
