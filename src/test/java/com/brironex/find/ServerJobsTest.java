/*
 * Checks the server side end to end: each test feeds console lines and player actions through
 * FreshHost.run and asserts on the printed chat, titles, menus, inventories, teleports, effects
 * and state payloads. FreshHost loads each test in a new class loader, so players, rooms and games
 * start empty every time, while the stats file under run/config stays on disk. Times are in ticks,
 * 20 to a second: the countdown fills 200 ticks, the hunt starts on tick 201, and the lobby return
 * comes on the 101st tick after a stop. The helpers at the bottom pull items, teleport coordinates
 * and stats out of the output.
 */
package com.brironex.find;

import static com.brironex.find.FreshHost.hunt;
import static com.brironex.find.FreshHost.inventory;
import static com.brironex.find.FreshHost.run;
import static com.brironex.find.FreshHost.target;
import static com.brironex.find.FreshHost.total;
import static com.brironex.find.FreshHost.uuid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The server's jobs, driven through the stand-in server's console as a user would. */
@ExtendWith(FreshHost.class)
class ServerJobsTest {

    @Test
    void loadRegistersBothCommandsAndLogs() {
        // This first run also starts the server, so the load message is printed; from the console,
        // start and stop are refused as player-only, and nf answers like nexorafind.
        String out = run("/nexorafind start", "/nf stop", "/nf dance");
        assertTrue(out.contains("Brironex-Find charge."));
        assertTrue(out.contains("Server error: Seul un joueur peut lancer une partie."));
        assertTrue(out.contains("Server error: Seul un joueur peut arreter une partie."));
        assertTrue(out.contains("Unknown or incomplete command: nf dance"));
    }

    @Test
    void compassOpensMainMenuOutsideGames() {
        // Joining puts the named compass in slot 8; using that slot opens the main menu with Solo
        // at 3 and Multi at 5.
        String out = run("join Alice", "inv Alice", "use Alice 8");
        assertTrue(out.contains("  slot 8: 1 minecraft:compass [Menu Brironex-Find]"));
        assertTrue(out.contains("Alice menu: Brironex-Find\nAlice   slot 3: 1 minecraft:iron_sword [Solo]\n"
                + "Alice   slot 5: 1 minecraft:player_head [Multi (salons)]\n"));
        // Once a game is running, even during its countdown, the compass opens nothing.
        assertFalse(run("Alice /nf start", "use Alice 8").contains("menu:"));
    }

    @Test
    void compassComesBackEachSecondUnlessOneIsThere() {
        run("join Alice");
        inventory("Alice").method_5447(8, class_1799.field_8037);
        // Slot 8 was emptied right after joining; the restock runs every 20 ticks, so tick 19
        // still shows no compass and tick 20 brings the named one back.
        assertFalse(run("tick 19", "inv Alice").contains("compass"));
        assertTrue(run("tick 1", "inv Alice").contains("slot 8: 1 minecraft:compass [Menu Brironex-Find]"));
        inventory("Alice").method_5447(8, new class_1799(class_1802.field_8251));
        // A plain compass in slot 8 is left alone and no menu compass is added, so the output ends
        // with it.
        assertTrue(run("tick 20", "inv Alice").endsWith("slot 8: 1 minecraft:compass\n"));
        inventory("Alice").method_5447(3, inventory("Alice").method_5438(8));
        // The compass moves to slot 3 and beef fills slot 8; any compass in the inventory still
        // stops the restock, and the beef stays put.
        inventory("Alice").method_5447(8, new class_1799(class_1802.field_8176, 3));
        assertTrue(run("tick 20", "inv Alice").endsWith("slot 3: 1 minecraft:compass\n  slot 8: 3 minecraft:cooked_beef\n"));
        inventory("Alice").method_5448();
        inventory("Alice").method_5447(8, new class_1799(class_1802.field_8176, 3));
        // With no compass at all, the beef in slot 8 moves to the first free slot, 0, and the menu
        // compass takes slot 8.
        assertTrue(run("tick 20", "inv Alice").endsWith("slot 0: 3 minecraft:cooked_beef\n  slot 8: 1 minecraft:compass [Menu Brironex-Find]\n"));
    }

    @Test
    void soloFromMenuStartsInChosenMode() {
        // Solo, slot 3 of the main menu, opens the mode menu with Normal at 3 and Pro at 5.
        String modes = run("join Alice", "use Alice 8", "click Alice 3");
        assertTrue(modes.contains("Alice menu: Brironex-Find - Choix du mode\n"
                + "Alice   slot 3: 1 minecraft:iron_ingot [Mode Normal, lore [Aucun malus, juste la course a l'objectif.]]\n"
                + "Alice   slot 5: 1 minecraft:netherite_ingot [Mode Pro, lore [Toutes les 2 minutes: malus pendant 20 secondes.]]\n"));
        // Picking a mode starts the solo countdown at once.
        assertTrue(run("click Alice 5").contains("Alice subtitle: Depart dans 10 secondes..."));
        assertTrue(hunt("Alice").contains("Alice chat: [Brironex-Find] Trouvez ou craftez"));
        // 2400 ticks, two minutes into the hunt, the first Pro malus fires.
        assertTrue(run("tick 2400").contains("Mode Pro : malus applique pendant 20 secondes !"));
    }

    @Test
    void roomsFromMenu() {
        // Multi (slot 5) opens the room list, whose slot 0 leads to the mode menu; Pro at slot 5
        // then creates the room.
        run("join Alice", "join Bob", "use Alice 8", "click Alice 5");
        assertTrue(run("click Alice 0").contains("Alice menu: Salon - Choix du mode"));
        assertTrue(run("click Alice 5").contains("Alice chat: [Brironex-Find] Salon cree en mode Pro !"));
        String list = run("use Bob 8", "click Bob 5");
        // Bob's list shows the create button at 0 and Alice's room at 1, with its count out of 20
        // and its mode.
        assertTrue(list.contains("Bob menu: Salons Brironex-Find\nBob   slot 0: 1 minecraft:nether_star [Creer un salon]\n"
                + "Bob   slot 1: 1 minecraft:player_head [Salon (1/20), lore [Mode: Pro]]\n"));
        assertTrue(run("click Bob 1").contains("Bob chat: [Brironex-Find] Tu as rejoint le salon (2/20)."));
    }

    @Test
    void roomRefusesPlayersWhenFullStartedOrAlreadyInOne() {
        // P0 opens a Normal room; the loop adds P1 to P19, each clicking slot 1, reaching 20/20.
        run("join P0", "use P0 8", "click P0 5", "click P0 0", "click P0 3");
        for (int i = 1; i < 20; i++) run("join P" + i, "use P" + i + " 8", "click P" + i + " 5", "click P" + i + " 1");
        String full = run("join P20", "use P20 8", "click P20 5", "click P20 1");
        // P20 sees the full room and is refused.
        assertTrue(full.contains("Salon (20/20)") && full.contains("P20 chat: [Brironex-Find] Impossible de rejoindre ce salon"));
        // P1, still a member, cannot create a second room.
        assertTrue(run("use P1 8", "click P1 5", "click P1 0").contains("P1 chat: [Brironex-Find] Tu es deja dans un salon"));
        // P1 leaves, freeing a place, and opens the list before P0 starts; clicking the room then
        // fails because its game has started.
        run("P1 /nf leave", "use P1 8", "click P1 5", "P0 /nf start");
        assertTrue(run("click P1 1").contains("P1 chat: [Brironex-Find] Impossible de rejoindre ce salon"));
    }

    @Test
    void hostStartsRoomGameOnlyWithTwoOrMore() {
        // Alice makes a Normal room alone; Carol stays outside it.
        run("join Alice", "join Bob", "join Carol", "use Alice 8", "click Alice 5", "click Alice 0", "click Alice 3");
        assertTrue(run("Alice /nf start").contains("Alice error: Il faut au moins 2 joueurs dans le salon pour commencer."));
        run("use Bob 8", "click Bob 5", "click Bob 1");
        assertTrue(run("Bob /nf start").contains("Bob error: Seul le createur du salon peut lancer la partie."));
        // With Bob in, the host's full-name command starts it; only members get the countdown, so
        // Carol does not.
        String out = run("Alice /nexorafind start");
        assertTrue(out.contains("Alice feedback: [Brironex-Find] Le salon demarre dans 10 secondes !"));
        assertTrue(out.contains("Bob subtitle: Depart dans 10 secondes..."));
        assertFalse(out.contains("Carol subtitle"));
        // A second start during the countdown is refused.
        assertTrue(run("Alice /nf start").contains("Alice error: Tu es deja dans une partie en cours."));
        run("Alice /nf stop", "tick 101");
        // After stop and the 101 ticks to the lobby, the room no longer appears in Carol's list.
        assertFalse(run("use Carol 8", "click Carol 5").contains("Carol   slot 1"));
    }

    @Test
    void startOutsideRoomsTakesEveryFreePlayer() {
        // Carol sits alone in her own room, so a start outside rooms takes only Alice and Bob;
        // Carol gets a chat notice but no countdown.
        run("join Alice", "join Bob", "join Carol", "use Carol 8", "click Carol 5", "click Carol 0", "click Carol 3");
        String out = run("Alice /nf start");
        assertTrue(out.contains("Carol chat: [Brironex-Find] Une partie commence dans 10 secondes !"));
        assertTrue(out.contains("Alice subtitle: Depart dans 10 secondes...") && out.contains("Bob subtitle: Depart dans 10 secondes..."));
        assertFalse(out.contains("Carol subtitle"));
    }

    @Test
    void stopEndsGameAndReturnsToLobbyFiveSecondsLater() {
        assertTrue(run("join Alice", "Alice /nf stop").contains("Alice error: Aucune partie en cours pour toi."));
        // The hunt has begun on tick 201.
        run("Alice /nf start", "tick 201");
        String out = run("Alice /nexorafind stop");
        // Stop ends the running hunt at once with the time-up title.
        assertTrue(out.contains("Alice title: Temps ecoule !") && out.contains("Alice feedback: [Brironex-Find] Partie arretee."));
        // The lobby teleport to 0.5 -60 0.5 waits out 100 ticks and comes on the 101st.
        assertFalse(run("tick 100").contains("teleport"));
        assertTrue(run("tick 1").contains("Alice teleport 0.5 -60.0 0.5"));
    }

    @Test
    void leaveHandsRoomToNextMemberAndRemovesEmptyRoom() {
        assertTrue(run("join Alice", "Alice /nf leave").contains("Alice error: Tu n'es dans aucun salon."));
        run("join Bob", "use Alice 8", "click Alice 5", "click Alice 0", "click Alice 3", "use Bob 8", "click Bob 5", "click Bob 1");
        assertTrue(run("Alice /nf leave").contains("Alice feedback: [Brironex-Find] Tu as quitte le salon."));
        // Bob now holds the room: his start fails on the two-player rule, not on the host-only
        // rule.
        assertTrue(run("Bob /nf start").contains("Bob error: Il faut au moins 2 joueurs"));
        run("Bob /nf leave");
        // Bob leaving the last place removes the room, so the list has no slot 1.
        assertFalse(run("use Alice 8", "click Alice 5").contains("slot 1"));
    }

    @Test
    void roundFromCountdownToWinAndBackToLobby() {
        // 200 ticks of countdown show titles 10 down to 1, one per second, with nobody moved yet.
        String countdown = run("join Alice", "Alice /nf start", "tick 200");
        for (int second = 10; second >= 1; second--) assertTrue(countdown.contains("Alice title: " + second + "\n"));
        assertFalse(countdown.contains("teleport"));
        // Tick 201 starts the hunt: night vision for the whole time, the kit in slots 0 to 4 and
        // iron armour from boots to helmet.
        String go = run("tick 1", "inv Alice");
        assertTrue(go.contains("Alice effect night_vision 1 for " + total(go) + " ticks"));
        assertTrue(go.contains("  slot 0: 10 minecraft:cooked_beef\n  slot 1: 1 minecraft:water_bucket\n"
                + "  slot 2: 1 minecraft:iron_sword\n  slot 3: 1 minecraft:iron_axe\n  slot 4: 1 minecraft:iron_pickaxe\n"
                + "  armour 0: 1 minecraft:iron_boots\n  armour 1: 1 minecraft:iron_leggings\n"
                + "  armour 2: 1 minecraft:iron_chestplate\n  armour 3: 1 minecraft:iron_helmet\n"));
        String target = target(go);
        String name = target.substring("minecraft:".length());
        // Targets in this list get 12000 ticks, ten minutes; any other gets 24000, twenty minutes.
        boolean easy = List.of("stick torch crafting_table wooden_pickaxe wooden_sword bowl bread chest ladder bucket".split(" "))
                .contains(name);
        assertEquals(easy ? 12000 : 24000, total(go));
        assertTrue(go.contains("Trouvez ou craftez : item.minecraft." + name + " en moins de " + (easy ? 10 : 20) + " minutes !"));
        // Holding the target is noticed within 20 ticks and the win title follows.
        assertTrue(run("give Alice " + target, "tick 20").contains("Alice title: Alice gagne !"));
        // 120 ticks later Alice is at the lobby point and only the menu compass is listed.
        assertTrue(run("tick 120", "inv Alice").endsWith("Alice at 0.5 -60.0 0.5\n  slot 8: 1 minecraft:compass [Menu Brironex-Find]\n"));
    }

    @Test
    void everyoneLandsOnOneDrySpotWithinBounds() {
        run("join Alice", "join Bob");
        for (int game = 0; game < 10; game++) {
            // Each round starts, hunts, stops and waits for the lobby, so ten spreads are drawn.
            String out = run("Alice /nf start", "tick 201", "Alice /nf stop", "tick 101");
            double[] alice = teleport(out, "Alice");
            double[] bob = teleport(out, "Bob");
            // Axes 0 and 2 are x and z: for x = -123.5, floor gives -124 and the block distance
            // 124 lies within 50 to 5000; Bob must land within 0.61 of Alice on each.
            for (int axis = 0; axis < 3; axis += 2) {
                int block = Math.abs((int) Math.floor(alice[axis]));
                assertTrue(block >= 50 && block <= 5000, "block " + block);
                assertEquals(alice[axis], bob[axis], 0.61);
            }
            // The height must be exactly -60.
            assertEquals(-60, alice[1]);
        }
    }

    @Test
    void winnerFoundInArmourOrOffhand() {
        // Each clicks Solo then Normal, so Alice and Bob run separate solo games with their own
        // targets, told apart by the player name before the payload.
        run("join Alice", "join Bob", "use Alice 8", "click Alice 3", "click Alice 3", "use Bob 8", "click Bob 3", "click Bob 3");
        String go = hunt("Alice", "Bob");
        // field_7548 is the armour list, index 2 being the chest in feet-to-head order, and
        // field_7544 the offhand; both count when the next 20-tick check runs.
        inventory("Alice").field_7548.set(2, new class_1799(item(target(go, "Alice"))));
        inventory("Bob").field_7544.set(0, new class_1799(item(target(go, "Bob"))));
        String out = run("tick 20");
        assertTrue(out.contains("Alice title: Alice gagne !") && out.contains("Bob title: Bob gagne !"));
    }

    @Test
    void speedAtFourMinutesLeftAndProDebuffEveryTwoMinutes() {
        run("join Alice", "use Alice 8", "click Alice 3", "click Alice 5");
        int total = total(hunt("Alice"));
        // The solo Pro game shows no effect for 2399 ticks; on tick 2400 one of five maluses lands
        // at level 1 for 400 ticks, 20 seconds, as the first line printed.
        assertFalse(run("tick 2399").contains("effect"));
        assertTrue(run("tick 1").matches("(?s)Alice effect (blindness|slowness|nausea|weakness|mining_fatigue) 1 for 400 ticks\n.*"));
        // 2400 ticks have already passed, so this stops one tick before 4800 remain: with total
        // 24000 it runs 16799 ticks, leaving 4801, and the next tick gives speed 2 for those 4800
        // ticks.
        assertFalse(run("tick " + (total - 4800 - 2400 - 1)).contains("speed"));
        String speed = run("tick 1");
        assertTrue(speed.contains("Alice effect speed 2 for 4800 ticks\nAlice chat: [Brironex-Find] Plus que 4 minutes ! Boost de vitesse active."));
    }

    @Test
    void statsOfGamesNotSoloKeptInFileAndSidebar() throws IOException {
        // Written before this test's first run, so the starting server finds Alice's three wins
        // and puts them on the sidebar.
        Path file = Path.of("run/config/nexorafind_stats.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"" + uuid("Alice") + "\": {\"wins\": 3, \"losses\": 0, \"draws\": 0}}");
        assertTrue(run("join Alice").contains("sidebar Wins: Alice 3"));
        // Alice plays solo Normal and stops it; a solo game leaves her draws at 0.
        run("join Bob", "use Alice 8", "click Alice 3", "click Alice 3", "tick 201", "Alice /nf stop", "tick 101");
        assertEquals(0, stats(file, "Alice").get("draws").getAsInt());

        // A start outside rooms takes both free players; letting the whole time run out ends it as
        // a draw for each.
        int total = total(run("Alice /nf start") + hunt("Alice", "Bob"));
        assertTrue(run("tick " + total).contains("Alice title: Temps ecoule !"));
        String go = run("tick 101", "Bob /nf start") + hunt("Alice", "Bob");
        // In the next game Bob brings in the shared target and wins, which counts a loss for
        // Alice: Alice ends with 3 wins, 1 loss, 1 draw, and Bob with 1 win, 1 draw.
        String win = run("give Bob " + target(go), "tick 20");
        assertTrue(win.contains("Bob title: Bob gagne !") && win.contains("sidebar Wins: Bob 1"));
        JsonObject alice = stats(file, "Alice");
        JsonObject bob = stats(file, "Bob");
        assertEquals(3, alice.get("wins").getAsInt());
        assertEquals(1, alice.get("losses").getAsInt());
        assertEquals(1, alice.get("draws").getAsInt());
        assertEquals(1, bob.get("wins").getAsInt());
        assertEquals(1, bob.get("draws").getAsInt());
    }

    @Test
    void stateReachesMembersThroughCodec() {
        // A joining player gets an inactive state with zeros and an empty target; payloads pass
        // through their codec before printing, so these fields are what it carries.
        assertTrue(run("join Alice").contains("Alice GameStatePayload[active=false, remainingTicks=0, totalTicks=0, targetItemId=]"));
        String go = run("Alice /nf start") + hunt("Alice");
        int total = total(go);
        String target = target(go);
        assertTrue(go.contains("Alice GameStatePayload[active=true, remainingTicks=" + total + ", totalTicks=" + total
                + ", targetItemId=" + target + "]"));
        // One second later the remaining ticks have dropped by 20.
        assertTrue(run("tick 20").contains("Alice GameStatePayload[active=true, remainingTicks=" + (total - 20)));
        // Bob, outside the game, gets only the inactive state.
        assertTrue(run("join Bob").contains("Bob GameStatePayload[active=false, remainingTicks=0"));
        // Stop sends an inactive state that keeps the remaining ticks where they stood.
        assertTrue(run("Alice /nf stop").contains("Alice GameStatePayload[active=false, remainingTicks=" + (total - 20)));
    }

    /**
     * Looks an id such as minecraft:stick up in the item registry, for putting a target straight
     * into a slot.
     */
    private static net.minecraft.class_1792 item(String id) {
        return class_7923.field_41178.method_10223(class_2960.method_60654(id));
    }

    /**
     * Takes the first teleport only, which is the hunt spread, since the lobby return is printed
     * later.
     */
    private static double[] teleport(String out, String player) {
        Matcher matcher = Pattern.compile(player + " teleport (\\S+) (\\S+) (\\S+)").matcher(out);
        assertTrue(matcher.find());
        return new double[] {Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2)), Double.parseDouble(matcher.group(3))};
    }

    /**
     * Reads the whole file and returns the object under the player's UUID string.
     */
    private static JsonObject stats(Path file, String player) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject(uuid(player).toString());
    }
}
