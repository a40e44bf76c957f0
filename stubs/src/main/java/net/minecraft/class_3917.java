// Stand-in for Minecraft 1.21.1: ScreenHandlerType, of which the 9x1 and 9x3 chests.
package net.minecraft;

public enum class_3917 { field_18664, field_17326 }
