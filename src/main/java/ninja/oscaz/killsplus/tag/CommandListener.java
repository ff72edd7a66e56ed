/*
 * Blocks commands typed by combat-tagged players according to a configured command list. The
 * constructor registers the three config keys the handler reads. The handler returns early unless
 * blocking is enabled and the sender is tagged, then takes the bare command name and cancels the
 * event when the list rules it out.
 */
package ninja.oscaz.killsplus.tag;

import java.util.List;

import ninja.oscaz.killsplus.KillsPlus;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListener implements Listener {

    private final KillsPlus killsPlus;

    public CommandListener(KillsPlus killsPlus) {
        this.killsPlus = killsPlus;
        killsPlus.getConfiguration().registerConfigurationItem("commandblock-enabled", "tag.duringtag.isenabled");
        killsPlus.getConfiguration().registerConfigurationItem("commandblock-type", "tag.duringtag.listtype");
        killsPlus.getConfiguration().registerConfigurationItem("commandblock-commands", "tag.duringtag.commands");
    }

    @EventHandler
    public void on(PlayerCommandPreprocessEvent event) {
        if (!killsPlus.getConfiguration().getConfigBoolean("commandblock-enabled")) {
            return;
        }
        if (!killsPlus.getTagHandler().isTagged(event.getPlayer())) {
            return;
        }

        // Only the first word counts, so arguments are ignored: "/spawn home" splits to "/spawn"
        // and becomes "spawn".
        String usedCommand = event.getMessage().split(" ")[0].substring(1); // .substring(1) to remove the '/'
        // True makes the list a whitelist, where only listed commands pass; false makes it a
        // blacklist.
        boolean whitelist = killsPlus.getConfiguration().getConfigBoolean("commandblock-type");
        List<String> commands = killsPlus.getConfiguration().getConfigStringList("commandblock-commands");

        // Matching is exact and case-sensitive against the list entries: with a whitelist of
        // ["msg"], "spawn" is blocked, while with a blacklist of ["msg"] it passes.
        if ((commands.contains(usedCommand) && !whitelist) || (whitelist && !commands.contains(usedCommand))) {
            event.getPlayer().sendMessage(ChatColor.RED + "You cannot use that command during combat!");
            event.setCancelled(true);
        }
    }

}
