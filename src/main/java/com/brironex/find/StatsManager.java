/*
 * Keeps per-player win, loss and draw counts in memory keyed by UUID, persists them as
 * pretty-printed JSON in the config directory, and mirrors wins onto a scoreboard objective. The
 * file is read lazily through ensureLoaded, which every public method reaches before touching the
 * map. Each record call rewrites the whole file. refreshScoreboard creates and shows the
 * objective, and it must run before applyToPlayer can write any score, because applyToPlayer only
 * updates an existing objective.
 */
package com.brironex.find;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_274;
import net.minecraft.class_2995;
import net.minecraft.class_3222;
import net.minecraft.class_8646;
import net.minecraft.server.MinecraftServer;

public final class StatsManager {

    public static final StatsManager INSTANCE = new StatsManager();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String OBJECTIVE_NAME = "nf_wins";

    private final Map<UUID, PlayerStats> stats = new HashMap<>();
    private Path filePath;
    /**
     * Guards the one-time read. It is set true after the attempt whether or not the file existed
     * or parsed, so a missing file starts with an empty map and is not read again.
     */
    private boolean loaded = false;

    private StatsManager() {}

    private void ensureLoaded() {
        if (loaded) return;
        // filePath is only assigned here, which is why save calls ensureLoaded before using it.
        filePath = FabricLoader.getInstance().getConfigDir().resolve("nexorafind_stats.json");
        if (Files.exists(filePath)) {
            try (Reader reader = Files.newBufferedReader(filePath, StandardCharsets.UTF_8)) {
                Type type = new TypeToken<Map<String, PlayerStats>>() { }.getType();
                Map<String, PlayerStats> loadedMap = GSON.fromJson(reader, type);
                if (loadedMap != null) {
                    for (Map.Entry<String, PlayerStats> entry : loadedMap.entrySet()) {
                        try {
                            // Keys that are not valid UUID strings are dropped, so one bad entry
                            // does not stop the rest from loading.
                            stats.put(UUID.fromString(entry.getKey()), entry.getValue());
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                }
            } catch (IOException ignored) {
            }
        }
        loaded = true;
    }

    private void save() {
        ensureLoaded();
        try {
            Files.createDirectories(filePath.getParent());
            // JSON keys are the UUIDs' string form, the same form ensureLoaded parses back with
            // UUID.fromString.
            Map<String, PlayerStats> toSave = new HashMap<>();
            for (Map.Entry<UUID, PlayerStats> entry : stats.entrySet()) {
                toSave.put(entry.getKey().toString(), entry.getValue());
            }
            try (Writer writer = Files.newBufferedWriter(filePath, StandardCharsets.UTF_8)) {
                GSON.toJson(toSave, writer);
            }
        } catch (IOException ignored) {
        }
    }

    public PlayerStats get(UUID uuid) {
        ensureLoaded();
        // Creates and stores a new PlayerStats for an unknown player, so callers never get null
        // and the record methods can increment the result directly.
        return stats.computeIfAbsent(uuid, u -> new PlayerStats());
    }

    public void recordWin(UUID uuid) {
        get(uuid).wins++;
        // Each win, loss or draw rewrites the full file. Write errors are ignored, and the
        // in-memory count stays updated.
        save();
    }

    public void recordLoss(UUID uuid) {
        get(uuid).losses++;
        save();
    }

    public void recordDraw(UUID uuid) {
        get(uuid).draws++;
        save();
    }

    public void refreshScoreboard(MinecraftServer server) {
        ensureLoaded();
        class_2995 scoreboard = server.method_3845();
        class_266 objective = scoreboard.method_1170(OBJECTIVE_NAME);
        // The objective is created only if none with this name exists yet, so a restart reuses the
        // existing one.
        if (objective == null) {
            objective = scoreboard.method_1168(
                    OBJECTIVE_NAME,
                    class_274.field_1468,
                    class_2561.method_43470("Wins").method_27692(class_124.field_1065),
                    class_274.class_275.field_1472,
                    true,
                    null
            );
        }
        scoreboard.method_1158(class_8646.field_45158, objective);

        // Applies stored wins to everyone online now. Players who join later get theirs through
        // the join handler's applyToPlayer call.
        for (class_3222 player : server.method_3760().method_14571()) {
            applyToPlayer(server, player);
        }
    }

    public void applyToPlayer(MinecraftServer server, class_3222 player) {
        ensureLoaded();
        class_2995 scoreboard = server.method_3845();
        PlayerStats s = get(player.method_5667());
        class_266 objective = scoreboard.method_1170(OBJECTIVE_NAME);
        if (objective != null) {
            // Only wins reach the scoreboard, while losses and draws stay in the file. If the
            // objective is missing, get still creates the player's stats entry but no score is
            // set.
            scoreboard.method_1180(player, objective).method_55410(s.wins);
        }
    }
}
