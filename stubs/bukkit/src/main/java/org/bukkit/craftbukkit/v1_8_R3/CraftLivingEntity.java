// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntitySpawner;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftProjectile;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/** A living entity: health, damage and potion effects. */
public abstract class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private double health = 20, maxHealth = 20;
    protected Player killer;
    /** Active effects with the tick of the stand-in's clock at which each ends. */
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
    private final Map<PotionEffectType, Long> effectEnds = new LinkedHashMap<PotionEffectType, Long>();

    protected CraftLivingEntity(CraftServer server, UUID uniqueId, Location location) { super(server, uniqueId, location); }

    /** Takes health away; the one who dealt the last damage is the killer. */
    public void damage(double amount, Entity source) {
        if (source instanceof Player) killer = (Player) source;
        setHealth(Math.max(0, health - amount));
    }

    public double getHealth() { return health; }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + " (" + health + ")");
        this.health = health;
        if (health == 0) setDead(true);
    }

    public double getMaxHealth() { return maxHealth; }

    public double getEyeHeight() { return 1.62; }

    public Location getEyeLocation() { return getLocation().add(0, getEyeHeight(), 0); }

    public Player getKiller() { return killer; }

    /** An effect of a type already active is kept unless force. */
    public boolean addPotionEffect(PotionEffect effect) { return addPotionEffect(effect, false); }

    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        if (hasPotionEffect(effect.getType())) {
            if (!force) return false;
            removePotionEffect(effect.getType());
        }
        effects.put(effect.getType(), effect);
        effectEnds.put(effect.getType(), server.getScheduler().getCurrentTick() + effect.getDuration());
        return true;
    }

    public boolean hasPotionEffect(PotionEffectType type) { return expire().containsKey(type); }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
        effectEnds.remove(type);
    }

    /** The effects still running, each with the ticks it has left. */
    public Collection<PotionEffect> getActivePotionEffects() {
        List<PotionEffect> ret = new ArrayList<PotionEffect>();
        long now = server.getScheduler().getCurrentTick();
        for (PotionEffect e : expire().values()) {
            ret.add(new PotionEffect(e.getType(), (int) Math.min(Integer.MAX_VALUE, effectEnds.get(e.getType()) - now), e.getAmplifier(), e.isAmbient(), e.hasParticles()));
        }
        return ret;
    }

    private Map<PotionEffectType, PotionEffect> expire() {
        long now = server.getScheduler().getCurrentTick();
        effectEnds.entrySet().removeIf(e -> {
            boolean over = e.getValue() <= now;
            if (over) effects.remove(e.getKey());
            return over;
        });
        return effects;
    }

    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
        return launchProjectile(projectile, getLocation().getDirection().multiply(1.5));
    }

    /** The projectile starts at the eyes with that velocity; ProjectileLaunchEvent may cancel it. */
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity) {
        T p = CraftEntitySpawner.spawn(server, getEyeLocation(), projectile);
        if (p instanceof CraftProjectile) ((CraftProjectile) p).setShooter(this);
        p.setVelocity(velocity);
        ProjectileLaunchEvent event = new ProjectileLaunchEvent(p);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) p.remove();
        return p;
    }
}
