// Stand-in for Bukkit's org.bukkit.configuration.ConfigurationSection: keys and values by dotted path.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);

    Object get(String path);

    ConfigurationSection getConfigurationSection(String path);

}
