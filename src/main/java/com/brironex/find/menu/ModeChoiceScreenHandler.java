/*
 * A one-row, nine-slot menu offering Normal and Pro. It is reused by the Solo flow and by room
 * creation: the caller passes a callback that receives the chosen GameMode. The inventory is built
 * once in the constructor, and clicks on the two button slots close the menu and then call that
 * callback.
 */
package com.brironex.find.menu;

import com.brironex.find.GameMode;

import java.util.List;
import java.util.function.Consumer;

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
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/**
 * Menu de choix du mode (Normal / Pro), commun au flux Solo (démarrage immédiat après le choix)
 * et à la création de salon Multi (le mode choisi s'applique ensuite à tout le salon).
 * Ferme le menu puis appelle {@code onChosen} avec le mode sélectionné.
 */
public class ModeChoiceScreenHandler extends class_1707 {

    /**
     * Indices inside the nine-slot row (0 to 8), leaving slot 4 between the two buttons empty.
     */
    private static final int NORMAL_SLOT = 3;
    private static final int PRO_SLOT = 5;

    /**
     * Supplied by MenuActions; it runs once per click on a button slot, after the menu is closed.
     */
    private final Consumer<GameMode> onChosen;

    public ModeChoiceScreenHandler(int syncId, class_1661 playerInventory, Consumer<GameMode> onChosen) {
        // buildInventory is static because it runs inside the super call, before this instance's
        // fields are set.
        super(class_3917.field_18664, syncId, playerInventory, buildInventory(), 1);
        this.onChosen = onChosen;
    }

    /**
     * Only slots 3 and 5 get items; the other seven stay empty, and clicks on them are ignored.
     */
    private static class_1277 buildInventory() {
        class_1277 inventory = new class_1277(9);
        inventory.method_5447(NORMAL_SLOT,
                namedStack(class_1802.field_8620, "Mode Normal", class_124.field_1060,
                        "Aucun malus, juste la course a l'objectif."));
        inventory.method_5447(PRO_SLOT,
                namedStack(class_1802.field_22020, "Mode Pro", class_124.field_1061,
                        "Toutes les 2 minutes: malus pendant 20 secondes."));
        return inventory;
    }

    /**
     * Adds two components to the new stack: the name styled with the given color plus bold, and a
     * one-entry list holding the lore text in a separate style.
     */
    private static class_1799 namedStack(class_1792 item, String name, class_124 color, String lore) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.field_49631,
                class_2561.method_43470(name).method_27695(color, class_124.field_1067));
        stack.method_57379(class_9334.field_49632, new class_9290(List.of(
                class_2561.method_43470(lore).method_27692(class_124.field_1080))));
        return stack;
    }

    /**
     * super is never called, so no default slot behavior runs: clicks never move items, and only
     * the two button slots react.
     */
    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Non-server player objects are ignored, so only the server-side handler acts on a click.
        if (!(player instanceof class_3222 serverPlayer)) return;

        if (slotIndex == NORMAL_SLOT) {
            // Closing happens before the callback, so whatever the callback does (starting a game,
            // messaging) happens with this menu already gone.
            serverPlayer.method_7346();
            onChosen.accept(GameMode.NORMAL);
        } else if (slotIndex == PRO_SLOT) {
            serverPlayer.method_7346();
            onChosen.accept(GameMode.PRO);
        }
    }
}
