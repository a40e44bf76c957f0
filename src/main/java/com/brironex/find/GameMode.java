package com.brironex.find;

/** Mode d'une partie : Normal, ou Pro avec un malus toutes les 2 minutes. */
public enum GameMode {
    NORMAL("Normal"),
    PRO("Pro");

    private final String displayName;

    GameMode(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() { return displayName; }
}
