// Stand-in for Minecraft 1.21.1: DrawContext; each thing drawn is printed.
package net.minecraft;

public class class_332 {
    private final int width;

    public class_332(int width) {
        this.width = width;
    }

    public int method_51421() { return width; }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_27535(renderer, text, centerX - renderer.method_27525(text) / 2, y, color);
    }

    /**
     * This prints the text, its place and its colour instead of drawing it as Minecraft's
     * DrawContext does.
     */
    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        System.out.printf("hud text \"%s\" at %d,%d color %08X%n", text.getString(), x, y, color);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        System.out.println("hud item " + stack + " at " + x + "," + y);
    }
}
