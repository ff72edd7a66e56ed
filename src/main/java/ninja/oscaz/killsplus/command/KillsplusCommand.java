/*
 * Runs an op-only command that opens a six-row chest GUI for browsing the config tree. The top row
 * has seven filler panes tagged with the current path, a reload compass at slot 7 and a back arrow
 * at slot 8 tagged with the parent path. The rows below hold one chest for each subsection, tagged
 * so a click opens it, and one paper for each value. The click listener spots the GUI by its title
 * prefix, cancels every click and moves around through those NBT tags. The reload button reloads
 * the configuration, reopens the current section and runs a per-player compass-spinning animation.
 */
package ninja.oscaz.killsplus.command;

import co.insou.commands.CommandConsumer;

import de.tr7zw.itemnbtapi.NBTItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import ninja.oscaz.killsplus.KillsPlus;
import ninja.oscaz.killsplus.pojo.LocationDoubleId;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KillsplusCommand extends CommandConsumer implements Listener {

    private final KillsPlus killsPlus;

    public KillsplusCommand(KillsPlus killsPlus) {
        super("killsplus", true);

        this.killsPlus = killsPlus;

        // The same instance listens for clicks, so it handles the GUIs it builds.
        Bukkit.getPluginManager().registerEvents(this, this.killsPlus);
    }

    @Override
    public void onCommand(CommandSender commandSender, String label, String[] args) {
        if (!commandSender.isOp()) {
            commandSender.sendMessage(ChatColor.RED + "You must be op!");
            return;
        }

        Player player = (Player) commandSender;

        // An empty path selects the root section of the config.
        player.openInventory(buildInformationInventory(""));
    }

    private Inventory buildInformationInventory(String key) {
        // The click handler matches on this title prefix. Nine slots go to the top row, leaving 45
        // for child keys, and items beyond that are not added.
        Inventory inventory = Bukkit.createInventory(null, 54, "Configuration Key: " + key);

        // At the root the parent is null, so the arrow carries no tag.
        List<ItemStack> topRow = buildTopRow(getParentKey(key), key);

        IntStream.range(0, 9).forEach(i -> inventory.setItem(i, topRow.get(i)));

        // getKeys(false) returns only direct child names relative to this section, so they are
        // prefixed below.
        Set<String> keys = killsPlus.getConfig().getConfigurationSection(key).getKeys(false);

        keys.forEach(targetKey -> {
            // For example, child "isenabled" under "commands" becomes "commands.isenabled", while
            // root children keep their bare names.
            if (!(key.equalsIgnoreCase(""))) {
                targetKey = key + "." + targetKey;
            }

            if (killsPlus.getConfig().get(targetKey) instanceof ConfigurationSection) {
                inventory.addItem(buildKeyItem(targetKey));
            } else {
                inventory.addItem(buildValueItem(targetKey));
            }
        });

        return inventory;
    }

    /**
     * For example, "commands.deathcommands" splits into two parts and joins all but the last into
     * "commands." before the trailing dot is cut, giving "commands". A one-part key gives "" (the
     * root), and the root itself gives null.
     */
    private String getParentKey(String key) {
        if (key.equalsIgnoreCase("")) {
            return null;
        }

        // split takes a regex, where an unquoted "." would match every character.
        String[] splitKey = key.split(Pattern.quote("."));

        String parentKey = "";

        for (int i = 0; i < splitKey.length - 1; i++) {
            parentKey += splitKey[i] + ".";
        }

        if (!parentKey.equalsIgnoreCase("")) {
            parentKey = parentKey.substring(0, parentKey.length() - 1);
        }

        return parentKey;
    }

    private List<ItemStack> buildTopRow(String backKey, String currentKey) {
        List<ItemStack> row = new ArrayList<>();
        ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE);
        pane.setDurability((short) 15);
        ItemMeta paneMeta = pane.getItemMeta();
        paneMeta.setDisplayName("");
        pane.setItemMeta(paneMeta);

        NBTItem paneNBT = new NBTItem(pane);
        // Every filler pane carries the current path, so clicking one reloads this view, and the
        // reload handler reads it back from slot 0.
        paneNBT.setString("keydirect", currentKey);

        // Cloning gives seven separate stacks that all carry the tag.
        IntStream.range(0, 7).forEach(i -> row.add(paneNBT.getItem().clone()));

        ItemStack reloadButton = new ItemStack(Material.COMPASS);
        ItemMeta reloadMeta = reloadButton.getItemMeta();
        reloadMeta.setDisplayName(ChatColor.YELLOW + "Reload Configuration");
        reloadButton.setItemMeta(reloadMeta);

        // List position 7 becomes slot 7, the slot the click handler treats as reload.
        row.add(reloadButton);

        ItemStack arrow = new ItemStack(Material.ARROW);
        ItemMeta arrowMeta = arrow.getItemMeta();
        arrowMeta.setDisplayName(ChatColor.RED + "Back");
        arrow.setItemMeta(arrowMeta);

        NBTItem arrowNBT = new NBTItem(arrow);
        arrowNBT.setString("keydirect", backKey);

        row.add(arrowNBT.getItem());

        return row;
    }

    private ItemStack buildKeyItem(String key) {
        ItemStack item = new ItemStack(Material.CHEST);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(ChatColor.GREEN + "Key: " + key);
        // The count is deep: a section holding one subsection with two values shows 3.
        itemMeta.setLore(Collections.singletonList(ChatColor.YELLOW + "Subkeys: " + ChatColor.GRAY + killsPlus.getConfig().getConfigurationSection(key).getKeys(true).size()));
        item.setItemMeta(itemMeta);

        NBTItem nbtItem = new NBTItem(item);
        nbtItem.setString("keydirect", key);

        return nbtItem.getItem();
    }

    private ItemStack buildValueItem(String key) {
        ItemStack item = new ItemStack(Material.PAPER);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(ChatColor.GREEN + "Key: " + key);

        // A list shows one lore line for each element, and any other value is shown through string
        // concatenation.
        if (!(killsPlus.getConfig().get(key) instanceof List)) {
            itemMeta.setLore(Collections.singletonList(ChatColor.YELLOW + "Value: " + ChatColor.GRAY + killsPlus.getConfig().get(key)));
        } else {
            List<String> arrayValues = new ArrayList<>();
            List<String> configurationValues = (List<String>) killsPlus.getConfig().get(key);

            arrayValues.add(ChatColor.YELLOW + "Values:");
            configurationValues.forEach(value -> arrayValues.add(ChatColor.GRAY + value));

            itemMeta.setLore(arrayValues);
        }

        item.setItemMeta(itemMeta);

        NBTItem nbtItem = new NBTItem(item);
        // Tagged "keyvalue" rather than "keydirect", so clicking a value does nothing beyond the
        // cancel.
        nbtItem.setString("keyvalue", key);

        return nbtItem.getItem();
    }

    @EventHandler
    public void on(InventoryClickEvent event) {
        // Clicks outside any inventory window have no clicked inventory.
        if (event.getClickedInventory() == null) {
            return;
        }

        if (!event.getClickedInventory().getTitle().startsWith("Configuration Key: ")) {
            return;
        }

        // Cancelling stops items from being taken out of or put into the GUI.
        event.setCancelled(true);

        ItemStack clickedItem = event.getInventory().getItem(event.getSlot());

        if (clickedItem == null) {
            return;
        }

        NBTItem nbtItem = new NBTItem(clickedItem);

        // A pane reopens the current section and the arrow opens the parent. The back arrow at the
        // root has no key, as NBT holds no null, and closes the GUI.
        if (nbtItem.hasKey("keydirect") || event.getSlot() == 8) {
            if (!nbtItem.hasKey("keydirect")) {
                event.getWhoClicked().closeInventory();
                return;
            }

            event.getWhoClicked().openInventory(buildInformationInventory(nbtItem.getString("keydirect")));
        }

        // The compass has no tag and is not in slot 8, so only this branch runs for it.
        if (event.getSlot() == 7) {
            startReloadAnimation((Player) event.getWhoClicked());
            killsPlus.getConfiguration().reloadConfiguration();

            NBTItem nbtPane = new NBTItem(event.getInventory().getItem(0));
            // The GUI reads the plugin config directly, and reloadConfiguration has just reloaded
            // it, so the reopened view shows the new values.
            event.getWhoClicked().openInventory(buildInformationInventory(nbtPane.getString("keydirect")));
        }
    }

    /**
     * For each player, holds the saved compass target, the current angle and the task id; an entry
     * means an animation is running.
     */
    private final Map<UUID, LocationDoubleId> reloadMap = new HashMap<>();

    private void startReloadAnimation(Player player) {
        // A click during the animation leaves the running task, which restores the saved target.
        if (reloadMap.containsKey(player.getUniqueId())) {
            return;
        }

        // The task runs every tick from the next tick on. The id it returns is stored in the same
        // entry the task reads, which is why the task looks the entry up on each run.
        reloadMap.put(player.getUniqueId(), new LocationDoubleId(player.getCompassTarget(), 0D, Bukkit.getScheduler().scheduleSyncRepeatingTask(killsPlus, () -> {
            try {
                // The angle grows by 0.3 each tick, so this ends after about 20 ticks, nearly a
                // full turn, and restores the saved target.
                if (reloadMap.get(player.getUniqueId()).getDecimal() >= 6) {
                    player.setCompassTarget(reloadMap.get(player.getUniqueId()).getLocation());
                    Bukkit.getScheduler().cancelTask(reloadMap.get(player.getUniqueId()).getId());
                    reloadMap.remove(player.getUniqueId());
                    return;
                }

                double angle = reloadMap.get(player.getUniqueId()).getDecimal();
                double x = 2 * Math.cos(angle);
                double z = 2 * Math.sin(angle);

                // Radius 2 scaled by 10 puts the target 20 blocks out on a circle around the
                // player, so the needle sweeps round.
                player.setCompassTarget(player.getLocation().add(x * 10, 0, z * 10));

                reloadMap.get(player.getUniqueId()).incrementDecimal(0.3);
            } catch (Exception ex) {
            }
        }, 1, 1)));
    }

}
