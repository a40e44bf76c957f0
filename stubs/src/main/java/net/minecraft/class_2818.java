// Stand-in for Minecraft 1.21.1: WorldChunk, of a flat world.
package net.minecraft;

public class class_2818 {
    private final int surfaceY;

    public class_2818(int surfaceY) {
        this.surfaceY = surfaceY;
    }

    /** The Y of the column's top block. */
    public int method_12005(class_2902.class_2903 type, int x, int z) { return surfaceY; }
}
