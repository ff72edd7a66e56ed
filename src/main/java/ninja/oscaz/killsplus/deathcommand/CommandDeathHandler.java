/*
 * Runs configured console commands when a player dies. It registers its death listener and the
 * names "command-enabled" and "command-list" in the constructor. callDeath checks the enabled flag
 * and then fills player and killer names into each command before dispatching it.
 */
package ninja.oscaz.killsplus.deathcommand;

import ninja.oscaz.killsplus.KillsPlus;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CommandDeathHandler {

    private final KillsPlus killsPlus;

    public CommandDeathHandler(KillsPlus killsPlus) {
        this.killsPlus = killsPlus;

        Bukkit.getPluginManager().registerEvents(new CommandDeathListener(this.killsPlus), this.killsPlus);

        // Registration needs the configuration object to exist already, as KillsPlus guarantees.
        this.killsPlus.getConfiguration().registerConfigurationItem("command-enabled", "commands.isenabled");
        this.killsPlus.getConfiguration().registerConfigurationItem("command-list", "commands.deathcommands");
    }

    public void callDeath(Player player, Player killer) {
        if (!killsPlus.getConfiguration().getConfigBoolean("command-enabled")) {
            return;
        }

        killsPlus.getConfiguration().getConfigStringList("command-list").forEach(command -> {
            // With no killing player, for example a fall death, commands that mention %killer% are
            // skipped rather than run with an empty name.
            if (killer == null && command.contains("%killer%")) {
                return;
            }

            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), placeholdMessage(command,
                    player.getName(), killer == null ? "" : killer.getName()));
        });
    }

    private String placeholdMessage(String message, String playerName, String killerName) {
        // replace swaps every occurrence, so a placeholder may appear more than once.
        return message.replace("%player%", playerName).replace("%killer%", killerName);
    }

}
