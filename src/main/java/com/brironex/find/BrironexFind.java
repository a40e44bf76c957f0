/*
 * Wires the mod into server events at startup: it registers the game-state payload type for
 * sending to clients, the command tree, a per-tick game update, a periodic compass hand-out,
 * startup setup of the lobby and win stats, per-join syncing, and item-use handling that opens the
 * menu. Shared state lives in the singleton managers GameManager, StatsManager and LobbyManager,
 * which every handler reaches through INSTANCE. The stats scoreboard is prepared when the server
 * has started, and each joining player then gets their wins applied.
 */
package com.brironex.find;

import com.brironex.find.menu.MenuActions;
import com.brironex.find.network.GameStatePayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BrironexFind implements ModInitializer {

    public static final String MOD_ID = "nexorafind";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Registered here so that GameStatePayload is a known play payload type by the time
        // GameManager.syncTo sends it on join.
        PayloadTypeRegistry.playS2C().register(GameStatePayload.ID, GameStatePayload.CODEC);

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            BrironexFindCommand.register(dispatcher);
        });

        ServerTickEvents.END_SERVER_TICK.register(GameManager.INSTANCE::tick);

        // Once per second, hand out the menu compass where it is missing
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Skips unless the server's counter is a multiple of 20. For example, 40 runs the loop
            // and 41 returns, so giveIfNeeded is not called on every tick.
            if (server.method_3780() % 20 != 0) return;
            for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
                CompassMenu.giveIfNeeded(player);
            }
        });

        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            LobbyManager.INSTANCE.initialize(server);
            StatsManager.INSTANCE.refreshScoreboard(server);
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            net.minecraft.class_3222 player = handler.method_32311();
            GameManager.INSTANCE.syncTo(player);
            StatsManager.INSTANCE.applyToPlayer(server, player);
            CompassMenu.giveIfNeeded(player);
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            net.minecraft.class_1799 stack = player.method_5998(hand);
            // The menu compass is handled only on the server-player path. A player already in a
            // game keeps the compass but gets no menu, and that case falls through to the last
            // return like any other item.
            if (!world.method_8608() && player instanceof net.minecraft.class_3222 serverPlayer) {
                if (CompassMenu.isMenuCompass(stack)) {
                    if (!GameManager.INSTANCE.isInGame(serverPlayer.method_5667())) {
                        MenuActions.openMainMenu(serverPlayer);
                        return net.minecraft.class_1271.method_22427(stack);
                    }
                }
            }
            return net.minecraft.class_1271.method_22430(stack);
        });

        LOGGER.info("Brironex-Find charge.");
    }
}
