// Stand-in for Minecraft 1.21.1: ScoreboardCriterion (dummy) and its render types.
package net.minecraft;

public enum class_274 {
    field_1468;

    public enum class_275 { field_1472 }
}
