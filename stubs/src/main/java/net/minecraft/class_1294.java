// Stand-in for Minecraft 1.21.1: StatusEffects.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5904 = effect("speed");
    public static final class_6880<class_1291> field_5925 = effect("night_vision");
    public static final class_6880<class_1291> field_5919 = effect("blindness");
    public static final class_6880<class_1291> field_5909 = effect("slowness");
    public static final class_6880<class_1291> field_5916 = effect("nausea");
    public static final class_6880<class_1291> field_5911 = effect("weakness");
    public static final class_6880<class_1291> field_5901 = effect("mining_fatigue");

    /**
     * Unregistered name-only holders; Minecraft's are registry entries with real effect behaviour.
     */
    private static class_6880<class_1291> effect(String name) { return new class_6880<>(new class_1291(name)); }
}
