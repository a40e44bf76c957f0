// Stand-in for Minecraft 1.21.1: FluidState.
package net.minecraft;

public record class_3610(boolean method_15769) {}
