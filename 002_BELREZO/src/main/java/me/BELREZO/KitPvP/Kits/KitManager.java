/*
 * Turns two player actions into kit selection. Right-clicking with a held item whose display name
 * matches one of two labels either opens the kit menu through Methods.openInv or runs the "kit
 * leave" command. Clicks inside the inventory titled with the KITS label assign the clicked kit.
 * Assigning a kit follows the same sequence each time: plugin.clearKits, adding the player's name
 * to that kit's list on the plugin, Methods.loadInventory, the kit class's static giveInventory,
 * then closing the menu, sending a confirmation and refreshing the client inventory. When
 * plugin.Points is true most kits cost points taken from plugin.points before the kit is granted;
 * when it is false no points are read or taken.
 */
package me.BELREZO.KitPvP.Kits;

import me.BELREZO.KitPvP.KitPvP;
import me.BELREZO.KitPvP.Methods.Methods;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Registered as a listener in its own constructor, so creating one instance is enough for both
 * handlers to fire; each further instance registers its handlers again and they fire once per
 * instance.
 */
public class KitManager implements Listener{

    /**
     * Shared plugin object holding the points switch, the points store, the per-kit name lists,
     * the message prefix and the selection text used when a kit is chosen.
     */
    private KitPvP plugin;

    public  KitManager(KitPvP Main)
    {
        plugin = Main;
        // plugin is assigned on the line above, before registration, so the handlers can use it as
        // soon as events arrive.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onInteract(final PlayerInteractEvent e)
    {
        Player p = e.getPlayer();
        // Only right-clicks count, in the air or on a block; the single | evaluates both
        // comparisons but gives the same result as ||.
        if((e.getAction() == Action.RIGHT_CLICK_AIR) |(e.getAction() == Action.RIGHT_CLICK_BLOCK))
        {
            // getItem is null when the hand is empty, and getDisplayName is null when the item has
            // no custom name; the NullPointerException either one raises ends up in the empty
            // catch, so such clicks do nothing.
            try {
                // equalsIgnoreCase ignores case for every character, the letters of the formatting
                // codes included, so only the code order and the word have to match.
                if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§l§bKITS"))
                {
                    Methods.openInv(p);
                }
                // A separate if rather than an else-if, so both names are checked on each
                // right-click, though a single name can match only one of them.
                if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§l§cEXIT"))
                {
                    // Leaving goes through the player's own command, so whatever the "kit leave"
                    // command does for this player, including its permission checks, applies here
                    // too.
                    p.performCommand("kit leave");
                }
            }catch (Exception e1){


            }
        }


    }


    /**
     * Handles clicks in the kit menu, which is recognised only by its title. A matching click is
     * cancelled at the end in every case: a kit chosen, too few points, or an exception caught.
     */
    @EventHandler
    public void onInvClick(InventoryClickEvent e)
    {
        // The cast runs before the title check, so it happens for clicks in every inventory, not
        // only the kit menu.
        Player p = (Player)e.getWhoClicked();
        // The title is compared ignoring case, but its formatting codes must appear in exactly
        // this order; whatever menu opens for kit selection has to carry this title for its clicks
        // to be handled here.
        if (e.getInventory().getName().equalsIgnoreCase("§b§lKITS"))
        {
            // A click on an empty slot or on an item without a custom name makes getCurrentItem,
            // getItemMeta or getDisplayName yield null; the exception is caught below and control
            // drops through to the cancellation.
            try {
                // plugin.Points is read here and again for the second branch; with it true only
                // this priced branch runs, with it false only the free branch does.
                if(plugin.Points)
                {
                    // Hunter and Archer cost nothing even when points are on: no balance is read
                    // or changed.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Hunter")) {
                        // The name is added only after clearKits has run, so that call sees the
                        // player's state before the new kit is recorded.
                        plugin.clearKits(p);
                        plugin.hunter.add(p.getName());
                        // loadInventory runs before the kit's giveInventory, so the kit items are
                        // added on top of whatever loadInventory puts in place.
                        Methods.loadInventory(p);
                        Hunter.giveInventory(p);
                        p.closeInventory();
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.kitSelection + "Hunter"));
                        // updateInventory resends the inventory to the client after all the
                        // changes above.
                        p.updateInventory();
                    }
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Archer")) {
                        plugin.clearKits(p);
                        plugin.archer.add(p.getName());
                        Methods.loadInventory(p);
                        Archer.giveInventory(p);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.kitSelection + "Archer"));
                        p.closeInventory();
                        p.updateInventory();
                    }
                    // Soupmaster is the only priced kit with a permission bypass: holders of
                    // kitpvp.unlockall get it with no balance check, and everyone else pays 2000
                    // points.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Soupmaster")) {

                        if (!p.hasPermission("kitpvp.unlockall")) {
                            int i = plugin.points.getPoints(p);
                            // The check is >=, so an exact balance is enough: 2000 points buys
                            // Soupmaster and leaves 0, while 1999 only gets the not-enough message
                            // and keeps every point.
                            if (i >= 2000) {
                                // Points are taken by adding a negative amount, before clearKits
                                // and the kit hand-out; if one of those later calls throws, the
                                // catch ends the handler with the deduction already made.
                                plugin.points.addPoints(p, -2000);
                                plugin.clearKits(p);
                                plugin.soupmaster.add(p.getName());
                                Methods.loadInventory(p);
                                Soupmaster.giveInventory(p);
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.kitSelection + "Soupmaster"));
                                p.closeInventory();
                                p.updateInventory();
                            } else {
                                p.sendMessage("§7[§5KitPvP§7] You have not enaugh coins");
                            }
                        }else {
                            // Permission path: the same steps as the paid path, minus the point
                            // lookup and deduction.
                            plugin.clearKits(p);
                            plugin.soupmaster.add(p.getName());
                            Methods.loadInventory(p);
                            Soupmaster.giveInventory(p);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.kitSelection + "Soupmaster"));
                            p.closeInventory();
                            p.updateInventory();
                        }
                    }
                    // Prices in points mode, cheapest first: Warrior 100, Police 500, Tank 750,
                    // Link 1000, Skorpion 1500, Soupmaster 2000, Potter 2500, Flash 3000,
                    // CaptainAmerika 4000, Thor 5000, Hulk 7500. Each block reads the balance,
                    // requires at least the price and subtracts exactly that price.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Warrior")) {
                        int i = plugin.points.getPoints(p);
                        if (i >= 100) {
                            plugin.points.addPoints(p, -100);
                            plugin.clearKits(p);
                            plugin.warrior.add(p.getName());
                            Methods.loadInventory(p);
                            Warrior.giveInventory(p);
                            p.closeInventory();
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.kitSelection + "Warrior"));
                            p.updateInventory();
                        } else {
                            p.sendMessage("§7[§5KitPvP§7] You have not enaugh coins");
                        }
                    }
                    // Same pattern with 750: a player holding 800 points ends with 50 points and
                    // the Tank kit.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Tank")) {
                        int i = plugin.points.getPoints(p);
                        if (i >= 750) {
                            plugin.points.addPoints(p, -750);
                            plugin.clearKits(p);
                            plugin.tank.add(p.getName());
                            Methods.loadInventory(p);
                            Tank.giveInventory(p);
                            p.closeInventory();
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.kitSelection + "Tank"));
                            p.updateInventory();
                        } else {
                            p.sendMessage("§7[§5KitPvP§7] You have not enaugh coins");
                        }
                    }
                    // The plugin.police list filled in this block is what the Police damage
                    // listener checks before slowing and weakening a hit player.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Police")) {
                        int i = plugin.points.getPoints(p);
                        if (i >= 500) {
                            plugin.points.addPoints(p, -500);
                            plugin.clearKits(p);
                            plugin.police.add(p.getName());
                            Methods.loadInventory(p);
                            Police.giveInventory(p);
                            p.closeInventory();
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.kitSelection + "Police"));
                            p.updateInventory();
                        } else {
                            p.sendMessage("§7[§5KitPvP§7] You have not enaugh coins");
                        }
                    }
                    // The list and class are spelled Skorpion, while the confirmation text says
                    // "Scorpion"; a search for one spelling will not find the other.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Skorpion")) {
                        int i = plugin.points.getPoints(p);
                        if (i >= 1500) {
                            plugin.points.addPoints(p, -1500);
                            plugin.clearKits(p);
                            plugin.skorpion.add(p.getName());
                            Methods.loadInventory(p);
                            Skorpion.giveInventory(p);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.kitSelection + "Scorpion"));
                            p.closeInventory();
                            p.updateInventory();
                        } else {
                            p.sendMessage("§7[§5KitPvP§7] You have not enaugh coins");
                        }
                    }
                    // Link's price is written here as a literal twice, in the check and in the
                    // deduction; Link.getPrice also returns 1000 but is not called here, so a
                    // price change must be made in each place.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Link")) {
                        int i = plugin.points.getPoints(p);
                        if (i >= 1000) {
                            plugin.points.addPoints(p, -1000);
                            plugin.clearKits(p);
                            plugin.link.add(p.getName());
                            Methods.loadInventory(p);
                            Link.giveInventory(p);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.kitSelection + "Link"));
                            p.closeInventory();
                            p.updateInventory();
                        } else {
                            p.sendMessage("§7[§5KitPvP§7] You have not enaugh coins");
                        }
                    }
                    // Potter costs 2500: a balance of 3000 leaves 500 after the purchase.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Potter")) {
                        int i = plugin.points.getPoints(p);
                        if (i >= 2500) {
                            plugin.points.addPoints(p, -2500);
                            plugin.clearKits(p);
                            plugin.potter.add(p.getName());
                            Methods.loadInventory(p);
                            Potter.giveInventory(p);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.kitSelection + "Potter"));
                            p.closeInventory();
                            p.updateInventory();
                        } else {
                            p.sendMessage("§7[§5KitPvP§7] You have not enaugh coins");
                        }
                    }
                    // Thor costs 5000; a player short by any amount keeps their whole balance and
                    // only receives the message.
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Thor")) {
                        int i = plugin.points.getPoints(p);
                        if ( i>= 5000) {
                            plugin.points.addPoints(p, -5000);
                            plugin.clearKits(p);
                            plugin.thor.add(p.getName());
                            Methods.loadInventory(p);
                            Thor.giveInventory(p);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.kitSelection + "Thor"));
                            p.closeInventory();
                            p.updateInventory();
                        } else {
                            p.sendMessage("§7[§5KitPvP§7] You have not enaugh coins");
                        }
                    }

                    // The menu item has to be named exactly CaptainAmerika, ignoring case, and the
                    // same spelling is used for the plugin list, the kit class and the message.
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5CaptainAmerika")) {
                        int i = plugin.points.getPoints(p);
                        if (i >= 4000) {
                            plugin.points.addPoints(p, -4000);
                            plugin.clearKits(p);
                            plugin.captainamerika.add(p.getName());
                            Methods.loadInventory(p);
                            CaptainAmerika.giveInventory(p);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.kitSelection + "CaptainAmerika"));
                            p.closeInventory();
                            p.updateInventory();
                        } else {
                            p.sendMessage("§7[§5KitPvP§7] You have not enaugh coins");
                        }
                    }
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Flash")) {
                        int i = plugin.points.getPoints(p);
                        if (i >= 3000) {
                            plugin.points.addPoints(p, -3000);
                            plugin.clearKits(p);
                            plugin.flash.add(p.getName());
                            Methods.loadInventory(p);
                            Flash.giveInventory(p);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.kitSelection + "Flash"));
                            p.closeInventory();
                            p.updateInventory();
                        } else {
                            p.sendMessage("§7[§5KitPvP§7] You have not enaugh coins");
                        }
                    }
                    // Hulk is the most expensive kit at 7500 points.
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Hulk")) {
                        int i = plugin.points.getPoints(p);
                        if ( i >= 7500) {
                            plugin.points.addPoints(p, -7500);
                            plugin.clearKits(p);
                            plugin.hulk.add(p.getName());
                            Methods.loadInventory(p);
                            Hulk.giveInventory(p);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.kitSelection + "Hulk"));
                            p.closeInventory();
                            p.updateInventory();
                        } else {
                            p.sendMessage("§7[§5KitPvP§7] You have not enaugh coins");
                        }
                    }
                    // The leave entry takes no points; it runs the command as the player and then
                    // closes the menu. It is repeated in the free branch, so it works whether
                    // points are on or off.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cLeft the Game")) {
                        p.performCommand("kit leave");
                        p.closeInventory();
                    }
                }

                // Free branch: the same kit names with the same steps but no balance lookup, so
                // Soupmaster's permission check plays no part here.
                if(!plugin.Points){
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Hunter"))
                    {
                        plugin.clearKits(p);
                        plugin.hunter.add(p.getName());
                        Methods.loadInventory(p);
                        Hunter.giveInventory(p);
                        p.closeInventory();
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix+plugin.kitSelection+"Hunter"));
                        p.updateInventory();
                    }
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Archer"))
                    {
                        plugin.clearKits(p);
                        plugin.archer.add(p.getName());
                        Methods.loadInventory(p);
                        Archer.giveInventory(p);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix+plugin.kitSelection+"Archer"));
                        p.closeInventory();
                        p.updateInventory();
                    }

                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Soupmaster"))
                    {
                        plugin.clearKits(p);
                        plugin.soupmaster.add(p.getName());
                        Methods.loadInventory(p);
                        Soupmaster.giveInventory(p);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix+plugin.kitSelection+"Soupmaster"));
                        p.closeInventory();
                        p.updateInventory();
                    }
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Warrior"))
                    {
                        plugin.clearKits(p);
                        plugin.warrior.add(p.getName());
                        Methods.loadInventory(p);
                        Warrior.giveInventory(p);
                        p.closeInventory();
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix+plugin.kitSelection+"Warrior"));
                        p.updateInventory();
                    }
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Tank"))
                    {
                        plugin.clearKits(p);
                        plugin.tank.add(p.getName());
                        Methods.loadInventory(p);
                        Tank.giveInventory(p);
                        p.closeInventory();
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix+plugin.kitSelection+"Tank"));
                        p.updateInventory();
                    }
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Police"))
                    {
                        plugin.clearKits(p);
                        plugin.police.add(p.getName());
                        Methods.loadInventory(p);
                        Police.giveInventory(p);
                        p.closeInventory();
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix+plugin.kitSelection+"Police"));
                        p.updateInventory();
                    }
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Skorpion"))
                    {
                        plugin.clearKits(p);
                        plugin.skorpion.add(p.getName());
                        Methods.loadInventory(p);
                        Skorpion.giveInventory(p);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix+plugin.kitSelection+"Scorpion"));
                        p.closeInventory();
                        p.updateInventory();
                    }
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Link"))
                    {
                        plugin.clearKits(p);
                        plugin.link.add(p.getName());
                        Methods.loadInventory(p);
                        Link.giveInventory(p);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix+plugin.kitSelection+"Link"));
                        p.closeInventory();
                        p.updateInventory();
                    }
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Potter"))
                    {
                        plugin.clearKits(p);
                        plugin.potter.add(p.getName());
                        Methods.loadInventory(p);
                        Potter.giveInventory(p);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix+plugin.kitSelection+"Potter"));
                        p.closeInventory();
                        p.updateInventory();
                    }
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Thor"))
                    {
                        plugin.clearKits(p);
                        plugin.thor.add(p.getName());
                        Methods.loadInventory(p);
                        Thor.giveInventory(p);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix+plugin.kitSelection+"Thor"));
                        p.closeInventory();
                        p.updateInventory();
                    }
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5CaptainAmerika"))
                    {
                        plugin.clearKits(p);
                        plugin.captainamerika.add(p.getName());
                        Methods.loadInventory(p);
                        CaptainAmerika.giveInventory(p);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix+plugin.kitSelection+"CaptainAmerika"));
                        p.closeInventory();
                        p.updateInventory();
                    }
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Flash"))
                    {
                        plugin.clearKits(p);
                        plugin.flash.add(p.getName());
                        Methods.loadInventory(p);
                        Flash.giveInventory(p);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix+plugin.kitSelection+"Flash"));
                        p.closeInventory();
                        p.updateInventory();
                    }
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Hulk"))
                    {
                        plugin.clearKits(p);
                        plugin.hulk.add(p.getName());
                        Methods.loadInventory(p);
                        Hulk.giveInventory(p);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix+plugin.kitSelection+"Hulk"));
                        p.closeInventory();
                        p.updateInventory();
                    }
                    // Same leave handling as in the priced branch.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cLeft the Game")) {
                        p.performCommand("kit leave");
                        p.closeInventory();

                    }
                }
            }catch(Exception e1) {


            }
            // Runs after the try/catch, so each click in a menu with this title is cancelled, even
            // when an exception was caught or the player could not pay.
            e.setCancelled(true);
        }
    }


}
