// Stand-in for Minecraft 1.21.1: LoreComponent, an item's lore lines.
package net.minecraft;

import java.util.List;

public record class_9290(List<class_2561> lines) {

    @Override
    public String toString() { return "lore " + lines; }
}
