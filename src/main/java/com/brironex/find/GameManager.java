package com.brironex.find;

import com.brironex.find.network.GameStatePayload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Manages any number of simultaneous, independent games.
 *
 * <p>Each game is fully isolated — its own list of participants, its own
 * item objective, its own timer, and no interaction at all with other
 * games. Finished games are removed on the next tick.</p>
 */
public final class GameManager {
    public static final GameManager INSTANCE = new GameManager();

    private final List<Game> games = new ArrayList<>();

    private GameManager() {}

    /**
     * Starts a brand-new game, independent of any currently running one.
     * The game is removed from this manager once it has finished, so this
     * can be called as many times as wanted over the lifetime of the server.
     */
    public Game startGame(MinecraftServer server,
                          List<UUID> participants, boolean soloMode, GameMode mode, Runnable onComplete) {
        Game game = new Game(soloMode, mode, onComplete);
        games.add(game);
        game.start(server, participants);
        return game;
    }

    /** Ticks every active game independently, and drops any that have finished. */
    public void tick(MinecraftServer server) {
        Iterator<Game> iterator = games.iterator();
        while (iterator.hasNext()) {
            Game game = iterator.next();
            game.tick(server);
            if (game.isFinished()) {
                iterator.remove();
            }
        }
    }

    /** Finds the one game a player is currently part of, or null if they're free. */
    public Game findGameOf(UUID playerId) {
        for (Game game : games) {
            if (game.hasParticipant(playerId)) return game;
        }
        return null;
    }

    public boolean isInGame(UUID playerId) {
        return findGameOf(playerId) != null;
    }

    /** Sends the player the state of their game, or an idle state if they have none. */
    public void syncTo(class_3222 player) {
        Game game = findGameOf(player.method_5667());
        if (game != null) {
            game.syncTo(player);
        } else {
            // No game for this player — send an "idle" state.
            ServerPlayNetworking.send(player, new GameStatePayload(false, 0, 0, ""));
        }
    }
}
