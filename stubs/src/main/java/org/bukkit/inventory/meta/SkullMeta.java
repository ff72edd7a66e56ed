// Stand-in for Bukkit's org.bukkit.inventory.meta.SkullMeta: a head's owner.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {

    boolean setOwner(String owner);

}
