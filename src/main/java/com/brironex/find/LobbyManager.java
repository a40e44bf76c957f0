package com.brironex.find;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The Brironex-Find lobby is the vanilla spawn point of the Overworld. This
 * class simply tracks where the world spawn is and offers a tiny helper to
 * bring a player back there.
 */
public final class LobbyManager {
    public static final LobbyManager INSTANCE = new LobbyManager();

    private LobbyManager() {}

    /** Called on server start — nothing to set up. */
    public void initialize(MinecraftServer server) {
        // Intentionally empty: the vanilla Overworld spawn is the lobby.
    }

    /** The lobby's position — simply the vanilla Overworld spawn point. */
    public class_2338 getLobbyPos(MinecraftServer server) {
        class_3218 overworld = server.method_30002();
        return overworld.method_43126();
    }

    /** Teleports a player back to the vanilla lobby (world spawn). */
    public void teleportToLobby(MinecraftServer server, class_3222 player) {
        class_3218 overworld = server.method_30002();
        class_2338 spawn = overworld.method_43126();
        player.method_14251(overworld,
            spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5,
            player.method_36454(), player.method_36455());
    }
}
