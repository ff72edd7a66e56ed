// Stand-in for the PlaceholderAPI plug-in: holds the registered expansions by identifier.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.plugin.Plugin;

public class PlaceholderAPIPlugin implements Plugin {

    public final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

}
