/*
 * Builds a nine-slot container whose only filled slots, 3 and 5, hold named items that act as Solo
 * and Multi buttons. Slot clicks are overridden without calling the parent handling, so they route
 * to MenuActions instead of moving items. A Solo click calls method_7346 on the player before
 * openSoloModeChoice, while a Multi click goes straight to openMultiMenu.
 */
package com.brironex.find.menu;

import net.minecraft.class_124;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_9334;

/**
 * Menu principal Brironex-Find.
 * Affiche deux boutons (cases du coffre virtuel) : Solo et Multi.
 */
public class MainMenuScreenHandler extends class_1707 {

    /**
     * Indices into the nine-slot inventory. buildInventory and method_7593 must agree on them, and
     * they must stay within 0 to 8.
     */
    private static final int SOLO_SLOT = 3;
    private static final int MULTI_SLOT = 5;

    public MainMenuScreenHandler(int syncId, class_1661 playerInventory) {
        super(class_3917.field_18664, syncId, playerInventory,
                buildInventory(), 1);
    }

    private static class_1277 buildInventory() {
        class_1277 inventory = new class_1277(9);
        inventory.method_5447(SOLO_SLOT, namedStack(class_1802.field_8371, "Solo", class_124.field_1060));
        inventory.method_5447(MULTI_SLOT, namedStack(class_1802.field_8575, "Multi (salons)", class_124.field_1075));
        return inventory;
    }

    private static class_1799 namedStack(class_1792 item, String name, class_124 color) {
        class_1799 stack = new class_1799(item);
        // The name gets the given colour and class_124.field_1067 applied together.
        stack.method_57379(class_9334.field_49631,
                class_2561.method_43470(name).method_27695(color, class_124.field_1067));
        return stack;
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Clicks from players that are not class_3222, and clicks on any slot other than 3 or 5,
        // do nothing at all.
        if (!(player instanceof class_3222 serverPlayer)) return;

        if (slotIndex == SOLO_SLOT) {
            serverPlayer.method_7346();
            MenuActions.openSoloModeChoice(serverPlayer);
        } else if (slotIndex == MULTI_SLOT) {
            MenuActions.openMultiMenu(serverPlayer);
        }
    }
}
