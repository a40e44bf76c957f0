/*
 * Keeps every room in one shared map, ordered by creation, and applies the rules for creating,
 * joining, leaving and starting rooms. A player's room is found by scanning member sets, so
 * getRoomOf returns the earliest created room that holds them. Starting a room marks it started,
 * which closes it to joins and to the joinable list. It then hands a copy of the members to
 * GameManager with a callback that removes the room from the map.
 */
package com.brironex.find;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public final class RoomManager {

    public static final RoomManager INSTANCE = new RoomManager();

    public static final int MAX_ROOM_SIZE = 20;
    public static final int MIN_ROOM_SIZE_TO_START = 2;
    private final Map<UUID, Room> rooms = new LinkedHashMap<>();

    private RoomManager() {}

    public Room createRoom(UUID host, GameMode mode) {
        Room room = new Room(UUID.randomUUID(), host);
        room.setMode(mode);
        room.getMembers().add(host);
        rooms.put(room.getId(), room);
        return room;
    }

    public boolean joinRoom(UUID roomId, UUID player) {
        Room room = rooms.get(roomId);
        // Joining fails once a room holds 20 members or has started; adding a player who is
        // already a member leaves the set unchanged but still returns true.
        if (room == null || room.isStarted() || room.getMembers().size() >= MAX_ROOM_SIZE) {
            return false;
        }
        room.getMembers().add(player);
        return true;
    }

    public void leaveRoom(UUID player) {
        Room room = getRoomOf(player);
        if (room == null) return;
        room.getMembers().remove(player);
        if (room.getMembers().isEmpty()) {
            rooms.remove(room.getId());
        } else if (room.getHost().equals(player)) {
            room.setHost(room.getMembers().iterator().next());
        }
    }

    public Room getRoomOf(UUID player) {
        for (Room room : rooms.values()) {
            if (room.getMembers().contains(player)) return room;
        }
        return null;
    }

    public Room getRoom(UUID roomId) {
        return rooms.get(roomId);
    }

    public List<Room> listJoinableRooms() {
        List<Room> result = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (!room.isStarted()) {
                result.add(room);
            }
        }
        return result;
    }

    public boolean startRoom(UUID roomId, MinecraftServer server) {
        Room room = rooms.get(roomId);
        if (room == null || room.isStarted() || room.getMembers().size() < MIN_ROOM_SIZE_TO_START) return false;
        room.setStarted(true);
        // Members are copied so later changes to the room's set do not alter the participant list
        // handed to the game.
        List<UUID> participants = new ArrayList<>(room.getMembers());
        GameManager.INSTANCE.startGame(server, participants, false, room.getMode(), () -> rooms.remove(roomId));
        return true;
    }
}
