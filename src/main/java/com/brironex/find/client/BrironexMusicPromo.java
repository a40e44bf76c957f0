/*
 * Registers a listener that runs after every screen initialises and adds one button to the top
 * right, but only on class_442 screens. The click handler replaces the button's own message with a
 * second text. Each init adds a fresh button with the first label, so the changed text lasts only
 * until the screen is built again.
 */
package com.brironex.find.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_442;

/**
 * Bouton promo "Brironex-Music" en haut à droite de l'écran titre.
 * Un clic remplace son texte par un message de présentation.
 */
@Environment(EnvType.CLIENT)
public final class BrironexMusicPromo {

    private BrironexMusicPromo() {}

    public static void register() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!(screen instanceof class_442)) return;

            int width = 210;
            int height = 20;
            // Right-aligned with a 6-pixel margin: on a 427-wide screen, x is 427 - 210 - 6 = 211.
            int x = scaledWidth - width - 6;
            int y = 6;

            class_4185 musicButton = class_4185.method_46430(
                            class_2561.method_43470("Brironex-Music - dispo fin aout").method_27692(class_124.field_1076),
                            button -> button.method_25355(
                                    class_2561.method_43470("Musique gratuite, sans pub - bientot !")
                                            .method_27692(class_124.field_1075)))
                    .method_46434(x, y, width, height)
                    .method_46431();

            Screens.getButtons(screen).add(musicButton);
        });
    }
}
