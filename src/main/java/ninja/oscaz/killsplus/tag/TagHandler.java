/*
 * Tracks which players are in combat and for how many ticks, announces when a tag starts and ends,
 * and punishes players who leave while tagged. The constructor registers the config keys, the
 * attack, quit and command listeners, and the PlaceholderAPI expansion when that plugin is
 * present. enactTag resets both fighters' remaining time and starts a single shared repeating
 * task. That task counts each entry down once per tick, removes entries that reach zero and
 * cancels itself once the map is empty. The listeners and the placeholder read this state through
 * isTagged and getTagTime.
 */
package ninja.oscaz.killsplus.tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ninja.oscaz.killsplus.KillsPlus;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TagHandler {

    private final KillsPlus killsPlus;
    /**
     * Maps a player's UUID to their remaining tag ticks; isTagged treats the mere presence of a
     * key as being tagged.
     */
    private final Map<UUID, Integer> tagTimeMap;

    public TagHandler(KillsPlus killsPlus) {
        this.killsPlus = killsPlus;
        tagTimeMap = new HashMap<>();

        killsPlus.getConfiguration().registerConfigurationItem("time", "tag.duration");
        killsPlus.getConfiguration().registerConfigurationItem("tag-message", "tag.ontag.message");
        killsPlus.getConfiguration().registerConfigurationItem("tag-message-send", "tag.ontag.ismessage");
        killsPlus.getConfiguration().registerConfigurationItem("notag-message", "tag.finishtag.message");
        killsPlus.getConfiguration().registerConfigurationItem("notag-ismessage", "tag.finishtag.ismessage");
        killsPlus.getConfiguration().registerConfigurationItem("tag-break", "tag.oncombatlog.message");
        killsPlus.getConfiguration().registerConfigurationItem("tag-break-broadcast", "tag.oncombatlog.broadcast");
        killsPlus.getConfiguration().registerConfigurationItem("tag-break-dokill", "tag.oncombatlog.killplayer");
        killsPlus.getConfiguration().registerConfigurationItem("tag-break-commands", "tag.oncombatlog.commands");

        // Register tag event listeners
        Arrays.asList(
                new PlayerAttackListener(killsPlus),
                new PlayerQuitListener(killsPlus),
                new CommandListener(killsPlus)
        ).forEach(listener -> Bukkit.getPluginManager().registerEvents(listener, killsPlus));

        // The expansion is only created when PlaceholderAPI is loaded, since TagPlaceholder
        // extends one of its classes.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new TagPlaceholder(killsPlus).register();
        }
    }

    public void enactTag(Player player1, Player player2) {
        // Add them to tag time map
        if (killsPlus.getConfiguration().getConfigBoolean("tag-message-send")) {
            // The start message goes only to players not yet in the map, so a repeat hit while
            // already tagged refreshes the timer silently; this check must run before the puts
            // below.
            if (!tagTimeMap.containsKey(player1.getUniqueId())) {
                player1.sendMessage(killsPlus.getConfiguration().getColouredConfigString("tag-message"));
            }
            if (!tagTimeMap.containsKey(player2.getUniqueId())) {
                player2.sendMessage(killsPlus.getConfiguration().getColouredConfigString("tag-message"));
            }
        }
        // Both fighters go back to the full configured duration on every hit: with a duration of
        // 200, a new hit at 50 ticks left puts them back to 200.
        tagTimeMap.put(player1.getUniqueId(), killsPlus.getConfiguration().getConfigInt("time"));
        tagTimeMap.put(player2.getUniqueId(), killsPlus.getConfiguration().getConfigInt("time"));
        startTagTimerRunnable();
    }

    /**
     * Holds the id of the repeating task, or -1 when none is scheduled; the guard below keeps at
     * most one countdown task alive.
     */
    private int runnableId = -1;
    private void startTagTimerRunnable() {
        if (runnableId != -1) {
            return;
        }

        // Runs on the main server thread every tick after a one-tick delay, which is why tag times
        // are counted in ticks.
        runnableId = Bukkit.getScheduler().scheduleSyncRepeatingTask(killsPlus, () -> {
            List<UUID> toRemove = new ArrayList<>();

            // Loop through tag map
            for (UUID uuid : tagTimeMap.keySet()) {
                int remainingTime = tagTimeMap.get(uuid);
                remainingTime--;
                // An entry leaves only when it reaches exactly 0, so a duration of 100 expires on
                // the hundredth tick.
                if (remainingTime == 0) {
                    toRemove.add(uuid);
                } else {
                    // Replacing the value of an existing key leaves the map's structure unchanged,
                    // so it is allowed during this iteration; removals are deferred to toRemove
                    // instead.
                    tagTimeMap.put(uuid, remainingTime);
                }
            }
            // Remove tagged players and call endTag() method
            toRemove.forEach(uuid -> {
                // The entry is removed before endTag, so the player already reads as untagged when
                // the end message is sent.
                tagTimeMap.remove(uuid);
                endTag(uuid);
            });
            // If no more tagged players, stop runnable
            if (tagTimeMap.size() == 0) {
                // Stopping the task when nobody is tagged lets the next enactTag schedule a fresh
                // one, because endTagTimerRunnable resets runnableId.
                endTagTimerRunnable();
            }
        }, 1, 1);
    }

    private void endTagTimerRunnable() {
        Bukkit.getScheduler().cancelTask(runnableId);
        // Resetting to -1 reopens the guard in startTagTimerRunnable.
        runnableId = -1;
    }

    private void endTag(UUID uuid) {
        Player player = Bukkit.getPlayer(uuid);
        // Bukkit.getPlayer returns null for players who are no longer online, and they get no end
        // message.
        if (player == null) { return; }
        if (killsPlus.getConfiguration().getConfigBoolean("notag-ismessage")) {
            player.sendMessage(killsPlus.getConfiguration().getColouredConfigString("notag-message"));
        }
    }

    // Overloaded method to support both a UUID and Player object
    public void brokenTag(UUID uuid) {
        brokenTag(Bukkit.getPlayer(uuid));
    }

    public void brokenTag(Player player) {
        // Send message
        if (killsPlus.getConfiguration().getConfigBoolean("tag-break-broadcast")) {
            // The %player% token in the broadcast, and in each command run from the console below,
            // is replaced with this player's name.
            String message = placeholdMessage(killsPlus.getConfiguration().getColouredConfigString("tag-break"),
                    player.getName());
            Bukkit.getServer().getOnlinePlayers().forEach(target -> target.sendMessage(message));
        }
        // Run broken tag commands
        killsPlus.getConfiguration().getConfigStringList("tag-break-commands").forEach(command -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                placeholdMessage(command, player.getName())));
        // Try to kill player
        if (killsPlus.getConfiguration().getConfigBoolean("tag-break-dokill")) {
            player.setHealth(0);
        }
    }

    public boolean isTagged(UUID uuid) {
        return (tagTimeMap.containsKey(uuid));
    }

    // Overloaded method
    public boolean isTagged(Player player) {
        return isTagged(player.getUniqueId());
    }

    public int getTagTime(Player player) {
        return getTagTime(player.getUniqueId());
    }

    public int getTagTime(UUID uuid) {
        // The uuid must be tagged, because a missing key yields null and unboxing it to int
        // throws; the placeholder checks isTagged first for this reason.
        return tagTimeMap.get(uuid);
    }

    private String placeholdMessage(String string, String playerName) {
        // String.replace substitutes every occurrence of the token, not just the first.
        return string.replace("%player%", playerName);
    }

}
