// Stand-in for Bukkit's org.bukkit.Material: the item types KillsPlus uses (1.8-1.12 names).
package org.bukkit;

public enum Material {
    ARROW, CHEST, COMPASS, PAPER, SKULL_ITEM, STAINED_GLASS_PANE
}
