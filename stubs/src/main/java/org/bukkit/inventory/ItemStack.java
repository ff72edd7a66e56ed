// Stand-in for Bukkit's org.bukkit.inventory.ItemStack: type, data value and a copy of its meta.
package org.bukkit.inventory;

import ninja.oscaz.standin.StandInMeta;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Unlike Bukkit's ItemStack, it has no amount and does not override equals, so equal stacks
 * compare unequal.
 */
public class ItemStack implements Cloneable {

    private final Material type;
    private short durability;
    private ItemMeta meta = new StandInMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.durability = durability;
        copy.meta = meta.clone();
        return copy;
    }

    @Override
    public String toString() {
        return type + ":" + durability + meta;
    }

}
