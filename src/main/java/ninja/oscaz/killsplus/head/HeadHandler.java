/*
 * Drops a dead player's skull item where they died, with a chance set in config as a percentage.
 * The constructor registers the death listener and the two config keys it reads, so it must run
 * before any death is handled. callDeath checks the enabled flag, rolls the chance and builds the
 * item through getHead.
 */
package ninja.oscaz.killsplus.head;

import java.util.concurrent.ThreadLocalRandom;

import ninja.oscaz.killsplus.KillsPlus;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class HeadHandler {

    private final KillsPlus killsPlus;

    public HeadHandler(KillsPlus killsPlus) {
        this.killsPlus = killsPlus;
        Bukkit.getPluginManager().registerEvents(new HeadDeathListener(killsPlus), killsPlus);
        killsPlus.getConfiguration().registerConfigurationItem("head-enabled", "heads.isenabled");
        killsPlus.getConfiguration().registerConfigurationItem("head-chance", "heads.chance");
    }

    public void callDeath(Player victim) {
        if (!killsPlus.getConfiguration().getConfigBoolean("head-enabled")) {
            return;
        }

        // The config holds a percentage: 25 becomes 0.25, and since nextDouble returns values from
        // 0 up to but not including 1, about one death in four drops a head; 100 or more always
        // drops and 0 never does.
        double dropChance = killsPlus.getConfiguration().getConfigDouble("head-chance") / 100; // divide by 100 to support value between 0 and 1

        if (ThreadLocalRandom.current().nextDouble() < dropChance) {
            victim.getLocation().getWorld().dropItemNaturally(victim.getLocation(), getHead(victim));
        }
    }

    private ItemStack getHead(Player p) {

        ItemStack item = new ItemStack(Material.SKULL_ITEM);
        item.setDurability((short)3);

        SkullMeta itemMeta = (SkullMeta)item.getItemMeta();
        // The skull is tied to the victim by name, and the meta only reaches the stack once it is
        // written back with setItemMeta.
        itemMeta.setOwner(p.getName());
        item.setItemMeta(itemMeta);

        return item;
    }

}
