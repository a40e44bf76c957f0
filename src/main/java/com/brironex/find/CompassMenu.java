package com.brironex.find;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

/**
 * The "menu" compass: a vanilla compass named "Menu Brironex-Find" kept in
 * the last hotbar slot of players who are not in a game.
 */
public final class CompassMenu {
    /** Hotbar slot index (0-8) the compass occupies, always the last one. */
    public static final int COMPASS_SLOT = 8;

    private CompassMenu() {}

    /** Builds a fresh, named vanilla compass used as the menu trigger. */
    public static class_1799 createCompass() {
        class_1799 stack = new class_1799(class_1802.field_8251);
        stack.method_57379(class_9334.field_49631,
            class_2561.method_43470("Menu Brironex-Find").method_27692(class_124.field_1076));
        return stack;
    }

    /** True if the given stack is an item that should open the menu. */
    public static boolean isMenuCompass(class_1799 stack) {
        // Matches on item type only, so any compass counts as the menu compass, named or not.
        return stack.method_31574(class_1802.field_8251);
    }

    /**
     * Puts a fresh menu compass in the last hotbar slot unless the player
     * already carries a compass. An item in that slot moves to a free slot;
     * with none free, it stays and no compass is given.
     */
    public static void giveIfNeeded(class_3222 player) {
        // Players currently in a game keep their inventory — don't touch it.
        if (GameManager.INSTANCE.isInGame(player.method_5667())) return;
        // Read before the slot is overwritten; this is the item that has to move out.
        class_1799 current = player.method_31548().method_5438(COMPASS_SLOT);
        // Any compass in the main list or in the off hand counts as already carried, and then
        // nothing changes.
        if (player.method_31548().field_7547.stream().anyMatch(CompassMenu::isMenuCompass)
            || isMenuCompass(player.method_6079())) return;
        // The compass takes the slot first, so the displaced item cannot be reinserted back into
        // it.
        player.method_31548().method_5447(COMPASS_SLOT, createCompass());
        // If reinsertion fails, the old item is put back over the compass, so the item is kept and
        // no compass is given.
        if (!current.method_7960() && !player.method_31548().method_7394(current)) {
            player.method_31548().method_5447(COMPASS_SLOT, current);
        }
    }
}
