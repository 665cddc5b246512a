// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.entity;

public interface Damageable extends Entity {
    void damage(double amount, Entity source);

    double getHealth();

    void setHealth(double health);

    double getMaxHealth();
}
