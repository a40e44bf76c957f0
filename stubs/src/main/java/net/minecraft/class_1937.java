// Stand-in for Minecraft 1.21.1: World.
package net.minecraft;

/**
 * Only the client flag is kept here, and the overworld key is a bare identifier rather than
 * Minecraft's registry key.
 */
public class class_1937 {
    /** The overworld's key. */
    public static final class_2960 field_25179 = class_2960.method_60655("minecraft", "overworld");

    private final boolean isClient;

    public class_1937(boolean isClient) {
        this.isClient = isClient;
    }

    public boolean method_8608() { return isClient; }
}
