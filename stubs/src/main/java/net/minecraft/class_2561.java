// Stand-in for Minecraft 1.21.1: Text, a literal or translatable piece with its appended parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2561 {
    /** The literal string, or the translation key (shown as is: the stand-in has no language file). */
    private final String content;
    private final List<class_2561> siblings = new ArrayList<>();
    private final List<class_124> formatting = new ArrayList<>();

    private class_2561(String content) {
        this.content = content;
    }

    public static class_2561 method_43470(String literal) { return new class_2561(literal); }

    public static class_2561 method_43471(String key) { return new class_2561(key); }

    public static class_2561 method_43473() { return new class_2561(""); }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_2561 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_2561 method_27695(class_124... formats) {
        formatting.addAll(List.of(formats));
        return this;
    }

    public class_2561 method_27661() {
        class_2561 copy = new class_2561(content);
        copy.siblings.addAll(siblings);
        copy.formatting.addAll(formatting);
        return copy;
    }

    /** What a player reads: this piece, then its appended parts. */
    public String getString() {
        StringBuilder text = new StringBuilder(content);
        for (class_2561 sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }

    /**
     * Prints the plain string here; Minecraft's Text prints its structure.
     */
    @Override
    public String toString() { return getString(); }
}
