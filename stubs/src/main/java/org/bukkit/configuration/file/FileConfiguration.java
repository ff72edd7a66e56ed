// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfiguration: what JavaPlugin.getConfig returns.
package org.bukkit.configuration.file;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
}
