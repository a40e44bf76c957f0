/*
 * Registers player commands that start a match, stop the caller's current match, or leave a room,
 * under two command roots with identical branches. Each handler first requires a player source,
 * then checks the caller's UUID against the GameManager and RoomManager singletons. On a failed
 * check it replies with an error and returns 0; otherwise it acts and returns 1. Starting prefers
 * the caller's room: a host with enough members starts it through RoomManager. Otherwise every
 * listed player who is in neither a game nor a room is gathered into a new game, and a message
 * goes to all players.
 */
package com.brironex.find;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class BrironexFindCommand {

    private BrironexFindCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("nexorafind")
                .then(class_2170.method_9247("start")
                        .executes(BrironexFindCommand::start))
                .then(class_2170.method_9247("stop")
                        .executes(BrironexFindCommand::stop))
                .then(class_2170.method_9247("leave")
                        .executes(BrironexFindCommand::leave)));

        // Second root with the same three branches as nexorafind; a branch added to one root must
        // be added to the other to keep them alike.
        dispatcher.register(class_2170.method_9247("nf")
                .then(class_2170.method_9247("start")
                        .executes(BrironexFindCommand::start))
                .then(class_2170.method_9247("stop")
                        .executes(BrironexFindCommand::stop))
                .then(class_2170.method_9247("leave")
                        .executes(BrironexFindCommand::leave)));
    }

    private static int start(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        // Any source whose entity is not a class_3222 is refused, since every later check is keyed
        // by that player's UUID.
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(class_2561.method_43470("Seul un joueur peut lancer une partie."));
            return 0;
        }
        MinecraftServer server = source.method_9211();

        // Checked before the room branch so a player already in a running game can start neither a
        // room nor a new game from the free pool.
        if (GameManager.INSTANCE.isInGame(player.method_5667())) {
            source.method_9213(class_2561.method_43470("Tu es deja dans une partie en cours."));
            return 0;
        }

        Room room = RoomManager.INSTANCE.getRoomOf(player.method_5667());
        if (room != null) {
            if (!room.getHost().equals(player.method_5667())) {
                source.method_9213(class_2561.method_43470("Seul le createur du salon peut lancer la partie."));
                return 0;
            }
            if (room.getMembers().size() < RoomManager.MIN_ROOM_SIZE_TO_START) {
                source.method_9213(class_2561.method_43470("Il faut au moins " + RoomManager.MIN_ROOM_SIZE_TO_START + " joueurs dans le salon pour commencer."));
                return 0;
            }
            // startRoom repeats its own checks and can still return false, for instance when the
            // room is already marked started.
            boolean started = RoomManager.INSTANCE.startRoom(room.getId(), server);
            if (!started) {
                source.method_9213(class_2561.method_43470("Impossible de lancer le salon."));
                return 0;
            }
            source.method_9226(() -> class_2561.method_43470("[Brironex-Find] Le salon demarre dans 10 secondes !")
                    .method_27692(class_124.field_1065), true);
            return 1;
        }

        // Gathers players from the server's player list who are in no game and no room; with four
        // listed and one of them in a room, three UUIDs are gathered.
        List<UUID> freePlayers = new ArrayList<>();
        for (class_3222 p : server.method_3760().method_14571()) {
            if (!GameManager.INSTANCE.isInGame(p.method_5667())
                    && RoomManager.INSTANCE.getRoomOf(p.method_5667()) == null) {
                freePlayers.add(p.method_5667());
            }
        }
        if (freePlayers.isEmpty()) {
            source.method_9213(class_2561.method_43470("Personne de disponible pour lancer une partie."));
            return 0;
        }
        // The third argument is true only when exactly one player was gathered; null is passed
        // where startRoom passes a callback that removes its room.
        GameManager.INSTANCE.startGame(server, freePlayers, freePlayers.size() == 1,
                GameMode.NORMAL, null);
        server.method_3760().method_43514(
                class_2561.method_43470("[Brironex-Find] ")
                        .method_27695(class_124.field_1065, class_124.field_1067)
                        .method_10852(class_2561.method_43470("Une partie commence dans 10 secondes !")
                                .method_27692(class_124.field_1068)),
                false);
        return 1;
    }

    private static int stop(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(class_2561.method_43470("Seul un joueur peut arreter une partie."));
            return 0;
        }
        // Any participant found in a game may stop it, since no host check is made here.
        Game game = GameManager.INSTANCE.findGameOf(player.method_5667());
        if (game == null) {
            source.method_9213(class_2561.method_43470("Aucune partie en cours pour toi."));
            return 0;
        }
        game.stop(source.method_9211());
        source.method_9226(() -> class_2561.method_43470("[Brironex-Find] Partie arretee.")
                .method_27692(class_124.field_1065), true);
        return 1;
    }

    private static int leave(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(class_2561.method_43470("Seul un joueur peut quitter un salon."));
            return 0;
        }
        Room room = RoomManager.INSTANCE.getRoomOf(player.method_5667());
        if (room == null) {
            source.method_9213(class_2561.method_43470("Tu n'es dans aucun salon."));
            return 0;
        }
        // leaveRoom also deletes an emptied room or hands the host role to the next member; it
        // does not take the caller out of a running game.
        RoomManager.INSTANCE.leaveRoom(player.method_5667());
        source.method_9226(() -> class_2561.method_43470("[Brironex-Find] Tu as quitte le salon.")
                .method_27692(class_124.field_1065), true);
        return 1;
    }
}
