/*
 * Turns each EntityDamageByEntityEvent between two players into a call to the tag handler held by
 * the KillsPlus instance given at construction. The attacker is passed first and the victim
 * second.
 */
package ninja.oscaz.killsplus.tag;

import ninja.oscaz.killsplus.KillsPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerAttackListener implements Listener {

    private final KillsPlus killsPlus;

    public PlayerAttackListener(KillsPlus killsPlus) {
        this.killsPlus = killsPlus;
    }

    @EventHandler
    public void on(EntityDamageByEntityEvent event) {
        // Only a player hitting a player tags; mobs and projectiles do not.
        if (event.getDamager() instanceof Player && event.getEntity() instanceof Player) {
            killsPlus.getTagHandler().enactTag((Player) event.getDamager(), (Player) event.getEntity());
        }
    }

}
