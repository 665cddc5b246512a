// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginBase;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plug-in's main class. The stand-in loader hands the server, plugin.yml and data folder to the
 * constructor, so field initialisers of a subclass may already use getConfig() and getDataFolder().
 */
public abstract class JavaPlugin extends PluginBase {
    private boolean isEnabled = false;
    private Server server;
    private File file;
    private PluginDescriptionFile description;
    private File dataFolder;
    private ClassLoader classLoader;
    private String resourceBase;
    private FileConfiguration newConfig;
    private File configFile;
    private Logger logger;

    /**
     * Bukkit takes these values from the plug-in's PluginClassLoader; here they come from the
     * thread-local that JavaPluginLoader.create fills just before construction, and constructing a
     * plug-in any other way throws IllegalStateException.
     */
    public JavaPlugin() {
        JavaPluginLoader.Init init = JavaPluginLoader.PENDING.get();
        if (init == null) throw new IllegalStateException("JavaPlugin requires the server's plugin class loader");
        JavaPluginLoader.PENDING.remove();
        server = init.server; file = init.file; description = init.description; dataFolder = init.dataFolder;
        classLoader = getClass().getClassLoader(); resourceBase = init.resourceBase;
        configFile = new File(dataFolder, "config.yml");
        logger = JavaPluginLoader.logger(server, "[" + (description.getPrefix() != null ? description.getPrefix() : description.getName()) + "] ");
    }

    public final File getDataFolder() { return dataFolder; }

    public final Server getServer() { return server; }

    public final boolean isEnabled() { return isEnabled; }

    public final PluginDescriptionFile getDescription() { return description; }

    protected final ClassLoader getClassLoader() { return classLoader; }

    public FileConfiguration getConfig() {
        if (newConfig == null) reloadConfig();
        return newConfig;
    }

    public void reloadConfig() {
        newConfig = YamlConfiguration.loadConfiguration(configFile);
        InputStream defConfigStream = getResource("config.yml");
        if (defConfigStream != null) {
            newConfig.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defConfigStream, StandardCharsets.UTF_8)));
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Could not save config to " + configFile, ex);
        }
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) saveResource("config.yml", false);
    }

    /**
     * A null path fails with a NullPointerException and an empty one is looked up as it is,
     * whereas Bukkit throws IllegalArgumentException for either before looking anything up.
     */
    public void saveResource(String resourcePath, boolean replace) {
        resourcePath = resourcePath.replace('\\', '/');
        InputStream in = getResource(resourcePath);
        if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
        File outFile = new File(dataFolder, resourcePath);
        try (InputStream i = in) {
            outFile.getParentFile().mkdirs();
            if (!outFile.exists() || replace) {
                Files.copy(i, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                logger.log(Level.WARNING, "Could not save " + outFile.getName() + " to " + outFile + " because " + outFile.getName() + " already exists.");
            }
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Could not save " + outFile.getName() + " to " + outFile, ex);
        }
    }

    /** The resource beside this plug-in's plugin.yml (in its jar or class-path folder), or null. */
    public InputStream getResource(String filename) {
        try {
            return new URL(resourceBase + filename).openStream();
        } catch (IOException ex) {
            return null;
        }
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public PluginCommand getCommand(String name) {
        String alias = name.toLowerCase();
        PluginCommand command = getServer().getPluginCommand(alias);
        if (command == null || command.getPlugin() != this) command = getServer().getPluginCommand(description.getName().toLowerCase() + ":" + alias);
        return command != null && command.getPlugin() == this ? command : null;
    }

    public void onLoad() { }

    public void onDisable() { }

    public void onEnable() { }

    protected final void setEnabled(boolean enabled) {
        if (isEnabled != enabled) {
            isEnabled = enabled;
            if (isEnabled) onEnable(); else onDisable();
        }
    }

    public Logger getLogger() { return logger; }

    @Override
    public String toString() { return description.getFullName(); }
}
