/*
 * BeastMaster kit (id 2), which lets a player in FFA or a 1vs1 throw named eggs that summon three
 * zombies or three skeletons on their side. The steps span several events. A right-click records
 * which egg is held; the launch removes all eggs and schedules their return after 200 ticks; the
 * landing spawns the mobs and uses up the recorded choice. Two static maps carry state between
 * these events: the egg choice per player, and the owner per spawned monster. The target and
 * damage handlers use the owner map to keep mobs off their owner, and the arena code uses it to
 * clear them.
 */
package me.belrezo.kitpvp.kits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.api.kit.Kit;
import me.belrezo.kitpvp.arena.Arena;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.arena.ArenaState;
import me.belrezo.kitpvp.ffa.FreeForAllManager;
import me.belrezo.kitpvp.player.PlayerManager;
import me.belrezo.kitpvp.utils.Item;
import me.belrezo.kitpvp.version.material.MaterialUtil;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BeastMaster extends Kit {

    /**
     * These literals must match the egg names set in getItems and setEggsAfterTime, which onClick
     * compares against ignoring case.
     */
    private final String zombieEgg = "Zombie army";

    private final String skeletonEgg = "Skeleton army";

    /**
     * Scheduler ticks; at 20 ticks per second this is a 10 second cooldown.
     */
    private final int delay = 200;

    /**
     * Hier werden die monster und der zugehörige Player gespeichert
     */
    private static final HashMap<Monster, Player> monsterToPlayer = new HashMap<>();

    /**
     * Holds the egg chosen by the last right-click, one entry per player. A later click overwrites
     * it, so clicking the zombie egg and then the skeleton egg leaves "Skeleton army".
     */
    private static final HashMap<Player, String> playerToEgg = new HashMap<>();

    public BeastMaster(String name, List<String> description, int price, Material item) {
        super(2, name, description, price, item);
        // Registers this kit instance as a listener so the handlers below receive events.
        Bukkit.getPluginManager().registerEvents(this, KitPvP.getInstance());
    }

    /**
     * Handles the egg landing. Vanilla chicken hatching is turned off, and the player's recorded
     * egg choice decides which three mobs appear at the egg's location. With no recorded choice,
     * nothing spawns.
     */
    @EventHandler
    public void onInteract(PlayerEggThrowEvent e) {
        Player p = e.getPlayer();
        Egg egg = e.getEgg();
        Location l = egg.getLocation();
        if (FreeForAllManager.isInFFA(p) || ArenaManager.isIn1vs1(p)) {
            e.setHatching(false);
            if (containsAndRemove(p, zombieEgg)) {
                Zombie z1 = (Zombie) p.getWorld().spawnEntity(l, EntityType.ZOMBIE);
                Zombie z2 = (Zombie) p.getWorld().spawnEntity(l, EntityType.ZOMBIE);
                Zombie z3 = (Zombie) p.getWorld().spawnEntity(l, EntityType.ZOMBIE);
                // Custom names show the owner's name above each mob.
                z1.setCustomName(p.getName());
                z2.setCustomName(p.getName());
                z3.setCustomName(p.getName());
                monsterToPlayer.put(z1, p);
                monsterToPlayer.put(z2, p);
                monsterToPlayer.put(z3, p);
                // Only a 1vs1 has a single enemy to aim at; in FFA the mobs pick their targets
                // themselves.
                if (ArenaManager.isIn1vs1(p)) {
                    Player enime = Objects.requireNonNull(ArenaManager.getArena(p)).getEnemy(p); // Gegener
                    z1.setTarget(enime);
                    z2.setTarget(enime);
                    z3.setTarget(enime);
                }
            } else if (containsAndRemove(p, skeletonEgg)) {
                Skeleton s1 = (Skeleton) p.getWorld().spawnEntity(l, EntityType.SKELETON);
                Skeleton s2 = (Skeleton) p.getWorld().spawnEntity(l, EntityType.SKELETON);
                Skeleton s3 = (Skeleton) p.getWorld().spawnEntity(l, EntityType.SKELETON);
                s1.setCustomName(p.getName());
                s2.setCustomName(p.getName());
                s3.setCustomName(p.getName());
                monsterToPlayer.put(s1, p);
                monsterToPlayer.put(s2, p);
                monsterToPlayer.put(s3, p);
                if (ArenaManager.isIn1vs1(p)) {
                    Player enime = Objects.requireNonNull(ArenaManager.getArena(p)).getEnemy(p); // Gegener
                    s1.setTarget(enime);
                    s2.setTarget(enime);
                    s3.setTarget(enime);
                }
            }
        }
    }

    /**
     * Gives both eggs back after the delay, but only if the player is still in a 1vs1 or FFA when
     * the task runs; a player who left gets nothing.
     */
    private void setEggsAfterTime(Player p) {
        Bukkit.getScheduler().scheduleSyncDelayedTask(KitPvP.getInstance(), () -> {
            if (ArenaManager.isIn1vs1(p) || FreeForAllManager.isInFFA(p)) {
                Item zEgg = new Item(Material.EGG);
                Item sEgg = new Item(Material.EGG);
                zEgg.setName("Zombie army");
                sEgg.setName("Skeleton army");
                p.getInventory().addItem(zEgg.getItem());
                p.getInventory().addItem(sEgg.getItem());
                p.updateInventory();
            }
        }, delay);
    }

    /**
     * Stops a summoned zombie or skeleton from targeting its owner by cancelling the event and
     * clearing the target. If the owner is in a 1vs1 arena with an enemy, the mob is sent at that
     * enemy; otherwise it is left without a target.
     */
    @EventHandler
    private void mobTarget(EntityTargetEvent e) {
        if (e.getEntity() instanceof Zombie || e.getEntity() instanceof Skeleton) {
            // Zombie and Skeleton are both Monster types, so this cast holds for either.
            Player p = getPlayerByMonster((Monster) e.getEntity());
            if (p != null && p.equals(e.getTarget())) {
                e.setCancelled(true);
                ((Creature) e.getEntity()).setTarget(null);
                // Losmachen und neusetzen.
                Arena a = ArenaManager.getArena(p);
                if (a != null) {
                    Player enime = a.getEnemy(p);
                    if (enime != null) {
                        ((Creature) e.getEntity()).setTarget(enime);
                    }
                }
            }
        } else {
            return;
        }
    }

    /**
     * Cancels damage dealt to a player by their own zombie or by an arrow from their own skeleton;
     * all other damage is left alone.
     */
    @EventHandler
    private void mobDamage(EntityDamageByEntityEvent  e) {
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        if (e.getDamager() instanceof Zombie) {
            Zombie z = (Zombie) e.getDamager();
            Player p = getPlayerByMonster(z);
            if (p != null && p.equals(e.getEntity())) {
                e.setCancelled(true);
                z.setTarget(null);
                if (ArenaManager.isIn1vs1(p)) {
                    Arena a = ArenaManager.getArena(p);
                    if (a != null) {
                        Player enime = a.getEnemy(p);
                        if (enime != null) {
                            z.setTarget(enime);
                            e.setCancelled(true);
                        }
                    }
                }
            }
        } else if (e.getDamager() instanceof Projectile) {
            Projectile projectile = (Projectile) e.getDamager();
            // Skeleton damage arrives as an arrow, so the owner is looked up through the
            // projectile's shooter.
            if (projectile instanceof Arrow) {
                if (projectile.getShooter() instanceof Skeleton) {
                    Player p = getPlayerByMonster((Monster) projectile.getShooter());
                    if (p != null && p.equals(e.getEntity())) {
                        e.setCancelled(true);
                    }
                }
            }
        }
    }

    /**
     * Runs when an egg is thrown, before it lands. During a 1vs1 countdown the throw is cancelled.
     * Otherwise every egg stack is removed, so one throw puts both armies on cooldown until
     * setEggsAfterTime returns them. This runs for any loaded player, while the return of the eggs
     * is gated on arena membership.
     */
    @EventHandler
    private void lunchEgg(ProjectileLaunchEvent e) {
        if (e.getEntity() instanceof Egg) {
            Egg egg = (Egg) e.getEntity();
            if (egg.getShooter() instanceof Player) {
                Player p = (Player) egg.getShooter();
                if (PlayerManager.isPlayerLoaded(p)) {
                    if (ArenaManager.isIn1vs1(p)) {
                        if (ArenaManager.getArena(p).getState() == ArenaState.COUNTDOWN) {
                            e.setCancelled(true);
                            return;
                        }
                    }
                    p.getInventory().remove(Material.EGG);
                    setEggsAfterTime(p);
                }
            }
        }
    }

    /**
     * Remembers which army egg the player right-clicked with, only in a 1vs1 or FFA; items without
     * a display name are ignored.
     */
    @EventHandler
    private void onClick(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        if (ArenaManager.isIn1vs1(p) || FreeForAllManager.isInFFA(p)) {
            if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                if (e.getItem() == null || !e.getItem().hasItemMeta() || e.getItem().getItemMeta().getDisplayName() == null) {
                    return;
                }
                // 1vs1 or FFA
                if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("Zombie army")) {
                    playerToEgg.put(p, "Zombie army");
                } else if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("Skeleton army")) {
                    playerToEgg.put(p, "Skeleton army");
                }
            }
        }
    }

    /**
     * @param p Player
     * @param s verknüpfter String
     * @return true wenn der string bereits in der HashMap playerToEgg enthalten war, sonst false
     * @throws IllegalArgumentException throws exception wenn (s oder player = null)
     */
    private boolean containsAndRemove(Player p, String s) {
        if (p == null || s == null) {
            throw new IllegalArgumentException("containsAndRemove: Param ist null");
        }
        if (playerToEgg == null || playerToEgg.isEmpty()) {
            return false;
        }
        Map.Entry<Player, String> e = null;
        for (Map.Entry<Player, String> entry : playerToEgg.entrySet()) {
            // Matches by player name ignoring case rather than by Player identity; if several
            // entries match, the last one wins.
            if (p.getName().equalsIgnoreCase(entry.getKey().getName()) && s.equalsIgnoreCase(entry.getValue())) {
                e = entry;
            }
        }
        if (e != null) {
            // Removes by the stored key and value of the matched entry, so it returns true
            // whenever a match was found.
            return playerToEgg.remove(e.getKey(), e.getValue());
        }
        return false;
    }

    /**
     * Leather armour, a wooden sword, and one egg of each army.
     */
    @Override
    public void getItems(Player p) {
        Item helmet = new Item(Material.LEATHER_HELMET);
        ItemStack sword = new ItemStack(MaterialUtil.WOODEN_SWORD.getMaterial());
        Item chestplate = new Item(Material.LEATHER_CHESTPLATE);
        Item leggins = new Item(Material.LEATHER_LEGGINGS);
        Item boots = new Item(Material.LEATHER_BOOTS);
        Item zEgg = new Item(Material.EGG);
        Item sEgg = new Item(Material.EGG);
        zEgg.setName("Zombie army");
        sEgg.setName("Skeleton army");
        p.getInventory().addItem(sword);
        p.getInventory().setChestplate(chestplate.getItem());
        p.getInventory().setLeggings(leggins.getItem());
        p.getInventory().setHelmet(helmet.getItem());
        p.getInventory().setBoots(boots.getItem());
        p.getInventory().addItem(zEgg.getItem());
        p.getInventory().addItem(sEgg.getItem());
        p.updateInventory();
    }

    /**
     * Löscht alle monster aus der Welt
     * und den inhalt der monsterToPlayer map/hashmap
     */
    public static void clearMonster() {
        if (monsterToPlayer.isEmpty()) {
            return;
        }
        // The keys are copied first so the map is not walked while entities are removed; clear
        // then drops every entry.
        List<Monster> monsters = new ArrayList<>(monsterToPlayer.keySet());
        for (Monster monster : monsters) {
            monster.remove();
        }
        monsterToPlayer.clear();
    }

    /**
     * Löscht alle monster des Spielers aus der Welt
     * und aus der monsterToPlayer map/hashmap
     */
    public static void clearMonsterByPlayer(Player p) {
        if (monsterToPlayer.isEmpty()) {
            return;
        }
        // Each of this player's monsters is removed from the world and from the owner map, and
        // other players' monsters stay.
        List<Monster> monsters = new ArrayList<>(getMonstersByPlayer(p));
        for (Monster monster : monsters) {
            monster.remove();
            monsterToPlayer.remove(monster);
        }
    }


    /**
     * Gibt zurück von welchem Spieler das monster rum den spawn plaziert wurde
     * @param m zu überprüfendes monster
     * @return Player oder null falls nicht vorhanden/null
     * @throws IllegalArgumentException throws exception wenn Monster null ist
     */
    private static Player getPlayerByMonster(Monster m) {
        if (m == null) {
            throw new IllegalArgumentException("getPlayerByMonster: Monster ist null");
        }
        if (monsterToPlayer == null || monsterToPlayer.isEmpty()) {
            return null;
        }
        for (Map.Entry<Monster, Player> entry : monsterToPlayer.entrySet()) {
            // Compared by UUID, so a different Java object for the same entity still matches.
            if (entry.getKey().getUniqueId().equals(m.getUniqueId())) {
                return entry.getValue();
            }
        }
        return null;
    }

    private static List<Monster> getMonstersByPlayer(Player p) {
        if (p == null) {
            throw new IllegalArgumentException("getPlayerByMonster: Monster ist null");
        }
        List<Monster> list = new ArrayList<>();
        if (monsterToPlayer == null || monsterToPlayer.isEmpty()) {
            return list;
        }
        for (Map.Entry<Monster, Player> entry : monsterToPlayer.entrySet()) {
            // The owner is matched by name, ignoring case.
            if (p.getName().equalsIgnoreCase(entry.getValue().getName())) {
                list.add(entry.getKey());
            }
        }
        return list;
    }

}
