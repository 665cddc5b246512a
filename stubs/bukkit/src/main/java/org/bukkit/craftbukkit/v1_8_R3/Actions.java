// Part of the stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * More of what a player does, as console lines, next to PlayerActions (registered after it in
 * Console's static block): interact ENTITY (right-click an entity: PlayerInteractAtEntityEvent, then
 * PlayerInteractEntityEvent except for armour stands) | throw egg|pearl|snowball (launch one without
 * an item); read-outs show NAME scoreboard | show NAME entities. An ENTITY is an online player's
 * name, an entity id from "show NAME entities" or a custom name (colours left out). A thrown
 * projectile lands at once: an egg fires PlayerEggThrowEvent (it never hatches), a pearl gives its
 * thrower 5 fall damage. Also the helpers "use" and "hit" of PlayerActions call.
 */
final class Actions {
    private Actions() { }

    static void register() {
        Console.PLAYER_ACTIONS.put("interact", (s, p, a) -> {
            Entity e = entity(s, p, a[0]);
            call(s, new PlayerInteractAtEntityEvent(p, e, new Vector(0, 1, 0)));
            if (!(e instanceof ArmorStand)) call(s, new PlayerInteractEntityEvent(p, e));
        });
        Console.PLAYER_ACTIONS.put("throw", (s, p, a) -> launch(s, p, a[0].equalsIgnoreCase("egg") ? Egg.class
                : a[0].equalsIgnoreCase("pearl") ? EnderPearl.class : a[0].equalsIgnoreCase("snowball") ? Snowball.class : null));
        Console.SHOW.put("scoreboard", p -> {
            List<String> lines = ((CraftScoreboard) p.getScoreboard()).getSidebarLines();
            return lines.isEmpty() ? "none" : ChatColor.stripColor(String.join(" | ", lines));
        });
        Console.SHOW.put("entities", p -> {
            List<String> out = new ArrayList<String>();
            for (Entity e : p.getWorld().getEntities()) {
                Location l = e.getLocation();
                out.add(e.getEntityId() + " " + e.getType() + (e.getCustomName() != null ? " '" + ChatColor.stripColor(e.getCustomName()) + "'" : "")
                        + (e instanceof CraftPlayer ? " " + ((CraftPlayer) e).getName() : "")
                        + (e instanceof Item ? " " + ((Item) e).getItemStack().getType() + "x" + ((Item) e).getItemStack().getAmount() : "") + " " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ());
            }
            return out.isEmpty() ? "none" : String.join("; ", out);
        });
        Console.SHOW.put("healthscale", p -> p.isHealthScaled() ? String.valueOf(p.getHealthScale()) : "none");
        Console.ACTIONS.put("level", (s, a) -> Console.player(s, a[0]).setLevel(Integer.parseInt(a[1])));
        Console.ACTIONS.put("block", (s, a) -> { org.bukkit.block.BlockState b = s.server().getWorlds().get(0).getBlockAt(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2])).getState();
            s.server().print("block " + String.join(" ", a) + ": " + b.getType() + (b instanceof org.bukkit.block.Sign ? " " + ChatColor.stripColor(String.join(" | ", ((org.bukkit.block.Sign) b).getLines())) : "")); });
    }

    private static <T extends Event> T call(StandIn s, T event) {
        s.server().getPluginManager().callEvent(event);
        return event;
    }

    /** An online player by name, else an entity of the player's world by id or by custom name. */
    static Entity entity(StandIn s, CraftPlayer p, String name) {
        CraftPlayer other = s.server().getPlayerExact(name);
        if (other != null) return other;
        for (Entity e : p.getWorld().getEntities()) {
            if (String.valueOf(e.getEntityId()).equals(name)
                    || e.getCustomName() != null && ChatColor.stripColor(e.getCustomName()).equalsIgnoreCase(name)) return e;
        }
        throw new IllegalArgumentException("no player or entity " + name + " in " + p.getWorld().getName());
    }

    /** The damage of a hit with this in hand: a sword by its material, anything else 1. */
    static double damage(ItemStack hand) {
        switch (hand.getType()) {
            case WOOD_SWORD: case GOLD_SWORD: return 5;
            case STONE_SWORD: return 6;
            case IRON_SWORD: return 7;
            case DIAMOND_SWORD: return 8;
            default: return 1;
        }
    }

    /** Throws the held egg, pearl or snowball (one fewer in hand unless in creative). */
    static void throwHeld(StandIn s, CraftPlayer p) {
        ItemStack hand = p.getItemInHand();
        Material m = hand.getType();
        Class<? extends Projectile> kind = m == Material.EGG ? Egg.class : m == Material.ENDER_PEARL ? EnderPearl.class : m == Material.SNOW_BALL ? Snowball.class : null;
        if (kind == null) return;
        int slot = p.getInventory().getHeldItemSlot();
        if (p.getGameMode() != GameMode.CREATIVE) hand.setAmount(hand.getAmount() - 1);
        launch(s, p, kind);
        if (hand.getAmount() <= 0 && p.getInventory().getItemInHand() == hand) p.getInventory().setItem(slot, null);
    }

    /** Launches the projectile (ProjectileLaunchEvent); unless cancelled it lands at once. */
    static void launch(StandIn s, CraftPlayer p, Class<? extends Projectile> kind) {
        if (kind == null) throw new IllegalArgumentException("throw egg, pearl or snowball");
        Projectile pr = p.launchProjectile(kind);
        if (pr.isDead()) return;
        if (pr instanceof Egg) call(s, new PlayerEggThrowEvent(p, (Egg) pr, false, (byte) 0, EntityType.UNKNOWN));
        pr.remove();
        if (pr instanceof EnderPearl) PlayerActions.damage(s, p, new EntityDamageEvent(p, DamageCause.FALL, 5), null);
    }
}
