/*
 * Passes each player death, with the killing player or null, to CommandDeathHandler.callDeath.
 */
package ninja.oscaz.killsplus.deathcommand;

import ninja.oscaz.killsplus.KillsPlus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class CommandDeathListener implements Listener {

    private final KillsPlus killsPlus;

    public CommandDeathListener(KillsPlus killsPlus) {
        this.killsPlus = killsPlus;
    }

    /**
     * MONITOR runs after every other priority, so this sees the death after other plugins have
     * handled it.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void on(PlayerDeathEvent event) {
        killsPlus.getCommandDeathHandler().callDeath(event.getEntity(), event.getEntity().getKiller());
    }

}
