// Stand-in for Minecraft 1.21.1: Items.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8251 = get("compass");
    public static final class_1792 field_8176 = get("cooked_beef");
    public static final class_1792 field_8705 = get("water_bucket");
    public static final class_1792 field_8371 = get("iron_sword");
    public static final class_1792 field_8475 = get("iron_axe");
    public static final class_1792 field_8403 = get("iron_pickaxe");
    public static final class_1792 field_8743 = get("iron_helmet");
    public static final class_1792 field_8523 = get("iron_chestplate");
    public static final class_1792 field_8396 = get("iron_leggings");
    public static final class_1792 field_8660 = get("iron_boots");
    public static final class_1792 field_8575 = get("player_head");
    public static final class_1792 field_8620 = get("iron_ingot");
    public static final class_1792 field_22020 = get("netherite_ingot");
    public static final class_1792 field_8137 = get("nether_star");

    private static class_1792 get(String path) {
        // The item registry in this stub makes an item for any identifier on lookup, whereas
        // Minecraft registers each item beforehand.
        return class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", path));
    }
}
