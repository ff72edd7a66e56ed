// Stand-in for Bukkit's org.bukkit.command.Command: the type a CommandExecutor is handed.
package org.bukkit.command;

public abstract class Command {
}
