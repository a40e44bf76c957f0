// Stand-in for Minecraft 1.21.1: PlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class class_1657 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();

    public class_1657(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_7334() { return profile; }

    public UUID method_5667() { return profile.getId(); }

    public class_1661 method_31548() { return inventory; }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.field_7547.get(inventory.field_7545) : method_6079();
    }

    public class_1799 method_6079() { return inventory.field_7544.get(0); }

    /**
     * Armour only here; Minecraft's equip also covers hand slots and runs its equip hook.
     */
    public void method_5673(class_1304 slot, class_1799 stack) { inventory.field_7548.set(slot.ordinal(), stack); }
}
