// Stand-in for Minecraft 1.21.1: TypedActionResult.
package net.minecraft;

/**
 * Only a flag; Minecraft's keeps an ActionResult, so pass and fail differ there.
 */
public record class_1271<T>(boolean success, T value) {

    public static <T> class_1271<T> method_22427(T value) { return new class_1271<>(true, value); }

    public static <T> class_1271<T> method_22430(T value) { return new class_1271<>(false, value); }
}
