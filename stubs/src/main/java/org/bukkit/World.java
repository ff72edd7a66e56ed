// Stand-in for Bukkit's org.bukkit.World: the stand-in server's one world, where items drop.
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {

    Item dropItemNaturally(Location location, ItemStack item);

}
