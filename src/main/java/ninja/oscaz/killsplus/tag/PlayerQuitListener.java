/*
 * Treats a tagged player leaving the server as a broken tag and hands them to TagHandler.brokenTag
 * for the configured broadcast, commands and kill; untagged players quit with no effect.
 */
package ninja.oscaz.killsplus.tag;

import ninja.oscaz.killsplus.KillsPlus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    private final KillsPlus killsPlus;

    public PlayerQuitListener(KillsPlus killsPlus) {
        this.killsPlus = killsPlus;
    }

    @EventHandler
    public void on(PlayerQuitEvent event) {
        if (killsPlus.getTagHandler().isTagged(event.getPlayer())) {
            killsPlus.getTagHandler().brokenTag(event.getPlayer());
        }
    }

}
