// Stand-in for Minecraft 1.21.1: MinecraftServer, with one flat overworld.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

/**
 * Only an overworld exists: any other world key gives null, where Minecraft also has the Nether
 * and the End.
 */
public class MinecraftServer {
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_3324 playerManager = new class_3324();
    private final class_3218 overworld = new class_3218(-64, -61);
    private final class_2995 scoreboard = new class_2995();
    int ticks;

    public int method_3780() { return ticks; }

    public class_3324 method_3760() { return playerManager; }

    public class_3218 method_30002() { return overworld; }

    public class_3218 method_3847(class_2960 key) { return class_1937.field_25179.equals(key) ? overworld : null; }

    public class_2995 method_3845() { return scoreboard; }
}
