/*
 * Spawns and removes the armor stands that mark queue join points, one design per QueueType.
 * spawnQueue names the stand and sets its head owner from the chosen type. removeQueue later finds
 * stands again only by comparing custom names with the same cached display names.
 */
package me.belrezo.kitpvp.manager;

import java.util.Objects;

import me.belrezo.kitpvp.version.material.MaterialUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class EntityManager {

    /**
     * Each constant carries a synonym, so the queue can be looked up by its enum name or by that
     * alternate spelling.
     */
    public enum QueueType {
        ONEVSONE("1vs1"),
        FFA("FreeForAll"),
        SOLO("Alone");

        private final String synonym;

        QueueType(String synonym) {
            this.synonym = synonym;
        }

        /**
         * Matching ignores case on both the constant name and the synonym, so "freeforall" and
         * "ffa" both give FFA and "1VS1" gives ONEVSONE; any other text gives null, which the
         * spawn and remove methods reject.
         */
        public static QueueType getType(String name) {
            for(QueueType queueType : QueueType.values()) {
                if(queueType.name().equalsIgnoreCase(name) || queueType.getSynonym().equalsIgnoreCase(name)) {
                    return queueType;
                }
            }
            return null;
        }

        public String getSynonym() {
            return synonym;
        }
    }

    /**
     * These names are read from ChatManager once, when the class loads. Spawning and removal must
     * compare the same strings, or removeQueue would not find the stands spawnQueue created.
     */
    private static final String onevsoneName = ChatManager.msg("onevsoneName");
    private static final String ffaName      = ChatManager.msg("ffaName");
    private static final String soloName     = ChatManager.msg("soloName");

    public static void spawnQueue(QueueType type, Location l) {
        if(type == null) {
            throw new IllegalArgumentException("EntityManager.spawnQueue: QueueType is null.");
        }

        // The cast holds because an ARMOR_STAND is requested; the location must carry a world or
        // the call cannot run.
        ArmorStand e = (ArmorStand) l.getWorld().spawnEntity(l, EntityType.ARMOR_STAND);

        ItemStack itemStack = MaterialUtil.PLAYER_HEAD.getItemStack();
        SkullMeta itemMeta = (SkullMeta) itemStack.getItemMeta();

        // The earlier null check leaves only the three real constants here, so each stand gets a
        // custom name and a head owner.
        switch (type) {
            case FFA:
                e.setCustomName(ffaName);
                itemMeta.setOwner(ChatManager.msg("ffaHeadOwner"));
                break;
            case SOLO:
                e.setCustomName(soloName);
                itemMeta.setOwner("Bear");
                break;
            case ONEVSONE:
                e.setCustomName(onevsoneName);
                itemMeta.setOwner(ChatManager.msg("onevsoneHeadOwner"));
                break;
            default:break;
        }

        e.setCustomNameVisible(true);
        e.setVisible(true);
        e.setArms(true);

        // The edited skull meta only affects the stack once it is written back, so this must come
        // before the helmet is set.
        itemStack.setItemMeta(itemMeta);
        e.setHelmet(itemStack);
        e.setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
        e.setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
        e.setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
        e.setItemInHand(new ItemStack(Material.IRON_SWORD));
    }

    public static void removeQueue(World w, QueueType type) {
        if(type == null) {
            throw new IllegalArgumentException("EntityManager.removeQueue: QueueType is null.");
        }

        String queueName;
        switch (type) {
            case FFA:
                queueName = ffaName;
                break;
            case SOLO:
                queueName = soloName;
                break;
            case ONEVSONE:
                queueName = onevsoneName;
                break;
            default:
                throw new IncompatibleClassChangeError();
        }

        // Every entity in the world whose custom name equals the queue name is removed, whatever
        // its type; Objects.equals lets entities without a custom name (null) simply not match.
        w.getEntities().stream().filter(entity -> Objects.equals(entity.getCustomName(), queueName)).forEach(Entity::remove);
    }
}
