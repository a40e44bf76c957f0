// Stand-in for Minecraft 1.21.1: ScoreboardDisplaySlot.
package net.minecraft;

public enum class_8646 { field_45158 }
