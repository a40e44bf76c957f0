/*
 * Holds one room's id, host, join-ordered members, started flag and game mode; RoomManager changes
 * the mutable parts through setters and the live member set.
 */
package com.brironex.find;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class Room {

    private final UUID id;
    private UUID host;
    /**
     * Join order is kept so RoomManager can pick the oldest remaining member as host; getMembers
     * returns this live set.
     */
    private final Set<UUID> members = new LinkedHashSet<>();
    private boolean started = false;
    private GameMode mode = GameMode.NORMAL;

    public Room(UUID id, UUID host) {
        this.id = id;
        this.host = host;
    }

    public GameMode getMode() { return mode; }

    public void setMode(GameMode mode) { this.mode = mode; }

    public UUID getId() { return id; }

    public UUID getHost() { return host; }

    public void setHost(UUID host) { this.host = host; }

    public Set<UUID> getMembers() { return members; }

    public boolean isStarted() { return started; }

    public void setStarted(boolean started) { this.started = started; }
}
