// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.entity;

/** The kinds of entity (1.8 names and type ids) with their interfaces. */
public enum EntityType {
    DROPPED_ITEM("Item", Item.class), ARROW("Arrow", Arrow.class), SNOWBALL("Snowball", Snowball.class),
    ENDER_PEARL("ThrownEnderpearl", EnderPearl.class), PRIMED_TNT("PrimedTnt", TNTPrimed.class),
    ARMOR_STAND("ArmorStand", ArmorStand.class), SKELETON("Skeleton", Skeleton.class),
    ZOMBIE("Zombie", Zombie.class), EGG("ThrownEgg", Egg.class), PLAYER("Player", Player.class),
    UNKNOWN(null, null);

    private final String name;
    private final Class<? extends Entity> clazz;

    EntityType(String name, Class<? extends Entity> clazz) { this.name = name; this.clazz = clazz; }

    @Deprecated
    public String getName() { return name; }
    public Class<? extends Entity> getEntityClass() { return clazz; }
    public boolean isSpawnable() { return clazz != null && this != PLAYER; }
}
