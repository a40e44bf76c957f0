// Stand-in for Minecraft 1.21.1: ServerCommandSource, the console or a player running a command.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/**
 * Errors and feedback are only printed, and broadcastToOps is ignored, where Minecraft also tells
 * operators.
 */
public record class_2168(MinecraftServer server, class_1657 entity, String name) {

    public class_1657 method_9228() { return entity; }

    public MinecraftServer method_9211() { return server; }

    public void method_9213(class_2561 message) {
        System.out.println(name + " error: " + message.getString());
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println(name + " feedback: " + feedback.get().getString());
    }
}
