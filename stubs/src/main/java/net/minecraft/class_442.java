// Stand-in for Minecraft 1.21.1: TitleScreen.
package net.minecraft;

public class class_442 extends class_437 {}
