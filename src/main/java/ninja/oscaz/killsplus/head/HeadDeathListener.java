/*
 * Forwards every player death to the head handler; MONITOR priority makes it run after the
 * handlers at every other priority.
 */
package ninja.oscaz.killsplus.head;

import ninja.oscaz.killsplus.KillsPlus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class HeadDeathListener implements Listener {

    private final KillsPlus killsPlus;

    public HeadDeathListener(KillsPlus killsPlus) {
        this.killsPlus = killsPlus;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void on(PlayerDeathEvent event) {
        killsPlus.getHeadHandler().callDeath(event.getEntity());
    }

}
