// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/** Shares the HandlerList of EntityDamageEvent, as in Bukkit: its listeners get this event too. */
public class EntityDamageByEntityEvent extends EntityDamageEvent {
    private final Entity damager;

    @Deprecated
    public EntityDamageByEntityEvent(Entity damager, Entity damagee, DamageCause cause, double damage) {
        super(damagee, cause, damage); this.damager = damager;
    }

    public Entity getDamager() { return damager; }
}
