// Stand-in for Minecraft 1.21.1: MinecraftClient.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public final class_327 field_1772 = new class_327();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    /** Runs the task on the client's thread, which the console's is. */
    public void execute(Runnable task) { task.run(); }
}
