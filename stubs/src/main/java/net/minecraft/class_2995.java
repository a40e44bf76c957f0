// Stand-in for Minecraft 1.21.1: ServerScoreboard; a change of a score on the sidebar is printed.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Objectives keep only a display name; criterion, render type and number format are ignored, and a
 * repeated name replaces the objective, where Minecraft throws.
 */
public class class_2995 {
    private final Map<String, class_266> objectives = new HashMap<>();
    private final Map<class_8646, class_266> display = new EnumMap<>(class_8646.class);

    public class_266 method_1170(String name) { return objectives.get(name); }

    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName,
                                 class_274.class_275 renderType, boolean displayAutoUpdate, Object numberFormat) {
        class_266 objective = new class_266(displayName);
        objectives.put(name, objective);
        return objective;
    }

    public void method_1158(class_8646 slot, class_266 objective) { display.put(slot, objective); }

    public class_9014 method_1180(class_3222 holder, class_266 objective) {
        String name = holder.method_7334().getName();
        return score -> {
            Integer old = objective.scores.put(name, score);
            if (display.get(class_8646.field_45158) == objective && !Integer.valueOf(score).equals(old)) {
                System.out.println("sidebar " + objective.displayName.getString() + ": " + name + " " + score);
            }
        };
    }

    /** ScoreAccess, one holder's score in one objective. */
    public interface class_9014 {
        void method_55410(int score);
    }
}
