// Stand-in for PlaceholderAPI's PlaceholderExpansion: register() records it with the PlaceholderAPI plug-in.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public boolean persist() {
        return false;
    }

    public boolean canRegister() {
        return true;
    }

    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }

    public boolean register() {
        PlaceholderAPIPlugin plugin = (PlaceholderAPIPlugin) Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
        // Returns false when the plug-in is absent; on a real server this class could not load
        // without it.
        if (plugin == null || !canRegister()) {
            return false;
        }
        plugin.expansions.put(getIdentifier(), this);
        return true;
    }

}
