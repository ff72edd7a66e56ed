// Stand-in for Bukkit's org.bukkit.command.PluginCommand: a plugin.yml command and its executor.
package org.bukkit.command;

public final class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // Skips Bukkit's permission test and its usage message on false.
        return executor != null && executor.onCommand(sender, this, commandLabel, args);
    }

}
