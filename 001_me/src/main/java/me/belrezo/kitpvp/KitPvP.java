/*
 * Starts and stops the KitPvP plugin on a Bukkit server. onEnable reads the configuration first,
 * because initSettings, the managers and the MySQL setup depend on it. It then loads game data,
 * registers commands and listeners, optionally connects to MySQL, and starts metrics and the
 * update check. The static instance is exposed through getInstance. onDisable unloads every loaded
 * player and then closes the SQL client if MySQL was in use.
 */
package me.belrezo.kitpvp;

import de.talterel.sqlconnector.SQLClient;
import de.talterel.sqlconnector.SQLInfo;

import io.sentry.Sentry;

import me.belrezo.kitpvp.api.KitItem;
import me.belrezo.kitpvp.api.KitPvPAPI;
import me.belrezo.kitpvp.api.setting.Setting;
import me.belrezo.kitpvp.api.setting.SettingType;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.commands.ChallengeCommand;
import me.belrezo.kitpvp.commands.KitPvPCommand;
import me.belrezo.kitpvp.ffa.FreeForAllManager;
import me.belrezo.kitpvp.ffa.MapManager;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.listener.EntityListener;
import me.belrezo.kitpvp.listener.GameListener;
import me.belrezo.kitpvp.listener.InventoryListener;
import me.belrezo.kitpvp.listener.PlayerListener;
import me.belrezo.kitpvp.listener.QueueListener;
import me.belrezo.kitpvp.listener.SignListener;
import me.belrezo.kitpvp.manager.ChatManager;
import me.belrezo.kitpvp.manager.Game;
import me.belrezo.kitpvp.manager.LocationManager;
import me.belrezo.kitpvp.manager.ScoreboardManager;
import me.belrezo.kitpvp.manager.Setup;
import me.belrezo.kitpvp.player.PlayerManager;
import me.belrezo.kitpvp.utils.Points;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import me.belrezo.spiget.SpigetUpdate;
import me.belrezo.spiget.UpdateCallback;
import org.bstats.bukkit.Metrics;
import org.bstats.charts.SimplePie;

public class KitPvP extends JavaPlugin {

    /**
     * Set at the start of onEnable, so getInstance returns null before the plugin is enabled.
     */
    private static KitPvP instance;
    private ConfigLoader config;

    /**
     * Set true only after bootstrap succeeded. It stays false when MySQL is off, the connection
     * fails or table creation fails.
     */
    private boolean mysqlActivated;
    private boolean bungeecord;
    private DatabaseHandler databaseHandler;

    public int maxPlayers;
    public int pointsForKill;

    @Override
    public void onEnable() {
        instance = this;

        // Created before initSettings so that a config without setup gets its defaults before any
        // value is read.
        this.config = new ConfigLoader(this);

        initSettings();

        KitManager.loadKits();

        Points.load();
        ChatManager.setMessages();

        ArenaManager.loadArenas();
        LocationManager.init();
        Game.updateSign();

        MapManager.init();
        FreeForAllManager.init();

        // The DSN comes from the SENTRY_DSN environment variable, and the log line below reports
        // whether Sentry became active.
        Sentry.init(options -> {
            options.setDsn(System.getenv().getOrDefault("SENTRY_DSN", ""));
            options.setEnvironment("production");
        });

        System.out.println("[uKitPvP] Sentry enabled: " + Sentry.isEnabled());

        // Both commands must be declared in plugin.yml, since getCommand only finds declared
        // commands.
        getCommand("kitpvp").setExecutor(new KitPvPCommand());
        getCommand("challenge").setExecutor(new ChallengeCommand());

        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new Setup(), this);
        // The sign layout is read once here, so later changes to it take effect only when the
        // listener is created again.
        pm.registerEvents(new SignListener(getConfig().getStringList("sign.layout")), this);
        pm.registerEvents(new GameListener(), this);
        pm.registerEvents(new EntityListener(), this);
        pm.registerEvents(new PlayerListener(), this);
        pm.registerEvents(new InventoryListener(), this);
        pm.registerEvents(new QueueListener(), this);

        KitPvPAPI.addItem(new KitItem(ChatManager.msg("challenge"), Material.DIAMOND_SWORD, null));
        KitPvPAPI.addItem(new KitItem(ChatManager.msg("kits"), Material.PAPER, null));

        KitPvPAPI.addSetting(new Setting("fallDamage", "", SettingType.GLOBAL));
        KitPvPAPI.addSetting(new Setting("actionBar", "", SettingType.GLOBAL));
        KitPvPAPI.addSetting(new Setting("debug", "", SettingType.GLOBAL));
        KitPvPAPI.addSetting(new Setting("scoreboard", "", SettingType.GLOBAL));

        // Read again after initSettings, giving the same values unless the config changed in
        // between.
        maxPlayers = getConfig().getInt("settings.maxplayers");
        pointsForKill = getConfig().getInt("settings.pointsforKill");

        if (config.isMysqlActive()) {
            try {
                SQLInfo sqlInfo = new SQLInfo(
                        getConfig().getString("mysql.host"),
                        getConfig().getInt("mysql.port"),
                        getConfig().getString("mysql.database"),
                        getConfig().getString("mysql.username"),
                        getConfig().getString("mysql.password")
                );

                SQLClient client = new SQLClient(sqlInfo, "com.mysql.jdbc.Driver", "jdbc:mysql", 5);
                databaseHandler = new DatabaseHandler(client);

                // On failure mysqlActivated is set false, so onDisable will not shut the client
                // down a second time.
                if (!databaseHandler.bootstrap()) {
                    client.doShutdown();
                    System.out.println("[uKitPvP] An error attempt while creating the tables.");
                    mysqlActivated = false;
                } else {
                    mysqlActivated = true;
                }
                System.out.println("[uKitPvP] Connected to your mysql database.");
            } catch (Exception e) {
                Sentry.captureException(e);
                System.out.println("[uKitPvP] Could not connect to your mysql database.");
                System.out.println("[uKitPvP] Stores data in the data.yml instead.");
            }
        }

        Metrics metrics = new Metrics(this, 3279);
        // The pie suppliers are lambdas, so each one reports the field's value when metrics are
        // collected, not its value at enable time.
        metrics.addCustomChart(new SimplePie("database", () -> mysqlActivated ? "MySQL" : "Config"));
        metrics.addCustomChart(new SimplePie("bungeecord", () -> bungeecord ? "true" : "false"));
        metrics.addCustomChart(new SimplePie("points_system", Points::getPluginName));

        SpigetUpdate spigetUpdate = new SpigetUpdate(this, 1583);
        // In debug mode no update check runs. Otherwise a found update is downloaded right away
        // and only applies after a restart.
        if (!getConfig().getBoolean("settings.debug")) {
            spigetUpdate.checkForUpdate(new UpdateCallback() {
                @Override
                public void updateAvailable(String newVersion, String downloadUrl, boolean hasDirectDownload) {
                    System.out.println("[" + getDescription().getName() + "] An update is available.");

                    if (!spigetUpdate.downloadUpdate()) {
                        System.out.println("[" + getDescription().getName() + "] Could not download file. Reason: " + spigetUpdate.getFailReason().name());
                    } else {
                        System.out.println("[" + getDescription().getName() + "] Please restart the server to activate the update.");
                    }
                }

                @Override
                public void upToDate() {
                    System.out.println("[" + getDescription().getName() + "] The plugin is up-to-date.");
                }
            });
        }

        // In BungeeCord mode, players already online when the plugin enables, for example after a
        // reload, join the game at once.
        if (bungeecord) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                Game.join(player);
            }
        }
    }

    public static KitPvP getInstance() {
        return instance;
    }

    /**
     * Every loaded player loses the scoreboard and is unloaded before the SQL client is closed.
     * The mysqlActivated check keeps a null handler from being touched.
     */
    @Override
    public void onDisable() {
        for (Player player : PlayerManager.getBukkitPlayers()) {
            ScoreboardManager.removeScoreboard(player);
            PlayerManager.unloadPlayer(player);
        }

        if (mysqlActivated && databaseHandler.getSqlClient() != null) {
            databaseHandler.getSqlClient().doShutdown();
        }
    }

    /**
     * Public, so it can be run again after a config reload to refresh the player limit, points per
     * kill and BungeeCord flag.
     */
    public void initSettings() {
        this.maxPlayers = getConfig().getInt("settings.maxplayers");
        this.pointsForKill = getConfig().getInt("settings.pointsforKill");
        this.bungeecord = getConfig().getBoolean("bungeecord.enable");
        // A plugin channel must be registered before any message can be sent on it, also when a
        // reload turns BungeeCord mode on.
        if (bungeecord) {
            Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        }
    }

    /**
     * Writes world,x,y,z,yaw,pitch. For example, world "world" at 10.5, 64, -3 with yaw 90 and
     * pitch 0 gives "world,10.5,64.0,-3.0,90.0,0.0".
     */
    public String locToString(final Location location) {
        return location.getWorld().getName() + "," + location.getX() + "," + location.getY() + "," + location.getZ() + "," + location.getYaw() + "," + location.getPitch();
    }

    /**
     * Reverses locToString by splitting on commas. Returns null for a null string or a world that
     * is not loaded, and throws if a part is missing or not a number, so world names containing
     * commas cannot be read back.
     */
    public Location stringToLoc(final String s) {
        if (s == null) {
            return null;
        }
        final String[] parts = s.split(",");
        final World world = Bukkit.getServer().getWorld(parts[0]);
        if (world == null) {
            return null;
        }
        final double x = Double.parseDouble(parts[1]);
        final double y = Double.parseDouble(parts[2]);
        final double z = Double.parseDouble(parts[3]);
        final float yaw = Float.parseFloat(parts[4]);
        final float pitch = Float.parseFloat(parts[5]);
        return new Location(world, x, y, z, yaw, pitch);
    }

    public boolean isMysqlActivated() {
        return mysqlActivated;
    }

    public DatabaseHandler getDatabaseHandler() {
        return databaseHandler;
    }

    public ConfigLoader getConfigHandler() {
        return config;
    }

}
