// Stand-in for Minecraft 1.21.1: ServerWorld, here a flat dry world whose surface is one height everywhere.
package net.minecraft;

public class class_3218 extends class_1937 {
    private final int bottomY;
    private final int surfaceY;

    public class_3218(int bottomY, int surfaceY) {
        super(false);
        this.bottomY = bottomY;
        this.surfaceY = surfaceY;
    }

    public class_2818 method_8497(int chunkX, int chunkZ) { return new class_2818(surfaceY); }

    public int method_31607() { return bottomY; }

    /** The world is dry: no fluid anywhere. */
    public class_3610 method_8316(class_2338 pos) { return new class_3610(true); }

    /** Spawn: at the origin, on the surface. */
    public class_2338 method_43126() { return new class_2338(0, surfaceY + 1, 0); }
}
