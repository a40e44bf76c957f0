/*
 * A three-row, 27-slot menu listing Multi rooms. Slot 0 is a fixed create-room button, and each
 * following slot holds one joinable room taken from RoomManager when the menu is built. The room
 * ids are recorded in slot order at that moment, so a click maps back to a room through this
 * snapshot and is passed to MenuActions, which re-checks everything before joining.
 */
package com.brironex.find.menu;

import com.brironex.find.GameMode;
import com.brironex.find.Room;
import com.brironex.find.RoomManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/**
 * Liste des salons Multi : une tête par salon ouvert,
 * cliquer dessus rejoint ce salon. Un premier bouton permet de créer un nouveau salon.
 */
public class RoomListScreenHandler extends class_1707 {

    /**
     * Entry i is the room shown in slot i + 1; it is filled once while the inventory is built and
     * not refreshed afterwards.
     */
    private final List<UUID> roomIdsBySlot;

    public RoomListScreenHandler(int syncId, class_1661 playerInventory) {
        // The public constructor creates the empty list, and the private one passes it to
        // buildInventory inside the super call and then keeps it. This is needed because the list
        // must be filled before super returns, while fields can only be assigned afterwards.
        this(syncId, playerInventory, new ArrayList<>());
    }

    private RoomListScreenHandler(int syncId, class_1661 playerInventory, List<UUID> roomIds) {
        super(class_3917.field_17326, syncId, playerInventory, buildInventory(roomIds), 3);
        this.roomIdsBySlot = roomIds;
    }

    private static class_1277 buildInventory(List<UUID> outRoomIds) {
        class_1277 inventory = new class_1277(27);

        // Slot 0 is always the create button, which is why room slots and list indices differ by
        // one.
        class_1799 create = new class_1799(class_1802.field_8137);
        create.method_57379(class_9334.field_49631,
                class_2561.method_43470("Creer un salon").method_27695(class_124.field_1060, class_124.field_1067));
        inventory.method_5447(0, create);

        int slot = 1;
        for (Room room : RoomManager.INSTANCE.listJoinableRooms()) {
            // The loop stops at the inventory size of 27, so at most 26 rooms are shown: with 30
            // joinable rooms, slots 1 to 26 are filled, the list holds 26 ids, and the other four
            // are not offered.
            if (slot >= inventory.method_5439()) break;
            class_1799 head = new class_1799(class_1802.field_8575);
            head.method_57379(class_9334.field_49631,
                    class_2561.method_43470("Salon (" + room.getMembers().size() + "/" + RoomManager.MAX_ROOM_SIZE + ")")
                            .method_27692(class_124.field_1075));
            // Pro rooms use the same style as the Pro button in ModeChoiceScreenHandler; any other
            // mode uses the Normal one.
            class_124 modeColor = room.getMode() == GameMode.PRO ? class_124.field_1061 : class_124.field_1060;
            head.method_57379(class_9334.field_49632, new class_9290(List.of(
                    class_2561.method_43470("Mode: " + room.getMode().getDisplayName()).method_27692(modeColor))));
            inventory.method_5447(slot, head);
            // Added in the same iteration as the item, which keeps list index and slot - 1
            // aligned.
            outRoomIds.add(room.getId());
            slot++;
        }
        return inventory;
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (!(player instanceof class_3222 serverPlayer)) return;

        // The create button only opens the mode choice; the room-membership check happens in
        // MenuActions.
        if (slotIndex == 0) {
            serverPlayer.method_7346();
            MenuActions.openCreateRoomModeChoice(serverPlayer);
            return;
        }

        // For example, slot 3 gives index 2, the third listed room. The bounds test rejects empty
        // slots after the last room, every slot past the first 27, and negative indices.
        int roomIndex = slotIndex - 1;
        if (roomIndex >= 0 && roomIndex < roomIdsBySlot.size()) {
            serverPlayer.method_7346();
            MenuActions.joinRoom(serverPlayer, roomIdsBySlot.get(roomIndex));
        }
    }
}
