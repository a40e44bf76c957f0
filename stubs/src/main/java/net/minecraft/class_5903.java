// Stand-in for Minecraft 1.21.1: SubtitleS2CPacket.
package net.minecraft;

public record class_5903(class_2561 text) {

    @Override
    public String toString() { return "subtitle: " + text.getString(); }
}
