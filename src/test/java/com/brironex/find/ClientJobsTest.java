/*
 * Drives the client side through console lines and checks what it would draw: the HUD text and
 * item, placed from the last game state received, and the title-screen button. FreshHost gives
 * each test a new class loader, so nothing carries over between tests.
 */
package com.brironex.find;

import static com.brironex.find.FreshHost.hunt;
import static com.brironex.find.FreshHost.run;
import static com.brironex.find.FreshHost.target;
import static com.brironex.find.FreshHost.total;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The client's jobs, driven through the stand-in host's console as a user would. */
@ExtendWith(FreshHost.class)
class ClientJobsTest {

    @Test
    void receivedStateDrivesHudWhichIsEmptyWhenIdle() {
        run("join Alice", "client Alice", "join Bob");
        // Nothing is drawn while the received state is inactive.
        assertEquals("", run("hud"));
        String go = run("Alice /nf start") + hunt("Alice", "Bob");
        // The HUD starts at the full time: totalTicks / 1200 gives whole minutes, so 24000 gives
        // "20:00 / ", and both totals the server uses (12000, 24000) have two digits.
        assertTrue(run("hud").startsWith("hud text \"" + total(go) / 1200 + ":00 / "));
        run("Alice /nf stop");
        assertEquals("", run("hud"));
    }

    @Test
    void hudShowsTimerAndTargetTurningRedAtThirtySeconds() {
        String go = run("join Alice", "client Alice", "Alice /nf start") + hunt("Alice");
        int total = total(go);
        String timer = String.format("%02d:00 / %02d:00", total / 1200, total / 1200);
        String target = target(go).substring("minecraft:".length());
        String objective = "Objectif: item.minecraft." + target;
        // Centres icon plus text: for the target stick the objective has 30 characters, so 427 / 2
        // - (20 + 180) / 2 = 213 - 100 = 113, and the text sits 20 further right at 133.
        int iconX = 427 / 2 - (20 + objective.length() * 6) / 2;
        assertEquals("hud text \"" + timer + "\" at 174,6 color FFFFFFFF\n"
                + "hud item 1 minecraft:" + target + " at " + iconX + ",14\n"
                + "hud text \"" + objective + "\" at " + (iconX + 20) + ",18 color FFFFFF55\n", run("hud"));
        // Leaves 620 ticks, 31 seconds, still white; 20 more leave 600, 30 seconds, and the colour
        // becomes FFFF5555. substring(8) keeps the total after "mm:ss / ".
        run("tick " + (total - 620));
        assertTrue(run("hud").startsWith("hud text \"00:31 / " + timer.substring(8) + "\" at 174,6 color FFFFFFFF"));
        run("tick 20");
        assertTrue(run("hud").startsWith("hud text \"00:30 / " + timer.substring(8) + "\" at 174,6 color FFFF5555"));
    }

    @Test
    void titleScreenButtonChangesTextWhenPressed() {
        run("join Alice", "client Alice");
        assertEquals("button \"Brironex-Music - dispo fin aout\" at 211,6 size 210x20\n", run("title"));
        assertEquals("button \"Musique gratuite, sans pub - bientot !\"\n", run("press 0"));
    }
}
