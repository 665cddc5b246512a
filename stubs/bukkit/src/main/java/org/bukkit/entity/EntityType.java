// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.entity;

/** The kinds of entity (1.8 names and type ids) with their interfaces. */
public enum EntityType {
    DROPPED_ITEM("Item", Item.class, 1), ARROW("Arrow", Arrow.class, 10), SNOWBALL("Snowball", Snowball.class, 11),
    ENDER_PEARL("ThrownEnderpearl", EnderPearl.class, 14), PRIMED_TNT("PrimedTnt", TNTPrimed.class, 20),
    ARMOR_STAND("ArmorStand", ArmorStand.class, 30), SKELETON("Skeleton", Skeleton.class, 51),
    ZOMBIE("Zombie", Zombie.class, 54), EGG("ThrownEgg", Egg.class, 62), PLAYER("Player", Player.class, -1),
    UNKNOWN(null, null, -1);

    private final String name;
    private final Class<? extends Entity> clazz;
    private final short typeId;

    EntityType(String name, Class<? extends Entity> clazz, int typeId) {
        this.name = name; this.clazz = clazz; this.typeId = (short) typeId;
    }

    @Deprecated
    public String getName() { return name; }
    public Class<? extends Entity> getEntityClass() { return clazz; }
    public boolean isSpawnable() { return clazz != null && this != PLAYER; }
}
