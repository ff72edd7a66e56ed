/*
 * Checks that enabling KillsPlus writes and reads config.yml and binds the killsplus command, and
 * that ops can browse the configuration in chest menus. The menus are read from the slot lines
 * StandInPlayer prints when one opens, and they are driven by click. The compass in slot 7 reloads
 * the file and animates the player's compass target.
 */
package ninja.oscaz.killsplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import ninja.oscaz.standin.StandInPlayer;
import ninja.oscaz.standin.StandInServer;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class ConfigurationGuiTest extends ServerTest {

    @Test
    void enableSavesAndLoadsTheConfigAndSetsTheCommandWithOrWithoutPlaceholderApi() throws Exception {
        assertTrue(Files.exists(configFile()));
        // getConfigInt("time") reads the duration entry, as the edit to 40 below shows.
        assertEquals(200, killsPlus.getConfiguration().getConfigInt("time"));
        assertNotNull(server.getPluginCommand("killsplus").getExecutor());

        // A config.yml that is already there is kept.
        write("duration: 200", "duration: 40");
        // A second server on the same folder, without PlaceholderAPI, loads another instance, and
        // the executor must be bound there too.
        StandInServer bare = new StandInServer(folder.toFile(), false);
        KillsPlus again = (KillsPlus) bare.load(new File("target/classes").toURI().toURL());
        assertEquals(40, again.getConfiguration().getConfigInt("time"));
        assertNotNull(bare.getPluginCommand("killsplus").getExecutor());
    }

    @Test
    void opsBrowseSectionsAndNonOpsAreRefused() {
        StandInPlayer alice = server.join("Alice");
        alice.chat("/killsplus");
        assertEquals(1, count("[Alice] You must be op!"));
        assertNull(alice.getOpenInventory());

        alice.setOp(true);
        alice.chat("/killsplus");
        // The root title ends in an empty key. Slot 7 holds the reload compass, and sections start
        // at slot 9, each showing its subkey count.
        Inventory root = alice.getOpenInventory().getTopInventory();
        assertEquals("Configuration Key: ", root.getTitle());
        assertEquals(54, root.getSize());
        assertEquals(1, count("  7: COMPASS:0 \"Reload Configuration\""));
        assertEquals(1, count("  9: CHEST:0 \"Key: commands\" [Subkeys: 2]"));
        assertEquals(1, count("  11: CHEST:0 \"Key: tag\" [Subkeys: 16]"));

        // Slot 9 opens the commands section, whose keys show as paper; a list value shows each
        // entry after Values:.
        alice.click(9);
        Inventory commands = alice.getOpenInventory().getTopInventory();
        assertEquals("Configuration Key: commands", commands.getTitle());
        assertEquals(1, count("  9: PAPER:0 \"Key: commands.isenabled\" [Value: true]"));
        assertEquals(1, count("  10: PAPER:0 \"Key: commands.deathcommands\" [Values:, say %player% died, give %killer% diamond 1]"));

        // A value opens nothing, and no click takes an item.
        alice.click(10);
        assertSame(commands, alice.getOpenInventory().getTopInventory());
        assertNotNull(commands.getItem(10));

        // Slot 8 goes up one level, and from the root it closes the menu.
        alice.click(8);
        assertEquals("Configuration Key: ", alice.getOpenInventory().getTopInventory().getTitle());
        alice.click(8);
        assertNull(alice.getOpenInventory());
    }

    @Test
    void theCompassReloadsTheFileAndSpinsTheCompassBackToItsTarget() throws Exception {
        StandInPlayer alice = server.join("Alice");
        alice.setOp(true);
        alice.chat("/killsplus");
        alice.click(9);
        write("say %player% died", "say %player% fell");
        Location target = alice.getCompassTarget();

        // The reload reopens the current section with the edited list, and the configuration
        // returns the new first death command.
        alice.click(7);
        assertEquals("Configuration Key: commands", alice.getOpenInventory().getTopInventory().getTitle());
        assertEquals(1, count("  10: PAPER:0 \"Key: commands.deathcommands\" [Values:, say %player% fell, give %killer% diamond 1]"));
        assertEquals("say %player% fell", killsPlus.getConfiguration().getConfigStringList("command-list").get(0));

        // After one tick the compass points elsewhere; 25 more ticks bring back the very same
        // Location object and cancel the animation task.
        server.tick(1);
        assertNotEquals(target.toString(), alice.getCompassTarget().toString());
        server.tick(25);
        assertSame(target, alice.getCompassTarget());
        assertTrue(server.tasks.isEmpty());
    }

}
