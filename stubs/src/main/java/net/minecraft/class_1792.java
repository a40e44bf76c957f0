// Stand-in for Minecraft 1.21.1: Item, as the item registry makes it for an identifier.
package net.minecraft;

public class class_1792 {
    final class_2960 id;

    class_1792(class_2960 id) {
        this.id = id;
    }

    public String method_7876() { return "item." + id.namespace() + "." + id.path(); }
}
