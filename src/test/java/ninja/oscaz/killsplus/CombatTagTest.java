/*
 * Checks combat tagging end to end on a StandInServer. Hits, ticks, typed commands and quits drive
 * the plug-in, and the assertions read its TagHandler, the printed log and PlaceholderAPI output.
 * The tests cover a tag starting and resetting, the tag ending after 200 ticks, command blocking
 * under both list types, the penalty for quitting while tagged, and the combat placeholders.
 */
package ninja.oscaz.killsplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.clip.placeholderapi.PlaceholderAPI;

import ninja.oscaz.killsplus.tag.TagHandler;
import ninja.oscaz.standin.StandInPlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombatTagTest extends ServerTest {

    /**
     * Expands, in this order, to the tagged flag, the ticks left, the seconds left with one
     * decimal and the seconds left rounded, as checked at the end.
     */
    private static final String PLACEHOLDERS = "%killsplus_combat_istagged% %killsplus_combat_time_ticks% "
            + "%killsplus_combat_time_seconds_decimal% %killsplus_combat_time_seconds_rounded%";

    private StandInPlayer alice;
    private StandInPlayer bob;
    private TagHandler tags;

    /**
     * JUnit runs ServerTest.start before this, so each test joins fresh players on a fresh server.
     */
    @BeforeEach
    void join() {
        alice = server.join("Alice");
        bob = server.join("Bob");
        tags = killsPlus.getTagHandler();
    }

    @Test
    void aHitTagsBothWithOneMessageAndAnotherHitResetsTheTime() {
        alice.hit(bob);
        server.tick(50);
        bob.hit(alice);

        // Bob's hit resets both tags from 150 ticks left (200 minus the 50 ticked) back to 200,
        // and being tagged again sends no second entry message.
        assertEquals(200, tags.getTagTime(alice));
        assertEquals(200, tags.getTagTime(bob));
        assertEquals(1, count("[Alice] You are now in combat. Do not log out!"));
        assertEquals(1, count("[Bob] You are now in combat. Do not log out!"));
    }

    @Test
    void theTagEndsAfterItsDurationAndTheCountdownStops() {
        alice.hit(bob);
        server.tick(199);
        assertTrue(tags.isTagged(alice));
        assertEquals(0, count("[Alice] You are no longer in combat."));

        server.tick(1);
        assertFalse(tags.isTagged(alice) || tags.isTagged(bob));
        assertEquals(1, count("[Alice] You are no longer in combat."));
        assertEquals(1, count("[Bob] You are no longer in combat."));
        assertTrue(server.tasks.isEmpty());
    }

    @Test
    void taggedPlayersAreRefusedCommandsByTheBlackOrWhiteList() throws Exception {
        // With listtype false the list blocks /spawn, even with arguments, but lets /msg through;
        // set to true it lets only /spawn through.
        bob.chat("/spawn");
        alice.hit(bob);
        bob.chat("/spawn home");
        bob.chat("/msg hi");
        assertEquals(1, count("[Bob] runs /spawn"));
        assertEquals(1, count("[Bob] You cannot use that command during combat!"));
        assertEquals(1, count("[Bob] runs /msg hi"));

        edit("listtype: false", "listtype: true");
        bob.chat("/spawn");
        bob.chat("/msg hi");
        assertEquals(2, count("[Bob] runs /spawn"));
        assertEquals(2, count("[Bob] You cannot use that command during combat!"));
    }

    @Test
    void quittingInCombatIsPunishedAndQuittingOutOfItIsNot() {
        server.quit(bob);
        assertTrue(server.log.isEmpty());

        bob = server.join("Bob");
        alice.hit(bob);
        server.quit(alice);
        assertEquals(1, count("[Alice] Alice logged out during combat!"));
        assertEquals(1, count("[Bob] Alice logged out during combat!"));
        assertEquals(1, count("[console] say Alice logged out during combat"));
        assertEquals(1, count("[Alice] dies"));
    }

    @Test
    void placeholdersShowTheTagAndItsTime() {
        alice.hit(bob);
        server.tick(50);

        // 50 of 200 ticks have passed, so 150 ticks are left, which is 7.5 seconds, rounded to 8;
        // a player who was never tagged gets false and zeros.
        assertEquals("true 150 7.5 8", PlaceholderAPI.setPlaceholders(bob, PLACEHOLDERS));
        assertEquals("false 0 0.0 0", PlaceholderAPI.setPlaceholders(server.join("Carol"), PLACEHOLDERS));
    }

}
