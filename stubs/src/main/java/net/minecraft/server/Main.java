// Stand-in for Minecraft 1.21.1: the dedicated server's main class, with Fabric Loader's start of the mod and a console.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4185;
import net.minecraft.class_442;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

/**
 * Runs the mod from console lines instead of a running game: each line fakes a join, use, click,
 * tick, screen or command by calling the registered Fabric listeners directly and printing what
 * follows, and a RuntimeException from a line only prints its message before the next line is
 * read.
 */
public final class Main {
    /** The running server. */
    public static MinecraftServer server;
    /** The game client, once one is attached, and the screen it shows. */
    private static class_310 client;
    private static class_437 screen;

    public static void main(String[] args) throws IOException {
        start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) run(line);
    }

    /** Loads the mod's main entrypoints, then starts the server and tells the mod. */
    public static void start() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        server = new MinecraftServer();
        // The registry access and environment are passed as null, where Fabric gives real values.
        CommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(server.dispatcher, null, null));
        ServerLifecycleEvents.SERVER_STARTED.listeners.forEach(listener -> listener.onServerStarted(server));
    }

    /** Runs one console line. */
    public static void run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join" -> join(words[1]);
                case "use" -> use(player(words[1]), Integer.parseInt(words[2]));
                case "click" -> {
                    class_3222 player = player(words[1]);
                    if (player.field_7512 == null) throw new IllegalArgumentException(words[1] + " has no menu open");
                    player.field_7512.method_7593(Integer.parseInt(words[2]), 0, class_1713.field_7790, player);
                }
                case "give" -> {
                    class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(words[2])),
                            words.length > 3 ? Integer.parseInt(words[3]) : 1);
                    boolean given = player(words[1]).method_31548().method_7394(stack);
                    System.out.println(given ? "Gave " + stack + " to " + words[1] : words[1] + "'s inventory is full");
                }
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        // Only END_SERVER_TICK listeners are called; START_SERVER_TICK never fires
                        // here.
                        server.ticks++;
                        ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.onEndTick(server));
                    }
                }
                case "inv" -> inventory(player(words[1]));
                case "client" -> {
                    class_3222 player = player(words[1]);
                    if (client == null) {
                        client = new class_310();
                        // Client entrypoints run on the first client line only, inside the
                        // server's process, unlike Minecraft, where the client is a separate
                        // program.
                        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                                .forEach(ClientModInitializer::onInitializeClient);
                    }
                    player.field_13987.client = client;
                }
                case "hud" -> HudRenderCallback.EVENT.listeners.forEach(listener -> listener.onHudRender(new class_332(427), new class_9779()));
                case "title" -> {
                    screen = new class_442();
                    ScreenEvents.AFTER_INIT.listeners.forEach(listener -> listener.afterInit(client, screen, 427, 240));
                    for (class_4185 button : Screens.getButtons(screen)) {
                        System.out.println("button \"" + button.message.getString() + "\" at " + button.x + "," + button.y
                                + " size " + button.width + "x" + button.height);
                    }
                }
                case "press" -> {
                    class_4185 button = Screens.getButtons(screen).get(Integer.parseInt(words[1]));
                    button.method_25306();
                    System.out.println("button \"" + button.message.getString() + "\"");
                }
                default -> {
                    if (line.startsWith("/")) {
                        server.dispatcher.execute(line.substring(1), new class_2168(server, null, "Server"));
                    } else if (words.length > 1 && words[1].startsWith("/")) {
                        server.dispatcher.execute(line.substring(line.indexOf('/') + 1), new class_2168(server, player(words[0]), words[0]));
                    } else {
                        throw new IllegalArgumentException("Unknown line: " + line);
                    }
                }
            }
        } catch (RuntimeException e) {
            System.out.println(e.getMessage());
        }
    }

    /** An offline player joins at the world spawn. */
    private static void join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3222 player = new class_3222(server, new GameProfile(uuid, name));
        class_2338 spawn = server.method_30002().method_43126();
        player.x = spawn.method_10263() + 0.5;
        player.y = spawn.method_10264();
        player.z = spawn.method_10260() + 0.5;
        server.method_3760().method_14571().add(player);
        System.out.println(name + " joined the game");
        // The packet sender is null here, where Fabric passes one.
        ServerPlayConnectionEvents.JOIN.listeners.forEach(listener -> listener.onPlayReady(player.field_13987, null, server));
    }

    /** A right click with the hotbar slot selected; the first listener that does not pass takes it. */
    private static void use(class_3222 player, int slot) {
        player.method_31548().field_7545 = slot;
        for (UseItemCallback listener : UseItemCallback.EVENT.listeners) {
            class_1271<class_1799> result = listener.interact(player, server.method_30002(), class_1268.field_5808);
            if (result.success()) return;
        }
    }

    private static void inventory(class_3222 player) {
        System.out.println(player.method_7334().getName() + " at " + player.x + " " + player.y + " " + player.z);
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < 41; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;
            System.out.println("  " + (i < 36 ? "slot " + i : i < 40 ? "armour " + (i - 36) : "offhand") + ": " + stack);
        }
    }

    private static class_3222 player(String name) {
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_7334().getName().equals(name)) return player;
        }
        throw new IllegalArgumentException("No player " + name);
    }
}
