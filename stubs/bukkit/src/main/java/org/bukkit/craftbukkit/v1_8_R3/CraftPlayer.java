// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.command.CommandException;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;

/**
 * A connected player, kept in memory with all that the code sets on it. What the player is shown
 * is printed as "[Name] text" with colour codes stripped.
 */
public class CraftPlayer extends CraftLivingEntity implements Player {
    private final String name;
    private String displayName;
    private boolean online;
    /** True while the player's PlayerQuitEvent runs: as on the server, a kick then does nothing. */
    boolean quitting;
    private final Map<String, Boolean> grants = new LinkedHashMap<String, Boolean>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private int level, foodLevel = 20;
    private float exp;
    private boolean sneaking, sprinting, flying, allowFlight, healthScaled;
    private double healthScale = 20;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
    private InventoryView openView;
    private Scoreboard scoreboard;
    /** What the player heard and saw (sounds, effects), oldest first: "SOUND LEVEL_UP", "EFFECT STEP_SOUND 152". */
    public final List<String> perceived = new ArrayList<String>();

    protected CraftPlayer(CraftServer server, String name, UUID id, Location spawn) {
        super(server, id, spawn);
        this.name = name;
        this.displayName = name;
        this.openView = new CraftInventoryView(this);
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    public EntityType getType() { return EntityType.PLAYER; }

    public PlayerInventory getInventory() { return inventory; }

    public InventoryView getOpenInventory() { return openView; }

    /** Shows a menu (the inventory over the player's own); the one open before is closed. */
    public InventoryView openInventory(Inventory inv) {
        // No InventoryOpenEvent is fired here, so no listener can cancel the opening, unlike the
        // server.
        closeInventory();
        openView = new CraftInventoryView(this, inv);
        inv.getViewers().add(this);
        return openView;
    }

    public void closeInventory() {
        // Closing fires no InventoryCloseEvent in this stub, while the server fires one.
        openView.getTopInventory().getViewers().remove(this);
        openView = new CraftInventoryView(this);
    }

    /** As on the server, a teleport closes the open menu. */
    public boolean teleport(Location to) {
        // The server fires PlayerTeleportEvent, which may cancel or redirect the move, but this
        // stub fires none and goes straight to the entity's move.
        closeInventory();
        return super.teleport(to);
    }

    public ItemStack getItemInHand() { return inventory.getItemInHand(); }

    public void setItemInHand(ItemStack item) { inventory.setItemInHand(item); }

    /**
     * Only the sound's name is recorded, and location, volume and pitch are ignored, where the
     * server sends the sound to the client.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { perceived.add("SOUND " + sound.name()); }

    /**
     * Like playSound, this only records the effect and its data, and the location is ignored.
     */
    public void playEffect(Location loc, Effect effect, int data) { perceived.add("EFFECT " + effect.name() + " " + data); }

    public Scoreboard getScoreboard() { return scoreboard; }

    public void setScoreboard(Scoreboard scoreboard) {
        if (scoreboard == null) throw new IllegalArgumentException("Scoreboard cannot be null");
        this.scoreboard = scoreboard;
    }

    void setOnline(boolean online) { this.online = online; }

    /** Grants (true) or denies (false) a permission to this player. */
    public void setPermission(String permission, boolean value) { grants.put(permission.toLowerCase(), value); }

    public String getName() { return name; }

    private net.minecraft.server.v1_8_R3.EntityPlayer handle;

    /** The server side of this player; packets sent through its playerConnection are printed. */
    public net.minecraft.server.v1_8_R3.EntityPlayer getHandle() {
        if (handle == null) handle = new net.minecraft.server.v1_8_R3.EntityPlayer(this);
        return handle;
    }

    public void sendMessage(String message) {
        if (message == null) return;
        for (String line : message.split("\n", -1)) server.print("[" + name + "] " + ChatColor.stripColor(line));
    }

    /** Chat typed by the player: "/..." is a command, anything else goes through AsyncPlayerChatEvent. */
    public void chat(String msg) { chat(msg, false); }

    public void chat(String msg, boolean async) {
        if (msg.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, msg, new HashSet<Player>(server.getOnlinePlayers()));
            server.getPluginManager().callEvent(event);
            if (event.isCancelled()) return;
            try {
                server.dispatchCommand(event.getPlayer(), event.getMessage().substring(1));
            } catch (CommandException ex) {
                sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
                server.getLogger().log(Level.SEVERE, ex.getMessage() + ": " + ex.getCause(), ex.getCause());
            }
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(async, this, msg, new HashSet<Player>(server.getOnlinePlayers()));
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        String line = String.format(event.getFormat(), getDisplayName(), event.getMessage());
        List<Player> recipients = new ArrayList<Player>(event.getRecipients());
        recipients.sort((a, b) -> a.getName().compareTo(b.getName()));
        for (Player p : recipients) p.sendMessage(line);
    }

    public boolean performCommand(String command) { return server.dispatchCommand(this, command); }

    public void kickPlayer(String message) {
        // No PlayerKickEvent is fired, so a listener cannot cancel the kick or change its message
        // as it can on the server.
        if (!online || quitting) return;
        server.print("[" + name + "] (kicked) " + ChatColor.stripColor(message));
        server.quit(this);
    }

    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Plugin not registered to send on channel " + channel);
        }
        server.print("[" + name + "] (plugin message on " + channel + ": " + readable(message) + ")");
    }

    /** A plugin message shown as the strings it holds (BungeeCord's writeUTF form), else as its size. */
    private static String readable(byte[] message) {
        List<String> parts = new ArrayList<String>();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            while (in.available() > 0) parts.add(in.readUTF());
        } catch (IOException ex) {
            return message.length + " bytes";
        }
        return String.join(", ", parts);
    }

    public boolean isOnline() { return online; }

    public Player getPlayer() { return online ? this : null; }

    public boolean isOp() { return server.isOp(getUniqueId()); }

    public void setOp(boolean value) { server.setOp(getUniqueId(), value); }

    public boolean hasPermission(String name) { return server.hasPermission(this, grants, name); }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name == null ? this.name : name; }

    /**
     * A fixed loopback address whose port is 50000 plus the entity id, not the address of a real
     * connection.
     */
    public InetSocketAddress getAddress() { return new InetSocketAddress(InetAddress.getLoopbackAddress(), 50000 + getEntityId()); }

    public boolean isSneaking() { return sneaking; }

    public void setSneaking(boolean sneak) { sneaking = sneak; }

    public boolean isSprinting() { return sprinting; }

    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

    /**
     * An empty body, where the server resends the inventory to the client.
     */
    public void updateInventory() { }

    public float getExp() { return exp; }

    public void setExp(float exp) { this.exp = exp; }

    public int getLevel() { return level; }

    public void setLevel(int level) { this.level = level; }

    public int getFoodLevel() { return foodLevel; }

    public void setFoodLevel(int value) { foodLevel = value; }

    public void setAllowFlight(boolean flight) {
        if (flying && !flight) flying = false;
        allowFlight = flight;
    }

    /** Nothing hides a player here, so every player already sees every other. */
    public void showPlayer(Player player) { }

    public void setFlying(boolean value) {
        if (!allowFlight && value) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        flying = value;
    }

    public boolean isHealthScaled() { return healthScaled; }

    public void setHealthScale(double scale) {
        if (scale <= 0) throw new IllegalArgumentException("Must be greater than 0");
        healthScale = scale;
        healthScaled = true;
    }

    public double getHealthScale() { return healthScale; }

    public void sendTitle(String title, String subtitle) {
        server.print("[" + name + "] (title) " + ChatColor.stripColor(title == null ? "" : title) + (subtitle == null ? "" : " / " + ChatColor.stripColor(subtitle)));
    }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode mode) {
        if (mode == null) throw new IllegalArgumentException("Mode cannot be null");
        gameMode = mode;
    }

    @Override
    public boolean equals(Object obj) { return obj instanceof OfflinePlayer && getUniqueId().equals(((OfflinePlayer) obj).getUniqueId()); }

    @Override
    public int hashCode() { return getUniqueId().hashCode(); }

    @Override
    public String toString() { return "CraftPlayer{name=" + name + "}"; }
}
