// Stand-in for Bukkit's org.bukkit.entity.LivingEntity: health 0 kills; the killer is the last player who hit it.
package org.bukkit.entity;

public interface LivingEntity extends Entity {

    void setHealth(double health);

    Player getKiller();

}
