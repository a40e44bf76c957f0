// Stand-in for Minecraft 1.21.1: Registries, of which the item registry: one item for each identifier.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {
    public static final class_7923 field_41178 = new class_7923();

    private final Map<class_2960, class_1792> items = new HashMap<>();

    public class_1792 method_10223(class_2960 id) { return items.computeIfAbsent(id, class_1792::new); }

    public class_2960 method_10221(class_1792 item) { return item.id; }
}
