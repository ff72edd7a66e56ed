// Stand-in for the commands library's CommandConsumer: a CommandExecutor that hands (sender, label,
// args) to onCommand; a player-only one refuses any other sender.
package co.insou.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public abstract class CommandConsumer implements CommandExecutor {

    private final boolean playerOnly;

    // The name is the command's own; plugin.yml declares it and the plug-in sets the executor.
    public CommandConsumer(String name, boolean playerOnly) {
        this.playerOnly = playerOnly;
    }

    public abstract void onCommand(CommandSender sender, String label, String[] args);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (playerOnly && !(sender instanceof Player)) {
            sender.sendMessage("Only players can use this command.");
        } else {
            onCommand(sender, label, args);
        }
        return true;
    }

}
