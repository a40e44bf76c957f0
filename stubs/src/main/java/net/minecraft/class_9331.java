// Stand-in for Minecraft 1.21.1: ComponentType, the key of one of an item stack's components.
package net.minecraft;

public record class_9331<T>(String name) {}
