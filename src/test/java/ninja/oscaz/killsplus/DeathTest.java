/*
 * Checks death handling. The configured death commands run from the console with the player and
 * killer names filled in, and a player head drops. Each part is switched off by its isenabled
 * entry.
 */
package ninja.oscaz.killsplus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ninja.oscaz.standin.StandInPlayer;

import org.junit.jupiter.api.Test;

class DeathTest extends ServerTest {

    @Test
    void deathCommandsRunFromTheConsoleAndNeedAKillerWhenTheyNameOne() throws Exception {
        StandInPlayer alice = server.join("Alice");
        StandInPlayer bob = server.join("Bob");
        alice.hit(bob);
        bob.setHealth(0);
        // Alice was never hit, so she has no killer and the give command naming %killer% is
        // skipped for her.
        alice.setHealth(0);

        assertEquals(1, count("[console] say Bob died"));
        assertEquals(1, count("[console] give Alice diamond 1"));
        assertEquals(1, count("[console] say Alice died"));
        assertEquals(1, server.log.stream().filter(line -> line.startsWith("[console] give")).count());

        edit("commands:\n  isenabled: true", "commands:\n  isenabled: false");
        bob.setHealth(0);
        assertEquals(1, count("[console] say Bob died"));
    }

    @Test
    void theHeadDropsWhereThePlayerDiedUnlessDisabled() throws Exception {
        // A chance of 100 makes the drop certain; the head lands at 0, 64, 0, where Bob spawned.
        edit("chance: 25.0", "chance: 100");
        StandInPlayer bob = server.join("Bob");
        bob.setHealth(0);
        assertEquals(1, count("[drop] SKULL_ITEM:3 owner Bob at 0.0 64.0 0.0"));

        edit("heads:\n  isenabled: true", "heads:\n  isenabled: false");
        bob.setHealth(0);
        assertEquals(1, server.log.stream().filter(line -> line.startsWith("[drop]")).count());
    }

}
