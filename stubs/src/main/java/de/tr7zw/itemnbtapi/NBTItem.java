// Stand-in for the item NBT API's NBTItem: string tags on a copy of an item, kept in its meta.
// NBT holds no null: a key set to null is removed.
package de.tr7zw.itemnbtapi;

import java.util.Map;

import ninja.oscaz.standin.StandInMeta;

import org.bukkit.inventory.ItemStack;

public class NBTItem {

    private final ItemStack item;

    public NBTItem(ItemStack item) {
        this.item = item.clone();
    }

    private Map<String, String> tags() {
        return ((StandInMeta) item.getItemMeta()).tags;
    }

    public void setString(String key, String value) {
        StandInMeta meta = (StandInMeta) item.getItemMeta();
        if (value == null) {
            meta.tags.remove(key);
        } else {
            meta.tags.put(key, value);
        }
        item.setItemMeta(meta);
    }

    public String getString(String key) {
        return tags().get(key);
    }

    public Boolean hasKey(String key) {
        return tags().containsKey(key);
    }

    public ItemStack getItem() {
        return item;
    }

}
