// Stand-in for Minecraft 1.21.1: SimpleNamedScreenHandlerFactory, what opens a titled menu.
package net.minecraft;

public record class_747(class_3915 factory, class_2561 title) {

    /** Makes the menu for a player. */
    public interface class_3915 {
        class_1707 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
    }
}
