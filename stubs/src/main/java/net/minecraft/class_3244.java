// Stand-in for Minecraft 1.21.1: ServerPlayNetworkHandler, a player's connection; the console shows what it sends.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_3244 {
    private final class_3222 player;
    /** The game client at the other end, once one is attached. */
    public class_310 client;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_32311() { return player; }

    public void method_14364(Object packet) {
        System.out.println(player.method_7334().getName() + " " + packet);
        // Handed straight to the client here, not sent over the network.
        if (client != null && packet instanceof class_8710 payload) ClientPlayNetworking.receive(payload, client);
    }
}
