// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

/**
 * What a player does in the game, as console lines ("Alice hit Bob 5"), registered in Console's
 * static block. Each fires the event the server fires and, unless it is cancelled, does the thing:
 * hold SLOT | use (right-click the air with the held item) | click RAWSLOT (of the open inventory) |
 * hit NAME|ENTITY [damage] | fall DAMAGE | hunger LEVEL | sneak [on|off] | sprint [on|off] | move DX DY DZ |
 * sign X Y Z l1|l2|l3|l4 | rightclick X Y Z | place X Y Z [MATERIAL] | break X Y Z | drop | pickup |
 * breakitem; and "give NAME MATERIAL [amount]" (the vanilla /give). Health at 0 is a death (drops, death message), followed by the respawn.
 * Read-outs: show NAME inv | show NAME menu.
 */
final class PlayerActions {
    private PlayerActions() { }

    static void register() {
        Console.ACTIONS.put("give", (s, a) -> Console.player(s, a[0]).getInventory().addItem(new ItemStack(Material.valueOf(a[1].toUpperCase()), a.length > 2 ? Integer.parseInt(a[2]) : 1)));
        Console.PLAYER_ACTIONS.put("hold", (s, p, a) -> p.getInventory().setHeldItemSlot(Integer.parseInt(a[0])));
        Console.PLAYER_ACTIONS.put("use", (s, p, a) -> {
            if (!call(s, new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, held(p), null, null)).isCancelled()) Actions.throwHeld(s, p);
        });
        Console.PLAYER_ACTIONS.put("click", (s, p, a) -> click(s, p, Integer.parseInt(a[0])));
        Console.PLAYER_ACTIONS.put("hit", (s, p, a) -> {
            Entity t = Actions.entity(s, p, a[0]);
            damage(s, t, new EntityDamageByEntityEvent(p, t, DamageCause.ENTITY_ATTACK, a.length > 1 ? Double.parseDouble(a[1]) : Actions.damage(p.getItemInHand())), p);
        });
        Console.PLAYER_ACTIONS.put("fall", (s, p, a) -> damage(s, p, new EntityDamageEvent(p, DamageCause.FALL, Double.parseDouble(a[0])), null));
        Console.PLAYER_ACTIONS.put("hunger", (s, p, a) -> {
            FoodLevelChangeEvent e = call(s, new FoodLevelChangeEvent(p, Integer.parseInt(a[0])));
            if (!e.isCancelled()) p.setFoodLevel(e.getFoodLevel());
        });
        // Sneak and sprint change state here without firing PlayerToggleSneakEvent or
        // PlayerToggleSprintEvent, which the server fires, cancellable, before the change takes
        // effect.
        Console.PLAYER_ACTIONS.put("sneak", (s, p, a) -> p.setSneaking(a.length == 0 ? !p.isSneaking() : !a[0].equalsIgnoreCase("off")));
        Console.PLAYER_ACTIONS.put("sprint", (s, p, a) -> p.setSprinting(a.length == 0 ? !p.isSprinting() : !a[0].equalsIgnoreCase("off")));
        Console.PLAYER_ACTIONS.put("move", (s, p, a) -> {
            Location to = p.getLocation().add(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            Location at = p.location;
            PlayerMoveEvent e = call(s, new PlayerMoveEvent(p, p.getLocation(), to));
            // A teleport during the event (a new location object) wins over the move, as on the server.
            if (!e.isCancelled() && p.location == at) p.teleport(e.getTo());
        });
        Console.PLAYER_ACTIONS.put("sign", (s, p, a) -> {
            Block b = block(p, a);
            if (!(b.getState() instanceof Sign)) b.setType(Material.SIGN_POST);
            String[] lines = String.join(" ", java.util.Arrays.copyOfRange(a, 3, a.length)).split("\\|", -1);
            String[] four = new String[] {"", "", "", ""};
            for (int i = 0; i < 4 && i < lines.length; i++) four[i] = lines[i];
            SignChangeEvent e = call(s, new SignChangeEvent(b, p, four));
            if (e.isCancelled()) return;
            Sign sign = (Sign) b.getState();
            for (int i = 0; i < 4; i++) sign.setLine(i, e.getLine(i));
            sign.update();
        });
        Console.PLAYER_ACTIONS.put("rightclick", (s, p, a) -> call(s, new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, held(p), block(p, a), BlockFace.UP)));
        Console.PLAYER_ACTIONS.put("place", (s, p, a) -> {
            Block b = block(p, a);
            Material m = a.length > 3 ? Material.valueOf(a[3].toUpperCase()) : p.getItemInHand().getType();
            org.bukkit.block.BlockState before = b.getState();
            b.setType(m);
            BlockPlaceEvent e = call(s, new BlockPlaceEvent(b, before, b.getRelative(BlockFace.DOWN), p.getItemInHand(), p, true));
            if (e.isCancelled()) before.update(true);
            else if (p.getItemInHand().getType() == m && p.getGameMode() != org.bukkit.GameMode.CREATIVE) {
                p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
                if (p.getItemInHand().getAmount() <= 0) p.setItemInHand(null);
            }
        });
        Console.PLAYER_ACTIONS.put("break", (s, p, a) -> {
            Block b = block(p, a);
            // The block becomes air with no item dropped and no tool wear, unlike a survival break
            // on the server.
            if (!call(s, new BlockBreakEvent(b, p)).isCancelled()) b.setType(Material.AIR);
        });
        Console.PLAYER_ACTIONS.put("drop", (s, p, a) -> {
            ItemStack stack = held(p);
            if (stack == null) throw new IllegalArgumentException(p.getName() + " holds nothing");
            Item item = p.getWorld().dropItem(p.getLocation(), stack.clone());
            if (call(s, new PlayerDropItemEvent(p, item)).isCancelled()) item.remove();
            else p.setItemInHand(null);
        });
        Console.PLAYER_ACTIONS.put("pickup", (s, p, a) -> {
            CraftItem item = null;
            for (Entity en : p.getWorld().getEntities()) {
                if (en instanceof CraftItem && !en.isDead() && (item == null
                        || en.getLocation().distanceSquared(p.getLocation()) < item.getLocation().distanceSquared(p.getLocation()))) item = (CraftItem) en;
            }
            if (item == null) throw new IllegalArgumentException("no item to pick up");
            if (!call(s, new PlayerPickupItemEvent(p, item, 0)).isCancelled()) {
                // The item is removed whole even when the inventory takes only part of it, whereas
                // the server leaves what does not fit on the ground.
                p.getInventory().addItem(item.getItemStack());
                item.remove();
            }
        });
        Console.PLAYER_ACTIONS.put("breakitem", (s, p, a) -> {
            ItemStack stack = held(p);
            if (stack == null) throw new IllegalArgumentException(p.getName() + " holds nothing");
            call(s, new PlayerItemBreakEvent(p, stack));
            int slot = p.getInventory().getHeldItemSlot();
            if (p.getInventory().getItem(slot) == stack) p.getInventory().setItem(slot, null);
        });
        Console.SHOW.put("inv", p -> items(p.getInventory()) + " | armor " + items(p.getInventory().getArmorContents()) + " | held " + p.getInventory().getHeldItemSlot());
        Console.SHOW.put("menu", p -> {
            InventoryView v = p.getOpenInventory();
            Inventory top = v.getTopInventory();
            return top == p.getInventory() || top.getType() == org.bukkit.event.inventory.InventoryType.CRAFTING ? "none" : ChatColor.stripColor(top.getTitle()) + ": " + items(top);
        });
    }

    private static <T extends org.bukkit.event.Event> T call(StandIn s, T event) {
        s.server().getPluginManager().callEvent(event);
        return event;
    }

    /** The held stack, or null for an empty hand (as the server passes it to interact events). */
    private static ItemStack held(CraftPlayer p) {
        ItemStack i = p.getItemInHand();
        return i == null || i.getType() == Material.AIR ? null : i;
    }

    private static Block block(CraftPlayer p, String[] a) {
        return p.getWorld().getBlockAt(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]));
    }

    private static void click(StandIn s, CraftPlayer p, int raw) {
        InventoryView v = p.getOpenInventory();
        int top = v.getTopInventory().getSize();
        // Only CONTAINER or QUICKBAR is given here, and the click moves no item; the server also
        // reports ARMOR, RESULT, CRAFTING and OUTSIDE slots and, for PICKUP_ALL, puts the stack on
        // the cursor.
        SlotType type = raw < top ? SlotType.CONTAINER : v.convertSlot(raw) < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
        call(s, new InventoryClickEvent(v, type, raw, ClickType.LEFT, InventoryAction.PICKUP_ALL));
    }

    /** Damage unless cancelled; another entity at 0 health is gone, a player dies and respawns. */
    static void damage(StandIn s, Entity target, EntityDamageEvent e, CraftPlayer source) {
        if (call(s, e).isCancelled() || !(target instanceof CraftLivingEntity)) return;
        CraftLivingEntity living = (CraftLivingEntity) target;
        living.damage(Math.min(e.getDamage(), living.getHealth()), source);
        if (living.getHealth() > 0) return;
        if (!(living instanceof CraftPlayer)) {
            living.remove();
            return;
        }
        CraftPlayer victim = (CraftPlayer) living;
        victim.setDead(false); // still in the world (teleports work) until the respawn
        List<ItemStack> drops = new ArrayList<ItemStack>();
        for (ItemStack i : victim.getInventory().getContents()) if (i != null && i.getType() != Material.AIR) drops.add(i);
        for (ItemStack i : victim.getInventory().getArmorContents()) if (i != null && i.getType() != Material.AIR) drops.add(i);
        // No experience drops and the death message is fixed, unlike the server, which computes
        // dropped experience and words the message by the cause of death.
        PlayerDeathEvent death = call(s, new PlayerDeathEvent(victim, drops, 0, victim.getName() + " died"));
        if (death.getDeathMessage() != null && !death.getDeathMessage().isEmpty()) s.server().broadcastMessage(death.getDeathMessage());
        if (!death.getKeepInventory()) {
            victim.getInventory().clear();
            victim.getInventory().setArmorContents(new ItemStack[4]);
        }
        for (ItemStack i : death.getDrops()) victim.getWorld().dropItem(victim.getLocation(), i);
        if (victim.getHealth() > 0) return; // a handler gave health back: no respawn (as the server, which respawns only the dead)
        for (PotionEffect pe : victim.getActivePotionEffects()) victim.removePotionEffect(pe.getType());
        victim.setHealth(victim.getMaxHealth());
        victim.setFoodLevel(20);
        victim.setFireTicks(0);
        // The respawn happens at once at the world spawn with no bed check; on the server it waits
        // for the client to respawn and can pick a bed location.
        PlayerRespawnEvent r = call(s, new PlayerRespawnEvent(victim, victim.getWorld().getSpawnLocation(), false));
        victim.teleport(r.getRespawnLocation());
    }

    private static String items(Inventory inv) { return items(inv.getContents()); }

    private static String items(ItemStack[] items) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            ItemStack it = items[i];
            if (it == null || it.getType() == Material.AIR) continue;
            b.append(b.length() == 0 ? "" : ", ").append(i).append(":").append(it.getType());
            if (it.getDurability() != 0) b.append(":").append(it.getDurability());
            if (it.getAmount() != 1) b.append("x").append(it.getAmount());
            for (java.util.Map.Entry<org.bukkit.enchantments.Enchantment, Integer> en : it.getEnchantments().entrySet()) b.append(" +").append(en.getKey().getName()).append(" ").append(en.getValue());
            if (it.hasItemMeta() && it.getItemMeta().hasDisplayName()) b.append(" '").append(ChatColor.stripColor(it.getItemMeta().getDisplayName())).append("'");
            if (it.hasItemMeta() && it.getItemMeta().getLore() != null) b.append(" ").append(ChatColor.stripColor(it.getItemMeta().getLore().toString()));
        }
        return b.length() == 0 ? "empty" : b.toString();
    }
}
