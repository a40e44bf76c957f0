/*
 * Static entry points that the menu handlers and commands call to open the Brironex-Find menus and
 * act on a player's choice. Solo goes from the main menu to ModeChoiceScreenHandler, whose
 * callback starts a game through GameManager. Multi goes through RoomListScreenHandler to either
 * room creation, again through a mode choice, or a direct join, both handled by RoomManager. Every
 * action replies to the player with a chat message, and the guards on game or room membership are
 * repeated when the choice is applied, because the player can change state while a menu is open.
 */
package com.brironex.find.menu;

import com.brironex.find.GameManager;
import com.brironex.find.GameMode;
import com.brironex.find.Room;
import com.brironex.find.RoomManager;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_747;

/** Actions déclenchées par les clics dans les menus Brironex-Find (solo et salons). */
public final class MenuActions {

    /**
     * Private so the class is only used through its static methods.
     */
    private MenuActions() {}

    /** Ouvre le menu principal (Solo / Multi) chez {@code player}. */
    public static void openMainMenu(class_3222 player) {
        // A player already in a game gets an error message instead of the menu.
        if (GameManager.INSTANCE.isInGame(player.method_5667())) {
            player.method_7353(class_2561.method_43470("[Brironex-Find] Tu es deja dans une partie.")
                    .method_27692(class_124.field_1061), false);
            return;
        }
        // The factory ignores its third argument and builds the handler from the sync id and
        // inventory it is given.
        player.method_17355(new class_747(
                (syncId, playerInventory, p) -> new MainMenuScreenHandler(syncId, playerInventory),
                class_2561.method_43470("Brironex-Find")));
    }

    /** Ouvre la liste des salons Multi chez {@code player}. */
    public static void openMultiMenu(class_3222 player) {
        player.method_17355(new class_747(
                (syncId, playerInventory, p) -> new RoomListScreenHandler(syncId, playerInventory),
                class_2561.method_43470("Salons Brironex-Find")));
    }

    /** Ouvre le choix du mode pour une partie Solo, qui démarre immédiatement après ce choix. */
    public static void openSoloModeChoice(class_3222 player) {
        if (GameManager.INSTANCE.isInGame(player.method_5667())) {
            player.method_7353(class_2561.method_43470("[Brironex-Find] Tu es deja dans une partie.")
                    .method_27692(class_124.field_1061), false);
            return;
        }
        // The lambda captures this player, so the later click starts a game for the player who
        // opened the menu.
        player.method_17355(new class_747(
                (syncId, playerInventory, p) -> new ModeChoiceScreenHandler(syncId, playerInventory,
                        mode -> startSolo(player, mode)),
                class_2561.method_43470("Brironex-Find - Choix du mode")));
    }

    private static void startSolo(class_3222 player, GameMode mode) {
        // Checked again because time passes between opening the mode menu and clicking; without it
        // a player who joined a game in between could be put into a second one.
        if (GameManager.INSTANCE.isInGame(player.method_5667())) {
            player.method_7353(class_2561.method_43470("[Brironex-Find] Tu es deja dans une partie.")
                    .method_27692(class_124.field_1061), false);
            return;
        }
        // The participant list holds only this player's id, which is what makes the game solo.
        GameManager.INSTANCE.startGame(player.method_5682(),
                List.of(player.method_5667()), true, mode, null);
    }

    /** Ouvre le choix du mode pour créer un salon Multi. */
    public static void openCreateRoomModeChoice(class_3222 player) {
        // Membership in any room blocks creating another; the message points to the leave command.
        if (RoomManager.INSTANCE.getRoomOf(player.method_5667()) != null) {
            player.method_7353(class_2561.method_43470("[Brironex-Find] Tu es deja dans un salon (quitte-le avec /nexorafind leave).")
                    .method_27692(class_124.field_1061), false);
            return;
        }
        player.method_17355(new class_747(
                (syncId, playerInventory, p) -> new ModeChoiceScreenHandler(syncId, playerInventory,
                        mode -> createRoom(player, mode)),
                class_2561.method_43470("Salon - Choix du mode")));
    }

    private static void createRoom(class_3222 player, GameMode mode) {
        // Same guard as when the menu opened, repeated because the click comes later.
        if (RoomManager.INSTANCE.getRoomOf(player.method_5667()) != null) {
            player.method_7353(class_2561.method_43470("[Brironex-Find] Tu es deja dans un salon (quitte-le avec /nexorafind leave).")
                    .method_27692(class_124.field_1061), false);
            return;
        }
        RoomManager.INSTANCE.createRoom(player.method_5667(), mode);
        // The reply quotes RoomManager.MIN_ROOM_SIZE_TO_START and MAX_ROOM_SIZE, so changing those
        // constants also changes the text shown.
        player.method_7353(class_2561.method_43473()
                .method_10852(class_2561.method_43470("[Brironex-Find] ").method_27695(class_124.field_1065, class_124.field_1067))
                .method_10852(class_2561.method_43470("Salon cree en mode " + mode.getDisplayName()
                        + " ! Attends " + RoomManager.MIN_ROOM_SIZE_TO_START + " a " + RoomManager.MAX_ROOM_SIZE
                        + " joueurs puis tape /nexorafind start.")
                        .method_27692(class_124.field_1068)), false);
    }

    /**
     * Called from the room list with an id captured when that list was built; RoomManager.joinRoom
     * decides whether the join is still possible.
     */
    public static void joinRoom(class_3222 player, UUID roomId) {
        if (RoomManager.INSTANCE.getRoomOf(player.method_5667()) != null) {
            player.method_7353(class_2561.method_43470("[Brironex-Find] Tu es deja dans un salon (quitte-le avec /nexorafind leave).")
                    .method_27692(class_124.field_1061), false);
            return;
        }
        // The room is fetched before the join call; its member count is only read when joined is
        // true.
        Room room = RoomManager.INSTANCE.getRoom(roomId);
        boolean joined = RoomManager.INSTANCE.joinRoom(roomId, player.method_5667());
        if (joined) {
            player.method_7353(class_2561.method_43473()
                    .method_10852(class_2561.method_43470("[Brironex-Find] ").method_27695(class_124.field_1065, class_124.field_1067))
                    .method_10852(class_2561.method_43470("Tu as rejoint le salon (" + room.getMembers().size()
                            + "/" + RoomManager.MAX_ROOM_SIZE + ").")
                            .method_27692(class_124.field_1068)), false);
        } else {
            // Any false result from joinRoom ends up here, whatever the reason it refused.
            player.method_7353(class_2561.method_43470("[Brironex-Find] Impossible de rejoindre ce salon (complet ou deja lance).")
                    .method_27692(class_124.field_1061), false);
        }
    }
}
