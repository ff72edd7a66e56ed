// Stand-in for PlaceholderAPI's me.clip.placeholderapi.PlaceholderAPI: fills %identifier_params%
// from the expansion with that identifier; unknown ones stay as they are.
package me.clip.placeholderapi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");

    private PlaceholderAPI() {
    }

    public static String setPlaceholders(Player player, String text) {
        PlaceholderAPIPlugin plugin = (PlaceholderAPIPlugin) Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuffer filled = new StringBuffer();
        while (matcher.find()) {
            // Without the PlaceholderAPI plug-in, this stub returns the text unfilled; on a real
            // server the class itself could not load then.
            PlaceholderExpansion expansion = plugin == null ? null : plugin.expansions.get(matcher.group(1));
            String value = expansion == null ? null : expansion.onPlaceholderRequest(player, matcher.group(2));
            matcher.appendReplacement(filled, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(filled);
        return filled.toString();
    }

}
