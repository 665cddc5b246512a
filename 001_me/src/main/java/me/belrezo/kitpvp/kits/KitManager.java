/*
 * Keeps the registry of kits built from kits.yml, each player's selected kit, and the kit
 * selection menu. loadKits writes default entries on first run and fills kitList; lookups, the
 * menu and isKit all read that list and the player-to-kit map, so loadKits has to run before any
 * lookup finds a kit. Selection goes through selectKit, which hands an unowned purchase to buy.
 * buy takes points through Points.removePoints, records the kit id on the player's UltimatePlayer
 * and then selects the kit. hasKit decides ownership from price, the points system, permissions
 * and the stored id list.
 */
package me.belrezo.kitpvp.kits;

import io.sentry.Sentry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import me.belrezo.kitpvp.api.kit.DataId;
import me.belrezo.kitpvp.api.kit.Kit;
import me.belrezo.kitpvp.manager.ChatManager;
import me.belrezo.kitpvp.player.PlayerManager;
import me.belrezo.kitpvp.player.UltimatePlayer;
import me.belrezo.kitpvp.utils.Item;
import me.belrezo.kitpvp.utils.Points;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class KitManager {

    private static final File file = new File("plugins/uKitPvP", "kits.yml");
    /**
     * Loaded once when the class initialises; nothing in this class reads the file from disk
     * again.
     */
    private static final FileConfiguration kitsFile = YamlConfiguration.loadConfiguration(file);
    /**
     * Current selection per player; a missing key means no kit, which getKit(Player) returns as
     * null. Entries stay until remove is called.
     */
    private static final HashMap<Player, Kit> kits = new HashMap<>();
    /**
     * Kits in the order loadKits adds them, which is also the order of the menu slots.
     */
    public static final ArrayList<Kit> kitList = new ArrayList<>();


    @SuppressWarnings("deprecation")
    public static void openInventory(Player player){
        // Sizes the menu so at least one slot stays free after the kits. For example, 7 kits give
        // (8/9)*9+9 = 9 slots and 8 kits give (9/9)*9+9 = 18. With 16 kits there are 18 slots,
        // kits fill 0 to 15, and slot 17 stays free for the points tag.
        int size = (getKits().size()+1) / 9;
        size = (size * 9);
        size = size + 9;
        Inventory inventory = Bukkit.createInventory(null, size, "§eKits");
        for(Kit kit : getKits()){
            Item item = new Item(kit.getItem(), 1);
            String bought = "§6"+kit.getPrice()+" "+ChatManager.msg("currency");
            // The selected kit glows through an Unbreaking enchantment and gets the selected text
            // as its first lore line.
            if(isKit(kit, player)){
                item.addEnchantment(Enchantment.DURABILITY, 10);
                item.addLore(ChatManager.msg("selected"));
            }
            // Owned kits replace the price line with the bought text. Since hasKit is true for
            // free kits and when points are off, those always show as bought.
            if(hasKit(player, kit)){
                bought = ChatManager.msg("bought");
            }
            item.setName("§e"+kit.getName());
            item.addLore(bought);
            item.addLore(" ");
            for (String description : kit.getDescription()) {
                item.addLore("§7"+description);
            }

            if (kit instanceof DataId) {
                item.setData(((DataId) kit).getData());
            }
            item.hideFlags();
            // addItem fills the first free slot, so slot order follows kitList.
            inventory.addItem(item.getItem());
        }

        // The balance tag takes the last slot only when Points.check() is true; with points off
        // the menu has no balance item.
        if (Points.check()) {
            Item points = new Item(Material.NAME_TAG, 1);
            points.setName(" §a"+Points.getPoints(player)+" " +ChatManager.msg("currency"));
            inventory.setItem(inventory.getSize()-1, points.getItem());
        }
        player.openInventory(inventory);
    }

    public static ArrayList<Kit> getKits(){
        return kitList;
    }

    /**
     * Finds the kit by name ignoring case and selects it with no purchase or ownership check; an
     * unknown name changes nothing.
     */
    public static void setKit(Player player, String k) {
        Kit kit = getKit(k);
        if (kit != null) {
            selectKit(player, kit, false, true);
        }
    }

    public static String getKitName(Kit kit){
        if(kit == null){
            // Placeholder shown, for instance in the selection message, when no kit is given.
            return "-/-";
        }
        return kit.getName();
    }
    /**
     * With buy set and the kit not owned, the call becomes a purchase: buy selects the kit itself
     * on success, and on failure the earlier selection stays. An owned kit, or buy false, is
     * stored directly and replaces any earlier choice.
     */
    public static void selectKit(Player player, Kit kit, boolean buy, boolean message) {
        if (buy) {
            if (!hasKit(player, kit)) {
                buy(player, kit);
                return;
            }
            kits.put(player, kit);
        }else{
            kits.put(player, kit);
        }
        if(message) {
            player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("kitselection").replace("%kit%", getKitName(kit)));
        }
    }

    public static boolean hasKit(Player p, Kit kit){
        // Any one passing check grants the kit, ending with the stored id list. Free kits (price 0
        // or below) and a disabled points system give every kit to everyone.
        if(kit.getPrice() <= 0){
            return true;
        }

        if(!Points.check()){
           return true;
        }
        if(p.hasPermission("kp.unlockall")) {
            return true;
        }

        // Per-kit permissions use the colour-stripped name or the id, e.g. kp.Link or kp.6 for the
        // Link kit with its default name.
        if(p.hasPermission("kp." + ChatColor.stripColor(kit.getName()))) {
            return true;
        }
        if(p.hasPermission("kp." + kit.getId())){
            return true;
        }

        // A player without an UltimatePlayer record falls through to false.
        UltimatePlayer ultimatePlayer = PlayerManager.getPlayer(p);
        if (ultimatePlayer != null) {
            //noinspection RedundantIfStatement
            if (ultimatePlayer.getKits().contains(kit.getId())) {
                return true;
            }
        }
        return false;
    }

    public static void buy(Player player, Kit kit) {
        int price = kit.getPrice();
        // removePoints decides whether the player can pay and sends "notenaughpoints" when not.
        if(Points.removePoints(player, price)) {
            UltimatePlayer ultimatePlayer = PlayerManager.getPlayer(player);
            if (ultimatePlayer != null) {
                // The id goes into both the owned list and the new-kits list of the record. With
                // no record the points are still taken and the kit is still selected.
                ultimatePlayer.getKits().add(kit.getId());
                ultimatePlayer.getNewKits().add(kit.getId());
            }
            player.closeInventory();
            selectKit(player, kit, false, true);
        }
    }

    public static void remove(Player player){
        kits.remove(player);
    }

    public static Kit getKit(Player player){
        if(kits.containsKey(player)){
            return kits.get(player);
        }
        return null;
    }

    /**
     * Returns the first kit with an equal id, or null; equals compares Integer ids by value, not
     * identity.
     */
    public static Kit getKitById(Integer id) {
        for (Kit k : kitList) {
            if (k.getId().equals(id)) {
                return k;
            }
        }
        return null;
    }

    /**
     * Returns the first kit whose name matches ignoring case; if two kits share a name, the
     * earlier one in kitList wins.
     */
    public static Kit getKit(String kit){
        for(Kit k : kitList){
            if(k.getName().equalsIgnoreCase(kit)){
                return k;
            }
        }
        return null;
    }

    /**
     * Kits are matched by name, not by object, so any kit whose name equals the selection's name
     * counts as selected. False when either side is null.
     */
    public static boolean isKit(Kit kit, Player player){
        if(kit == null || getKit(player) == null) {
            return false;
        }
        return Objects.requireNonNull(getKit(player)).getName().equals(kit.getName());
    }

    /**
     * PlayerManager.loadInventory runs first and the kit's items are added after it; with no kit
     * selected nothing happens.
     */
    public static void giveKit(Player player){
        Kit kit = getKit(player);
        if(kit != null) {
            PlayerManager.loadInventory(player);
            kit.getItems(player);
        }
    }

    /**
     * Writes the default entries for all twelve kits into the in-memory config, then saves it. If
     * saving fails the error is printed and sent to Sentry, but the defaults stay in memory, so
     * the following loadKits still builds every kit.
     */
    private static void setKits(){
        kitsFile.set("hunter.enable", true);
        kitsFile.set("hunter.name", "Hunter");
        kitsFile.set("hunter.description", Collections.singletonList("If you damage other players your strength increases for 3 seconds"));
        kitsFile.set("hunter.price", 0);
        kitsFile.set("hunter.item", "WOOD_SWORD");


        kitsFile.set("archer.enable", true);
        kitsFile.set("archer.name", "Archer");
        kitsFile.set("archer.description", Collections.singletonList("You get a bow with unlimited arrows"));
        kitsFile.set("archer.price", 0);
        kitsFile.set("archer.item", "BOW");


        kitsFile.set("warrior.enable", true);
        kitsFile.set("warrior.name", "Warrior");
        kitsFile.set("warrior.description", Collections.singletonList("You get full chainmail armor and a stone sword"));
        kitsFile.set("warrior.price", 250);
        kitsFile.set("warrior.item", "STONE_SWORD");


        kitsFile.set("police.enable", true);
        kitsFile.set("police.name", "Police");
        kitsFile.set("police.description", Collections.singletonList("When you hit another player he will be slowed down."));
        kitsFile.set("police.price", 750);
        kitsFile.set("police.item", "LEASH");


        kitsFile.set("tank.enable", true);
        kitsFile.set("tank.name", "Tank");
        kitsFile.set("tank.description", Arrays.asList("When you're sneaking the maximum damage you can take decreases to 0,5 hearts,", "but you can't deal damage"));
        kitsFile.set("tank.price", 1000);
        kitsFile.set("tank.item", "DIAMOND_CHESTPLATE");


        kitsFile.set("link.enable", true);
        kitsFile.set("link.name", "Link");
        kitsFile.set("link.description", Collections.singletonList("For every player you kill, you get 4 more hearts"));
        kitsFile.set("link.price", 2000);
        kitsFile.set("link.item", "EMERALD");


        kitsFile.set("scorpio.enable", true);
        kitsFile.set("scorpio.name", "Scorpio");
        kitsFile.set("scorpio.description", Collections.singletonList("When you hit an other player he gets the poisoned"));
        kitsFile.set("scorpio.price", 2500);
        kitsFile.set("scorpio.item", "POISONOUS_POTATO");


        kitsFile.set("soupmaster.enable", true);
        kitsFile.set("soupmaster.name", "Soupmaster");
        kitsFile.set("soupmaster.description", Collections.singletonList("You have 8 soups and when you eat then you get 3,5 hearts"));
        kitsFile.set("soupmaster.price", 3000);
        kitsFile.set("soupmaster.item", "MUSHROOM_SOUP");


        kitsFile.set("potter.enable", true);
        kitsFile.set("potter.name", "Potter");
        kitsFile.set("potter.description", Collections.singletonList("You have 8 potions of healing"));
        kitsFile.set("potter.price", 3000);
        kitsFile.set("potter.item", "POTION");


        kitsFile.set("enderman.enable", true);
        kitsFile.set("enderman.name", "Enderman");
        kitsFile.set("enderman.description", Arrays.asList("You can teleport everywhere you want"));
        kitsFile.set("enderman.price", 10000);
        kitsFile.set("enderman.item", "ENDER_PEARL");

        kitsFile.set("beastmaster.enable", true);
        kitsFile.set("beastmaster.name", "BeastMaster");
        kitsFile.set("beastmaster.description", Collections.singletonList("You can spawn monsters to protect you"));
        kitsFile.set("beastmaster.price", 10000);
        kitsFile.set("beastmaster.item", "MONSTER_EGG");

        kitsFile.set("bomber.enable", true);
        kitsFile.set("bomber.name", "Bomber");
        kitsFile.set("bomber.description", Collections.singletonList("You have unlimited tnt"));
        kitsFile.set("bomber.price", 10000);
        kitsFile.set("bomber.item", "TNT");

        try {
            kitsFile.save(file);
        } catch (IOException e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }
    }


    /**
     * Each call appends new instances to kitList, and some kits register themselves as listeners
     * when built, so this is meant to run once. Kits are added in the fixed order below, whatever
     * order the file uses.
     */
    public static void loadKits (){
        // Defaults are written only when hunter.enable is missing. A file that has that key but
        // lacks other kits leaves those kits off, because getBoolean reads a missing key as false.
        if(!kitsFile.contains("hunter.enable")){
            setKits();
        }

        if(kitsFile.getBoolean("hunter.enable")){
            // The item must be an exact Material constant name. For an unknown or missing name,
            // getMaterial returns null and the kit shows an iron sword.
            Material material = Material.getMaterial(kitsFile.getString("hunter.item"));
            if(material == null) {
                material = Material.IRON_SWORD;
            }
            // A missing price reads as 0, which makes the kit free through hasKit; a missing
            // description becomes an empty list.
            kitList.add(new Hunter(kitsFile.getString("hunter.name"), kitsFile.getStringList("hunter.description"), kitsFile.getInt("hunter.price"), material));
        }

        if(kitsFile.getBoolean("archer.enable")){
            Material material = Material.getMaterial(kitsFile.getString("archer.item"));
            if(material == null) {
                material = Material.IRON_SWORD;
            }
            kitList.add(new Archer(kitsFile.getString("archer.name"), kitsFile.getStringList("archer.description"), kitsFile.getInt("archer.price"), material));
        }

        if(kitsFile.getBoolean("warrior.enable")){
            Material material = Material.getMaterial(kitsFile.getString("warrior.item"));
            if(material == null) {
                material = Material.IRON_SWORD;
            }
            kitList.add(new Warrior(kitsFile.getString("warrior.name"), kitsFile.getStringList("warrior.description"), kitsFile.getInt("warrior.price"), material));
        }

        if(kitsFile.getBoolean("police.enable")){
            Material material = Material.getMaterial(kitsFile.getString("police.item"));
            if(material == null) {
                material = Material.IRON_SWORD;
            }
            kitList.add(new Police(kitsFile.getString("police.name"), kitsFile.getStringList("police.description"), kitsFile.getInt("police.price"), material));
        }

        if(kitsFile.getBoolean("tank.enable")){
            Material material = Material.getMaterial(kitsFile.getString("tank.item"));
            if(material == null) {
                material = Material.IRON_SWORD;
            }
            kitList.add(new Tank(kitsFile.getString("tank.name"), kitsFile.getStringList("tank.description"), kitsFile.getInt("tank.price"), material));
        }

        if(kitsFile.getBoolean("link.enable")){
            Material material = Material.getMaterial(kitsFile.getString("link.item"));
            if(material == null) {
                material = Material.IRON_SWORD;
            }
            kitList.add(new Link(kitsFile.getString("link.name"), kitsFile.getStringList("link.description"), kitsFile.getInt("link.price"), material));
        }

        if(kitsFile.getBoolean("scorpio.enable")){
            Material material = Material.getMaterial(kitsFile.getString("scorpio.item"));
            if(material == null) {
                material = Material.IRON_SWORD;
            }
            kitList.add(new Scorpio(kitsFile.getString("scorpio.name"), kitsFile.getStringList("scorpio.description"), kitsFile.getInt("scorpio.price"), material));
        }

        if(kitsFile.getBoolean("soupmaster.enable")){
            Material material = Material.getMaterial(kitsFile.getString("soupmaster.item"));
            if(material == null) {
                material = Material.IRON_SWORD;
            }
            kitList.add(new Soupmaster(kitsFile.getString("soupmaster.name"), kitsFile.getStringList("soupmaster.description"), kitsFile.getInt("soupmaster.price"), material));
        }

        if(kitsFile.getBoolean("potter.enable")){
            Material material = Material.getMaterial(kitsFile.getString("potter.item"));
            if(material == null) {
                material = Material.IRON_SWORD;
            }
            kitList.add(new Potter(kitsFile.getString("potter.name"), kitsFile.getStringList("potter.description"), kitsFile.getInt("potter.price"), material));
        }

        // Only a constructed Enderman registers its handlers, so disabling the kit here also turns
        // off its pearl cooldown.
        if(kitsFile.getBoolean("enderman.enable")){
            Material material = Material.getMaterial(kitsFile.getString("enderman.item"));
            if(material == null) {
                material = Material.IRON_SWORD;
            }
            kitList.add(new Enderman(kitsFile.getString("enderman.name"), kitsFile.getStringList("enderman.description"), kitsFile.getInt("enderman.price"), material));
        }

        if(kitsFile.getBoolean("beastmaster.enable")){
            Material material = Material.getMaterial(kitsFile.getString("beastmaster.item"));
            if(material == null){
                material = Material.IRON_SWORD;
            }
            kitList.add(new BeastMaster(kitsFile.getString("beastmaster.name"), kitsFile.getStringList("beastmaster.description"), kitsFile.getInt("beastmaster.price"), material));
        }

        if(kitsFile.getBoolean("bomber.enable")){
            Material material = Material.getMaterial(kitsFile.getString("bomber.item"));
            if(material == null){
                material = Material.IRON_SWORD;
            }
            kitList.add(new Bomber(kitsFile.getString("bomber.name"), kitsFile.getStringList("bomber.description"), kitsFile.getInt("bomber.price"), material));
        }
    }

}
