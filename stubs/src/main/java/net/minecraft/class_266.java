// Stand-in for Minecraft 1.21.1: ScoreboardObjective, with its scores by holder name.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_266 {
    final class_2561 displayName;
    final Map<String, Integer> scores = new HashMap<>();

    class_266(class_2561 displayName) {
        this.displayName = displayName;
    }
}
