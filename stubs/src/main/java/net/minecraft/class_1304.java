// Stand-in for Minecraft 1.21.1: EquipmentSlot, the armour ones in the armour stacks' order (feet to head).
package net.minecraft;

public enum class_1304 { field_6166, field_6172, field_6174, field_6169 }
