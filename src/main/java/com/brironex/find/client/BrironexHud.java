/*
 * Keeps the most recent game state passed to updateState and draws it on each render call. It
 * draws a timer line centred near the top and, when the state resolves to an item, an
 * icon-and-text objective row below it. The one shared field is written by updateState and read
 * once per render into a local, so a frame draws from a single snapshot even if an update arrives
 * while it is drawing.
 */
package com.brironex.find.client;

import com.brironex.find.network.GameStatePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Affiche le HUD de la partie : timer en haut au centre, objectif en dessous.
 * Stocke le dernier état reçu du serveur et le dessine à chaque frame.
 */
@Environment(EnvType.CLIENT)
public final class BrironexHud {

    /**
     * Starts as an inactive state so render draws nothing before the first update. Volatile makes
     * each write visible to the next read on another thread.
     */
    private static volatile GameStatePayload lastState = new GameStatePayload(false, 0, 0, "");

    private BrironexHud() {}

    public static void updateState(GameStatePayload payload) {
        lastState = payload;
    }

    public static void render(class_332 context, class_9779 tickCounter) {
        GameStatePayload state = lastState;
        // Passing null to updateState, or any inactive state, hides the whole HUD.
        if (state == null || !state.active()) return;

        class_310 client = class_310.method_1551();
        int screenWidth = context.method_51421();

        // --- Timer : rouge s'il reste 30 secondes ou moins, sinon blanc ---
        String timerText = formatTime(state.remainingTicks()) + " / " + formatTime(state.totalTicks());
        // At the 20 ticks per second used by formatTime, 600 ticks is 30 seconds, so the timer
        // turns red from 00:30 down.
        int timerColor = state.remainingTicks() <= 600 ? 0xFFFF5555 : 0xFFFFFFFF;
        int y = 6;
        context.method_27534(client.field_1772, class_2561.method_43470(timerText),
                screenWidth / 2, y, timerColor);

        // --- Objectif : icône et texte en jaune sous le timer ---
        class_1792 item = state.resolveItem();
        if (item != null) {
            class_2561 objective = class_2561.method_43473()
                    .method_10852(class_2561.method_43470("Objectif: "))
                    .method_10852(class_2561.method_43471(item.method_7876()));
            int textWidth = client.field_1772.method_27525(objective);
            int iconSize = 16;
            int gap = 4;
            int rowY = y + 12;
            int totalWidth = iconSize + gap + textWidth;
            // Centres icon, gap and text as one block: with text 80 wide, totalWidth is 100 and
            // the row starts 50 left of the middle.
            int startX = screenWidth / 2 - totalWidth / 2;

            // The icon sits 4 above the text baseline, at 14 while the text is at 18, so the
            // 16-tall icon lines up with the text.
            context.method_51427(new class_1799(item), startX, rowY - 4);
            context.method_27535(client.field_1772, objective, startX + iconSize + gap, rowY, 0xFFFFFF55);
        }
    }

    private static String formatTime(int ticks) {
        // Negative ticks clamp to 00:00. For example, 1250 ticks is 62 whole seconds, shown as
        // 01:02.
        int totalSeconds = Math.max(0, ticks) / 20;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }
}
