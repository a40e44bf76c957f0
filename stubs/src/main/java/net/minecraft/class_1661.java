// Stand-in for Minecraft 1.21.1: PlayerInventory, 36 main slots (0-8 the hotbar), 4 armour slots, then the offhand.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_1661 {
    public final List<class_1799> field_7547 = slots(36);
    public final List<class_1799> field_7548 = slots(4);
    public final List<class_1799> field_7544 = slots(1);
    /** The selected hotbar slot. */
    public int field_7545;
    private final List<List<class_1799>> parts = List.of(field_7547, field_7548, field_7544);

    private static List<class_1799> slots(int size) {
        class_1799[] stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
        return Arrays.asList(stacks);
    }

    public class_1799 method_5438(int slot) {
        for (List<class_1799> part : parts) {
            if (slot < part.size()) return part.get(slot);
            slot -= part.size();
        }
        return class_1799.field_8037;
    }

    public void method_5447(int slot, class_1799 stack) {
        for (List<class_1799> part : parts) {
            if (slot < part.size()) {
                part.set(slot, stack);
                return;
            }
            slot -= part.size();
        }
    }

    public void method_5448() {
        for (List<class_1799> part : parts) part.replaceAll(stack -> class_1799.field_8037);
    }

    /** Puts the stack in the first empty main slot; false when there is none. */
    public boolean method_7394(class_1799 stack) {
        int slot = field_7547.indexOf(class_1799.field_8037);
        if (slot < 0) return false;
        field_7547.set(slot, stack);
        return true;
    }
}
