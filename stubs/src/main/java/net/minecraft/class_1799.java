// Stand-in for Minecraft 1.21.1: ItemStack, an item, a count and components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private final int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Empty gives false even for air; Minecraft's isOf gives true there.
     */
    public boolean method_31574(class_1792 item) { return !method_7960() && this.item == item; }

    public boolean method_7960() { return item == null || count <= 0; }

    public <T> void method_57379(class_9331<T> type, T value) { components.put(type, value); }

    /** Count, item id, then its components, as the console shows a stack. */
    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item.id + (components.isEmpty() ? "" : " " + components.values());
    }
}
