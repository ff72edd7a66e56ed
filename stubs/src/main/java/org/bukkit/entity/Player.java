// Stand-in for Bukkit's org.bukkit.entity.Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {

    Location getCompassTarget();

    void setCompassTarget(Location location);

}
