/*
 * Carries a snapshot of game state (an active flag, remaining and total ticks, and a target item
 * id string) as a network payload identified by ID. CODEC writes and reads the four fields in
 * declaration order, and resolveItem turns the carried id string back into a registry item or
 * null.
 */
package com.brironex.find.network;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record GameStatePayload(
        boolean active,
        int remainingTicks,
        int totalTicks,
        String targetItemId
) implements class_8710 {
    public static final class_8710.class_9154<GameStatePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("nexorafind", "game_state"));

    /**
     * The composite codec encodes the field codecs in argument order and decodes by passing the
     * four values to the constructor, so reordering these arguments changes the wire format on
     * both ends.
     */
    public static final class_9139<class_9129, GameStatePayload> CODEC =
            class_9139.method_56905(
                    class_9139.method_56438((Boolean v, class_9129 buf) -> buf.method_52964(v), (class_9129 buf) -> buf.readBoolean()),
                    GameStatePayload::active,
                    class_9139.method_56438((Integer v, class_9129 buf) -> buf.method_10804(v), (class_9129 buf) -> buf.method_10816()),
                    GameStatePayload::remainingTicks,
                    class_9139.method_56438((Integer v, class_9129 buf) -> buf.method_10804(v), (class_9129 buf) -> buf.method_10816()),
                    GameStatePayload::totalTicks,
                    class_9139.method_56438((String v, class_9129 buf) -> buf.method_10814(v), (class_9129 buf) -> buf.method_19772()),
                    GameStatePayload::targetItemId,
                    GameStatePayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public class_1792 resolveItem() {
        // Null and empty ids short-circuit to null, so callers must handle a missing item.
        if (targetItemId == null || targetItemId.isEmpty()) return null;
        class_2960 id = class_2960.method_12829(targetItemId);
        // A null parse result also yields null rather than reaching the registry lookup.
        return id == null ? null : class_7923.field_41178.method_10223(id);
    }
}
