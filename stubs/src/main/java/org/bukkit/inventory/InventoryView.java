// Stand-in for Bukkit's org.bukkit.inventory.InventoryView: the inventory a player has open.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {

    public abstract Inventory getTopInventory();

    public abstract HumanEntity getPlayer();

}
