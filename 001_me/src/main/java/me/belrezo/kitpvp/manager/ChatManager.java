/*
 * Keeps the plugin's chat messages in a static map backed by messages.yml. setMessages must run
 * before msg: it creates the file if it is absent, writes each default only where the key is
 * missing, saves, reloads the file and copies every top-level key into the map. msg then looks up
 * a key and turns & colour codes into Minecraft colours, and getPrefix and noPermissions are
 * shortcuts for two fixed keys.
 */
package me.belrezo.kitpvp.manager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class ChatManager {

    /**
     * The path is resolved against the process working directory, and cfg is read from it when the
     * class initialises, before setMessages may create the file.
     */
    private static File file = new File("plugins//uKitPvP//messages.yml");
    private static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    /**
     * Maps each key to its raw text and is what msg reads. It stays empty until setMessages fills
     * it, and a later call overwrites entries with the file's current text.
     */
    private static final HashMap<String, String> messages;

    static {
        messages = new HashMap<>();

    }

    public static void setMessages() {
        // A creation failure is only printed, and setMessages carries on to the defaults.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        set("prefix", "&7[&eKitPvP&7] ");
        set("noPermissions", "&cNo Permissions.");
        set("joinmsg", "&e%player% &7joined the game &7[&e%ingameplayers%&7/&e%maxplayers%&7].");
        set("leavemsg", "&e%player% &7left the game.");
        set("kitselection", "You selected the kit &e%kit%.");
        set("alreadyIngame", "&cYou are already ingame.");
        set("notIngame", "&cYou are not ingame.");
        set("queuejoin", "&7You joined the 1vs1 queue.");
        set("queueleave", "&7You left the 1vs1 queue.");
        set("selectkit", "&cYou havn't selected a kit.");
        set("in1vs1quere", "&cYou can't join, because you are in the 1vs1 queue.");
        set("notenaughpoints", "&cYou haven't enaugh points.");
        set("getPoints", "&7You got &e%amount% &7points.");
        set("checkPoints", "&7You have &e%amount% &7points.");
        set("killmsg", "&e%diedplayer% §7was slain by &e%killer%");
        set("notcyourselfe", "&cYou can't challenge yourselfe.");
        set("isnotonline", "&cThe player &e%player% &cis not online.");
        set("nobodyhasakit", "&cNobody has selected a kit.");
        set("arenacreated", "&7Succesfully create arena. ID: &a%id%");
        set("wait", "&7You will teleport in a few seconds.");
        set("getKitEveryman", "&7You get the kit &e%kit% &7from &e%player%.");
        set("isFull", "&cKitPvP is full!");
        set("kickWhenFull", "&cYou was kicked to make place for a VIP.");
        set("enemyNotIngame", "&e%player% &cisn't ingame.");
        set("unkownCommand", "&cUnknown command. Type \"/kitpvp help\" for help.");
        set("youLeave", "&7You left the game.");
        set("playerisnotinlobby", "&cThe player isn't in the KitPvP lobby.");
        set("notInLobby", "&cYou are not in the KitPvP lobby.");
        set("noFFAArena", "&cThe world from this ffa map is not loaded.");
        set("bought", "&6bought");
        set("currency", "&7Coins");
        set("selected", "&eselected");
        set("reload", "&aReload complete.");
        set("arenaStart", "&7You play against &e%enemy% &7with the kit: &e%kit%.");
        set("setFFAspawn", "&7You set the spawn for the arena §e%name%.");
        set("createFFAmap", "&7You created a new ffa arena.");
        set("dontExist", "&cIt does not exist a map with this name.");
        set("onevsoneName", "&6Queue");
        set("ffaName", "&6FFA");
        set("soloName", "&6Training");
        set("backTolobby", "&cback to lobby");
        set("wonTheGame", "&7won the game");
        set("challenge", "&aChallenge");
        set("kits", "&aKits");
        set("exit", "&aExit");
        set("setfirstposition", "&aSuccessfully set the first spawn location.");
        set("setsecondposition", "&aSuccessfully set the second spawn location.");
        set("setspawnerror", "&cNot a vailid spawn id.");
        set("savearena", "&aSuccessfully saved arena §e%id%.");
        set("createarena", "&aYou create arena §e%id%.");
        set("arenanotexist", "&cIt does not exist a arena with the id: §e%id%.");
        set("removedarena", "&aRemoved arena %id%.");
        set("mapalreadyexist", "&cIt already exist a map with this name.");
        set("coutdowncancelled", "&cPlease do not move while the countdown is running.");
        set("notAValidNumber", "&cThis is not a valid number!");
        set("deleteMap", "&7Successfully deleted the arena &a%name%.");
        set("noFFAArenaAvailable", "&cCurrently there is no arena available.");
        set("noFight", "&cThe fight can't start, because nobody has selected a kit.");
        set("arenaIsFull", "&cThis arena is full.");
        set("ffaHeadOwner", "MHF_Steve");
        set("onevsoneHeadOwner", "MHF_Alex");

        // Saving writes the merged defaults back so the file lists every key, and reloading then
        // rereads it so the map reflects the file's text, including any hand edits.
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        cfg = YamlConfiguration.loadConfiguration(file);
        // getKeys(false) lists only top-level keys such as prefix and joinmsg, not nested paths,
        // so each message must sit at the top level to reach the map.
        for (String key : cfg.getConfigurationSection("").getKeys(false)) {
            messages.put(key, cfg.getString(key));
        }
    }

    /**
     * Writes a default only when the key is absent, so a value already in messages.yml, such as a
     * translated prefix, is kept on every call.
     */
    private static void set(String key, Object value) {
        if (!cfg.contains(key)) {
            cfg.set(key, value);
        }
    }

    /**
     * Placeholders such as %player% come back untouched for the caller to replace, and the path
     * must be a key loaded by setMessages.
     */
    public static String msg(String path) {
        return ChatColor.translateAlternateColorCodes('&', messages.get(path));
    }

    public static String getPrefix() {
        return msg("prefix");
    }

    public static String noPermissions() {
        return msg("noPermissions");
    }
}
