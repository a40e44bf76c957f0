// Stand-in for Minecraft 1.21.1: ServerPlayerEntity; what the player is shown is printed on the console.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

/**
 * With no menu open the menu field is null, where Minecraft keeps the player's own inventory
 * handler there.
 */
public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    private final MinecraftServer server;
    /** The menu open, or null. */
    public class_1707 field_7512;
    private int syncId;
    public double x, y, z;
    private float yaw, pitch;

    public class_3222(MinecraftServer server, GameProfile profile) {
        super(profile);
        this.server = server;
    }

    public MinecraftServer method_5682() { return server; }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    /**
     * The world argument is ignored.
     */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        show("teleport " + x + " " + y + " " + z);
    }

    /**
     * Always true, where Minecraft may refuse the effect.
     */
    public boolean method_6092(class_1293 effect) {
        show("effect " + effect);
        return true;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        show((overlay ? "actionbar: " : "chat: ") + message.getString());
    }

    /** Opens the menu and shows its title and each slot that holds something. */
    public void method_17355(class_747 factory) {
        field_7512 = factory.factory().createMenu(++syncId, method_31548(), this);
        show("menu: " + factory.title().getString());
        class_1277 slots = field_7512.inventory;
        for (int i = 0; i < slots.method_5439(); i++) {
            if (!slots.method_5438(i).method_7960()) show("  slot " + i + ": " + slots.method_5438(i));
        }
    }

    public void method_7346() { field_7512 = null; }

    private void show(String line) {
        System.out.println(method_7334().getName() + " " + line);
    }
}
