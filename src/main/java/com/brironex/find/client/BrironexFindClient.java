/*
 * Registers the client side of the mod: game-state packets from the server are handed to
 * BrironexHud on the client thread, the HUD draws from that stored state each frame, and the music
 * promo button is set up.
 */
package com.brironex.find.client;

import com.brironex.find.network.GameStatePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/** Point d'entrée client : réceptionne l'état de partie, dessine le HUD et ajoute le bouton promo. */
@Environment(EnvType.CLIENT)
public class BrironexFindClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // The receiver only queues the work through the client's execute, so
        // BrironexHud.updateState runs on the client's main thread, the same thread that later
        // calls BrironexHud::render.
        ClientPlayNetworking.registerGlobalReceiver(GameStatePayload.ID,
                (payload, context) ->
                        context.client().execute(() -> BrironexHud.updateState(payload)));

        // Rendering takes no payload of its own; it draws whatever state the last updateState call
        // stored.
        HudRenderCallback.EVENT.register(BrironexHud::render);

        BrironexMusicPromo.register();
    }
}
