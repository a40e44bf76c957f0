// Stand-in for Minecraft 1.21.1: TitleFadeS2CPacket.
package net.minecraft;

public record class_5905(int fadeIn, int stay, int fadeOut) {

    @Override
    public String toString() { return "title times " + fadeIn + "/" + stay + "/" + fadeOut; }
}
