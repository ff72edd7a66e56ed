// Stand-in for Bukkit's org.bukkit.entity.HumanEntity: opens and closes inventories.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends LivingEntity {

    InventoryView openInventory(Inventory inventory);

    void closeInventory();

}
