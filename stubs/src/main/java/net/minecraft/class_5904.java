// Stand-in for Minecraft 1.21.1: TitleS2CPacket.
package net.minecraft;

public record class_5904(class_2561 text) {

    @Override
    public String toString() { return "title: " + text.getString(); }
}
