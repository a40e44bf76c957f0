package com.brironex.find;

import com.brironex.find.network.GameStatePayload;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * A single Brironex-Find game session — one round.
 *
 * <p>A new {@code Game} instance is created each time someone launches a
 * round. It is kept alive by {@link GameManager} and ticked from the server
 * loop so it can manage its own countdown, winner detection, speed boosts,
 * and pro-mode debuffs independently of any other game.</p>
 */
public class Game {

    // ── Configuration (easy vs pro) ────────────────────────────────────────
    /** 10 minutes, expressed in ticks (20 ticks per second). */
    public static final int GAME_LENGTH_EASY_TICKS = 10 * 60 * 20;
    /** 20 minutes, expressed in ticks — used for non-easy targets. */
    public static final int GAME_LENGTH_HARD_TICKS = 20 * 60 * 20;
    /** 10-second countdown before teleportation and the actual start. */
    public static final int COUNTDOWN_TICKS = 10 * 20;
    /** When 4 minutes remain (240 seconds × 20 ticks), a speed boost is given. */
    public static final int SPEED_BOOST_THRESHOLD_TICKS = 240 * 20;
    /** Pro mode: a random debuff is applied every 2 minutes... */
    public static final int PRO_DEBUFF_INTERVAL_TICKS = 2 * 60 * 20;
    /** ...lasting for this duration (20 seconds). */
    public static final int PRO_DEBUFF_DURATION_TICKS = 20 * 20;

    /** 5 seconds expressed in ticks — grace period before teleporting back to lobby. */
    public static final int RETURN_TO_LOBBY_TICKS = 5 * 20;

    /** Maximum randomized teleport distance from (0, 0) on each axis. */
    public static final int MAX_TELEPORT_RADIUS = 5000;
    /** Teleported players are at least this far (blocks) from (0, 0) on each axis. */
    public static final int MIN_TELEPORT_RADIUS = 50;


    /**
     * One generator drives the target choice, the debuff picks and the teleport coordinates of
     * this game.
     */
    private final Random random = new Random();


    private final boolean soloMode;
    private final GameMode mode;
    private final Runnable onComplete;
    /**
     * Counts down only on running ticks in pro mode, so the first debuff lands 2400 ticks after
     * GO.
     */
    private int proDebuffTicksLeft = PRO_DEBUFF_INTERVAL_TICKS;

    /** Players who took part in this game (kept after the round ends). */
    private final Set<UUID> allMembers = new HashSet<>();

    // ── Live state ─────────────────────────────────────────────────────────
    /** True during the 10-second teleportation countdown. */
    private boolean countingDown = false;
    /** Ticks left inside the countdown. */
    private int countdownTicksLeft = 0;

    /** True once the actual hunt has begun. */
    private boolean running = false;
    private int ticksLeft = 0; // from the full game length, down to 0
    /** Length of THIS game, in ticks (easy vs hard). */
    private int currentGameLengthTicks = GAME_LENGTH_EASY_TICKS;

    /**
     * Keeps the speed boost to once per round.
     */
    private boolean speedBoostGiven = false;

    private class_1792 targetItem = null;
    private ItemPool.Tier targetTier = ItemPool.Tier.EASY;

    /** Players in the current round — cleared when the round ends. */
    private final List<UUID> participants = new ArrayList<>();


    /** True during the 5-second grace period after the game ends, before teleporting back to lobby. */
    private boolean returnPending = false;
    /** Ticks left before teleporting participants back to lobby. */
    private int returnTicksLeft = 0;
    /** Players teleported back to lobby at the end of the grace period. */
    private final List<UUID> returnParticipants = new ArrayList<>();
    /** True once the game has fully ended and can be removed by GameManager. */
    private boolean finished = false;

    public Game(boolean soloMode, GameMode mode, Runnable onComplete) {
        this.soloMode = soloMode;
        this.mode = mode;
        this.onComplete = onComplete;
    }

    /** True during the countdown or the active round. */
    public boolean isActive() {
        // False during the grace period, so stop() does nothing then.
        return running || countingDown;
    }

    /** True once this game has fully ended and should be removed from {@link GameManager}. */
    public boolean isFinished() {
        return finished;
    }

    /** True if the player took part in this game. */
    public boolean hasParticipant(UUID playerId) {
        return allMembers.contains(playerId);
    }

    /**
     * Picks the target item and starts the countdown that precedes the
     * teleportation to a shared random spot.
     */
    public void start(MinecraftServer server, List<UUID> initialParticipants) {
        // Cleared first so only the given players take part; allMembers keeps anyone added
        // earlier.
        participants.clear();
        participants.addAll(initialParticipants);
        allMembers.addAll(initialParticipants);

        ItemPool.Choice choice = ItemPool.pickRandom(random);
        targetItem = class_7923.field_41178.method_10223(choice.item());
        targetTier = choice.tier();
        // Any tier other than easy gets 24000 ticks; easy gets 12000.
        currentGameLengthTicks = targetTier == ItemPool.Tier.EASY
                ? GAME_LENGTH_EASY_TICKS
                : GAME_LENGTH_HARD_TICKS;

        countingDown = true;
        countdownTicksLeft = COUNTDOWN_TICKS;
        running = false;
        // Set here so a sync during the countdown shows the full length; it is reset again at GO.
        ticksLeft = currentGameLengthTicks;
        speedBoostGiven = false;
        proDebuffTicksLeft = PRO_DEBUFF_INTERVAL_TICKS;

        broadcastTitle(server,
            class_2561.method_43470("Brironex-Find").method_27695(class_124.field_1065, class_124.field_1067),
            class_2561.method_43470("Depart dans 10 secondes...").method_27692(class_124.field_1054));
    }

    /** Tears down the game early. */
    public void stop(MinecraftServer server) {
        if (isActive()) endRound(server, null);
    }

    // ── Per-tick logic ─────────────────────────────────────────────────────

    /** Called once per server tick by {@link GameManager}. */
    public void tick(MinecraftServer server) {
        // The grace period comes first: once a round has ended, only the lobby return runs.
        if (returnPending) {
            tickReturnToLobby(server);
            return;
        }

        if (countingDown) {
            tickCountdown(server);
            return;
        }
        if (!running) return;

        // Decremented before any check, so the checks below see the time left after this tick.
        ticksLeft--;
        checkSpeedBoost(server);
        if (mode == GameMode.PRO) checkProDebuff(server);
        // Checking once per second keeps the work cheap.
        if (ticksLeft % 20 == 0) checkForWinner(server);

        if (ticksLeft <= 0) {
            endRound(server, null);
            return;
        }
        // On the final tick this is skipped because endRound has already synced.
        if (ticksLeft % 20 == 0) syncState(server);
    }

    private void tickCountdown(MinecraftServer server) {
        // Starting from 200, the titles show 10, 9 … 1 at 200, 180 … 20. At 0 no number is shown
        // and the hunt begins, 201 ticks after start().
        if (countdownTicksLeft % 20 == 0) {
            int secondsLeft = countdownTicksLeft / 20;
            if (secondsLeft > 0) {
                broadcastTitle(server,
                    class_2561.method_43470(String.valueOf(secondsLeft)).method_27695(class_124.field_1075, class_124.field_1067),
                    class_2561.method_43470("Teleportation imminente...").method_27692(class_124.field_1080));
            }
        }
        if (countdownTicksLeft <= 0) {
            countingDown = false;
            teleportAndBegin(server);
            return;
        }
        countdownTicksLeft--;
    }

    /** Teleports every participant to the same random spot and starts the hunt. */
    private void teleportAndBegin(MinecraftServer server) {
        class_3218 world = server.method_3847(class_1937.field_25179);
        if (world == null) world = server.method_30002();
        class_2338 chosen = pickRandomSurfacePos(world);

        int offsetIndex = 0;
        for (UUID uuid : participants) {
            class_3222 player = server.method_3760().method_14602(uuid);
            if (player == null) continue;

            // Small offsets so players don't land exactly on top of each other.
            double offsetX = (offsetIndex % 2 == 0) ? 0.3 : -0.3;
            // Indexes 0 to 3 land at (+,+), (-,+), (+,-), (-,-). From index 4 on, X keeps
            // alternating and Z stays at -0.3, so those positions repeat.
            double offsetZ = (offsetIndex < 2) ? 0.3 : -0.3;
            player.method_14251(world,
                chosen.method_10263() + 0.5 + offsetX,
                chosen.method_10264(),
                chosen.method_10260() + 0.5 + offsetZ,
                player.method_36454(), player.method_36455());

            // Clears whatever was picked up in the lobby, then grants the
            // starting kit.
            player.method_31548().method_5448();
            // Given after the clear above so the kit is not wiped.
            giveStartingKit(player);
            // Effect lasting the whole round.
            player.method_6092(new class_1293(
                class_1294.field_5925, currentGameLengthTicks, 0, true, false));
            // Only online players advance the index, so an offline one uses up no offset.
            offsetIndex++;
        }

        running = true;
        // Reset so the full length counts from GO, not from start().
        ticksLeft = currentGameLengthTicks;
        class_2561 itemName = targetItem != null ? class_2561.method_43471(targetItem.method_7876()) : class_2561.method_43470("???");
        broadcastTitle(server,
            class_2561.method_43470("GO !").method_27695(class_124.field_1060, class_124.field_1067),
            class_2561.method_43473().method_10852(class_2561.method_43470("Objectif: ").method_27692(class_124.field_1068))
                .method_10852(itemName.method_27661().method_27695(class_124.field_1054, class_124.field_1067)));

        // 12000 / 1200 gives 10 minutes; 24000 gives 20.
        int roundMinutes = currentGameLengthTicks / (60 * 20);
        for (UUID uuid : participants) {
            class_3222 player = server.method_3760().method_14602(uuid);
            if (player != null) {
                player.method_7353(class_2561.method_43473()
                    .method_10852(class_2561.method_43470("[Brironex-Find] ").method_27695(class_124.field_1065, class_124.field_1067))
                    .method_10852(class_2561.method_43470("Trouvez ou craftez : ").method_27692(class_124.field_1068))
                    .method_10852(itemName.method_27661().method_27695(class_124.field_1054, class_124.field_1067))
                    .method_10852(class_2561.method_43470(" en moins de " + roundMinutes + " minutes !")
                        .method_27692(class_124.field_1068)), false);
            }
        }
        syncState(server);
    }

    /**
     * Starting kit: a few inventory items plus a full armor set equipped
     * directly.
     */
    private void giveStartingKit(class_3222 player) {
        player.method_31548().method_7394(new class_1799(class_1802.field_8176, 10));
        player.method_31548().method_7394(new class_1799(class_1802.field_8705));
        player.method_31548().method_7394(new class_1799(class_1802.field_8371));
        player.method_31548().method_7394(new class_1799(class_1802.field_8475));
        player.method_31548().method_7394(new class_1799(class_1802.field_8403));

        // Full armor set, equipped directly.
        player.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
        player.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8523));
        player.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8396));
        player.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8660));
    }

    private void checkSpeedBoost(MinecraftServer server) {
        // Fires on the first running tick with at most 4800 ticks left.
        if (speedBoostGiven || ticksLeft > SPEED_BOOST_THRESHOLD_TICKS) return;
        speedBoostGiven = true;
        for (UUID uuid : participants) {
            class_3222 player = server.method_3760().method_14602(uuid);
            if (player == null) continue;
            player.method_6092(new class_1293(
                class_1294.field_5904, Math.max(ticksLeft, 20), 1, true, true));
            player.method_7353(class_2561.method_43473()
                .method_10852(class_2561.method_43470("[Brironex-Find] ").method_27695(class_124.field_1065, class_124.field_1067))
                .method_10852(class_2561.method_43470("Plus que 4 minutes ! Boost de vitesse active.").method_27692(class_124.field_1075)), false);
        }
    }

    private void checkProDebuff(MinecraftServer server) {
        proDebuffTicksLeft--;
        if (proDebuffTicksLeft > 0) return;

        // Re-armed before applying, so the next debuff comes 2400 ticks later.
        proDebuffTicksLeft = PRO_DEBUFF_INTERVAL_TICKS; // re-arm

        // Picked once, so every participant gets the same debuff.
        var debuff = pickRandomDebuff();
        for (UUID uuid : participants) {
            class_3222 player = server.method_3760().method_14602(uuid);
            if (player == null) continue;
            player.method_6092(new class_1293(debuff, PRO_DEBUFF_DURATION_TICKS, 0, true, true));
            player.method_7353(class_2561.method_43473()
                .method_10852(class_2561.method_43470("[Brironex-Find] ").method_27695(class_124.field_1065, class_124.field_1067))
                .method_10852(class_2561.method_43470("Mode Pro : malus applique pendant 20 secondes !").method_27692(class_124.field_1061)), false);
        }
    }

    private class_6880<class_1291> pickRandomDebuff() {
        // Five equally likely outcomes; default covers value 4.
        return switch (random.nextInt(5)) {
            case 0 -> class_1294.field_5919;
            case 1 -> class_1294.field_5909;
            case 2 -> class_1294.field_5916;
            case 3 -> class_1294.field_5911;
            default -> class_1294.field_5901;
        };
    }

    /** Every second, check whether any participant has the target in their inventory. */
    private void checkForWinner(MinecraftServer server) {
        // With no target nobody can win, and the round ends only on time.
        if (targetItem == null) return;
        for (UUID uuid : participants) {
            class_3222 player = server.method_3760().method_14602(uuid);
            if (player == null) continue;
            if (hasItem(player, targetItem)) {
                // Participant order decides the winner when several hold the item at the same
                // check.
                endRound(server, player);
                return;
            }
        }
    }

    private boolean hasItem(class_3222 player, class_1792 item) {
        for (class_1799 stack : player.method_31548().field_7547) {
            // The first list, the second list and the off hand all count.
            if (!stack.method_7960() && stack.method_31574(item)) return true;
        }
        for (class_1799 stack : player.method_31548().field_7548) {
            if (!stack.method_7960() && stack.method_31574(item)) return true;
        }
        class_1799 offhand = player.method_6079();
        return !offhand.method_7960() && offhand.method_31574(item);
    }

    private void endRound(MinecraftServer server, class_3222 winner) {
        // Read before the flags are cleared. A second call, or stop() during the grace period,
        // then skips stats, titles and the lobby return.
        boolean wasActive = isActive();
        running = false;
        countingDown = false;

        if (wasActive) {
            if (winner != null) {
                class_2561 itemName = targetItem != null
                    ? class_2561.method_43471(targetItem.method_7876())
                    : class_2561.method_43470("l'objectif");
                broadcastTitle(server,
                    class_2561.method_43470(winner.method_7334().getName() + " gagne !")
                        .method_27695(class_124.field_1060, class_124.field_1067),
                    class_2561.method_43473().method_10852(class_2561.method_43470("A obtenu : ").method_27692(class_124.field_1068))
                        .method_10852(itemName.method_27661().method_27692(class_124.field_1054)));

                // Solo rounds record no stats.
                if (!soloMode) {
                    StatsManager.INSTANCE.recordWin(winner.method_5667());
                    for (UUID uuid : participants) {
                        // Every other participant takes a loss, including those offline at that
                        // moment.
                        if (!uuid.equals(winner.method_5667())) StatsManager.INSTANCE.recordLoss(uuid);
                    }
                }
            } else if (!participants.isEmpty()) {
                broadcastTitle(server,
                    class_2561.method_43470("Temps ecoule !").method_27695(class_124.field_1061, class_124.field_1067),
                    class_2561.method_43470("Personne n'a atteint l'objectif.").method_27692(class_124.field_1080));
                // A timeout with participants records a draw for each of them.
                if (!soloMode) for (UUID uuid : participants) StatsManager.INSTANCE.recordDraw(uuid);
            }
            if (!soloMode) StatsManager.INSTANCE.refreshScoreboard(server);

            // Grace period: keep everyone in place for 5 seconds, then
            // teleport them back to the lobby.
            // Notify everyone that the return to lobby is imminent.
            for (UUID uuid : participants) {
                class_3222 player = server.method_3760().method_14602(uuid);
                if (player != null) {
                    player.field_13987.method_14364(new class_5903(
                        class_2561.method_43470("Retour au lobby dans 5 secondes...").method_27692(class_124.field_1080)));
                }
            }
            // Copied before participants is cleared below, because the lobby return needs this
            // list.
            returnParticipants.clear();
            returnParticipants.addAll(participants);
            returnPending = true;
            returnTicksLeft = RETURN_TO_LOBBY_TICKS;
        }

        // The round is logically over — free the game's state now.
        targetItem = null;
        // Cleared only after the titles above are sent, since broadcastTitle reads this list.
        participants.clear();
        // Sent to allMembers, so every member learns that running is false even though
        // participants is now empty.
        syncState(server);
        // onComplete fires only after the 5-second grace period + lobby
        // teleport, in tickReturnToLobby().
    }

    /** Ticks down the grace period; once it elapses, teleports everyone back to the lobby. */
    private void tickReturnToLobby(MinecraftServer server) {
        // Starting from 100, the return happens 101 ticks after endRound.
        if (returnTicksLeft <= 0) {
            for (UUID uuid : returnParticipants) {
                class_3222 player = server.method_3760().method_14602(uuid);
                if (player != null) {
                    LobbyManager.INSTANCE.teleportToLobby(server, player);
                    // Cleared after the lobby teleport, then the menu compass is given back.
                    player.method_31548().method_5448();
                    CompassMenu.giveIfNeeded(player);
                }
            }
            returnParticipants.clear();
            returnPending = false;
            // Set before onComplete runs, so the callback already sees the game as finished.
            finished = true;
            // Now the game is fully over.
            if (onComplete != null) onComplete.run();
            return;
        }
        returnTicksLeft--;
    }

    // ── State sync ─────────────────────────────────────────────────────────

    /** Pushes the current game state to every member of this game. */
    private void syncState(MinecraftServer server) {
        // The item id is filled in only while running with a target, and the tick count is clamped
        // so a negative value is never sent.
        GameStatePayload payload = new GameStatePayload(
            running,
            Math.max(ticksLeft, 0),
            currentGameLengthTicks,
            running && targetItem != null ? class_7923.field_41178.method_10221(targetItem).toString() : ""
        );
        for (UUID uuid : allMembers) {
            class_3222 player = server.method_3760().method_14602(uuid);
            if (player != null) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }

    /** Sends the current game state to one specific player. */
    public void syncTo(class_3222 player) {
        GameStatePayload payload = new GameStatePayload(
            running,
            Math.max(ticksLeft, 0),
            currentGameLengthTicks,
            running && targetItem != null ? class_7923.field_41178.method_10221(targetItem).toString() : ""
        );
        ServerPlayNetworking.send(player, payload);
    }

    // ── Random teleportation ───────────────────────────────────────────────

    /**
     * Picks a random surface position between {@link #MIN_TELEPORT_RADIUS}
     * and {@link #MAX_TELEPORT_RADIUS} blocks from (0, 0) on each axis,
     * avoiding spots with fluid at the feet or below. Falls back to the
     * world spawn after 30 failed attempts.
     */
    private class_2338 pickRandomSurfacePos(class_3218 world) {
        // At most 30 tries, then the spawn fallback.
        for (int attempt = 0; attempt < 30; attempt++) {
            int x = randomCoord();
            int z = randomCoord();
            // The shift gives the chunk coordinate for negatives too. For example, x = -37 gives
            // -3, and x & 15 gives local 11 (-3 × 16 + 11 = -37).
            class_2818 chunk = world.method_8497(x >> 4, z >> 4);

            // One above the heightmap top, where the feet go.
            int y = chunk.method_12005(class_2902.class_2903.field_13203, x & 15, z & 15) + 1;

            // Skip columns with no surface above the world floor.
            if (y <= world.method_31607() + 1) continue;

            class_2338 feetPos = new class_2338(x, y, z);
            class_2338 belowFeet = feetPos.method_10074();

            // Reject spots where the feet or the block below hold any fluid.
            if (world.method_8316(feetPos).method_15769() && world.method_8316(belowFeet).method_15769()) {
                return feetPos;
            }
        }
        // Fallback: the world spawn position.
        return world.method_43126();
    }

    /** Random coordinate with a guaranteed minimum distance from (0, 0). */
    private int randomCoord() {
        // nextInt(4950) yields 0..4949, so the magnitude is 50..4999.
        int magnitude = MIN_TELEPORT_RADIUS + random.nextInt(MAX_TELEPORT_RADIUS - MIN_TELEPORT_RADIUS);
        // The sign is picked separately, so each axis lands in ±50..±4999 and never between -50
        // and 50.
        return random.nextBoolean() ? magnitude : -magnitude;
    }

    // ── Messaging ──────────────────────────────────────────────────────────

    private void broadcastTitle(MinecraftServer server, class_2561 title, class_2561 subtitle) {
        for (UUID uuid : participants) {
            class_3222 player = server.method_3760().method_14602(uuid);
            if (player == null) continue;
            player.field_13987.method_14364(new class_5905(5, 40, 10));
            player.field_13987.method_14364(new class_5903(subtitle));
            player.field_13987.method_14364(new class_5904(title));
        }
    }
}
