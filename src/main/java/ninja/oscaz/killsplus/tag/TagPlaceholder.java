/*
 * Exposes the combat tag state to PlaceholderAPI under the killsplus prefix and reads everything
 * from TagHandler at request time. Each request matches its identifier, ignoring case, against
 * four names. It returns a boolean, a tick count or a time in seconds, with a zero value for
 * untagged players.
 */
package ninja.oscaz.killsplus.tag;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import ninja.oscaz.killsplus.KillsPlus;

import org.bukkit.entity.Player;

public class TagPlaceholder extends PlaceholderExpansion {

    private KillsPlus killsPlus;

    public TagPlaceholder(KillsPlus killsPlus){
        this.killsPlus = killsPlus;
    }

    @Override
    public boolean persist(){
        // Keeps the expansion registered when PlaceholderAPI reloads its expansions.
        return true;
    }

    @Override
    public boolean canRegister(){
        return true;
    }

    @Override
    public String getAuthor() {
        // The author list is rendered with List.toString, so it appears in square brackets.
        return killsPlus.getDescription().getAuthors().toString();
    }

    @Override
    public String getIdentifier() {
        return "killsplus";
    }

    @Override
    public String getVersion() {
        return killsPlus.getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier){

        // Without a player there is no tag to report, so an empty string is returned.
        if (player == null) {
            return "";
        }

        // %killsplus_combat_istagged%
        if (identifier.equalsIgnoreCase("combat_istagged")) {
            return String.valueOf(killsPlus.getTagHandler().isTagged(player));
        }

        // %killsplus_combat_time_ticks%
        if (identifier.equalsIgnoreCase("combat_time_ticks")) {
            // Checked before getTagTime, which would fail for an untagged player.
            if (!killsPlus.getTagHandler().isTagged(player)) {
                return "0";
            }
            return String.valueOf(killsPlus.getTagHandler().getTagTime(player));
        }

        // %killsplus_combat_time_seconds_decimal%
        if (identifier.equalsIgnoreCase("combat_time_seconds_decimal")) {
            if (!killsPlus.getTagHandler().isTagged(player)) {
                return "0.0";
            }
            // Ticks are divided by 20, the server tick rate: 50 ticks gives 2.5.
            return String.valueOf((killsPlus.getTagHandler().getTagTime(player) / 20.0));
        }

        // %killsplus_combat_time_seconds_rounded%
        if (identifier.equalsIgnoreCase("combat_time_seconds_rounded")) {
            if (!killsPlus.getTagHandler().isTagged(player)) {
                return "0";
            }
            // Math.round rounds halves up, so 50 ticks (2.5 seconds) shows 3 and 30 ticks (1.5
            // seconds) shows 2.
            return String.valueOf(Math.round(killsPlus.getTagHandler().getTagTime(player) / 20.0));
        }

        // Null tells PlaceholderAPI that this expansion does not know the identifier.
        return null;
    }

}
