// Stand-in for Minecraft 1.21.1: ButtonWidget.
package net.minecraft;

import java.util.function.Consumer;

/**
 * The press handler is a plain Consumer here, not Minecraft's PressAction.
 */
public class class_4185 {
    public class_2561 message;
    public final int x, y, width, height;
    private final Consumer<class_4185> onPress;

    private class_4185(class_2561 message, Consumer<class_4185> onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static class_7940 method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new class_7940(message, onPress);
    }

    public void method_25355(class_2561 message) { this.message = message; }

    /** A press, as a click on the button. */
    public void method_25306() { onPress.accept(this); }

    /** ButtonWidget.Builder. */
    public static class class_7940 {
        private final class_2561 message;
        private final Consumer<class_4185> onPress;
        /**
         * If the dimensions are never set, all four stay 0, where Minecraft's builder defaults to
         * width 150 and height 20.
         */
        private int x, y, width, height;

        private class_7940(class_2561 message, Consumer<class_4185> onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7940 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(message, onPress, x, y, width, height); }
    }
}
