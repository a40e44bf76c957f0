// Stand-in for Minecraft 1.21.1: GenericContainerScreenHandler, a chest menu over an inventory.
package net.minecraft;

public class class_1707 {
    public final class_1277 inventory;

    /**
     * This ignores rows; Minecraft throws if the inventory holds fewer than rows times nine.
     */
    public class_1707(class_3917 type, int syncId, class_1661 playerInventory, class_1277 inventory, int rows) {
        this.inventory = inventory;
    }

    /** A click on a slot; the menus that take clicks override it. */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {}
}
