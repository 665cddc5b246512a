// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.jar.JarFile;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

/**
 * Finds plug-ins (jars in a folder, or plugin.yml resources on a class path), orders them by
 * depend/softdepend, constructs their main classes, and enables or disables them.
 */
public final class JavaPluginLoader {
    static final ThreadLocal<Init> PENDING = new ThreadLocal<Init>();
    private final Server server;
    private final List<PluginClassLoader> loaders = new ArrayList<PluginClassLoader>();

    static final class Init {
        Server server; File file; PluginDescriptionFile description; File dataFolder; String resourceBase; ClassLoader loader;
    }

    public JavaPluginLoader(Server server) { this.server = server; }

    static java.util.logging.Logger logger(Server server, String prefix) {
        java.util.logging.Logger l = new java.util.logging.Logger(prefix, null) {
            @Override
            public void log(java.util.logging.LogRecord r) {
                r.setMessage(prefix + r.getMessage());
                super.log(r);
            }
        };
        l.setParent(server.getLogger());
        return l;
    }

    public List<Plugin> loadFolder(File dir, Consumer<Plugin> loaded) {
        List<Init> found = new ArrayList<Init>();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".jar"));
        if (files == null) return new ArrayList<Plugin>();
        java.util.Arrays.sort(files);
        for (File f : files) {
            try (JarFile jar = new JarFile(f)) {
                if (jar.getEntry("plugin.yml") == null) throw new IllegalArgumentException("Jar does not contain plugin.yml");
                Init i = new Init();
                try (InputStream in = jar.getInputStream(jar.getEntry("plugin.yml"))) { i.description = new PluginDescriptionFile(in); }
                i.file = f;
                i.resourceBase = "jar:" + f.toURI().toURL() + "!/";
                i.loader = new PluginClassLoader(new URL[] {f.toURI().toURL()}, getClass().getClassLoader());
                found.add(i);
            } catch (Exception ex) {
                server.getLogger().log(Level.SEVERE, "Could not load '" + f.getPath() + "' in folder '" + dir.getPath() + "': " + ex);
            }
        }
        return construct(found, loaded);
    }

    public List<Plugin> loadClasspath(ClassLoader cl, Collection<String> names, PluginManager pm, Consumer<Plugin> loaded) {
        List<Init> found = new ArrayList<Init>();
        try {
            Enumeration<URL> urls = cl.getResources("plugin.yml");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                Init i = new Init();
                try (InputStream in = url.openStream()) { i.description = new PluginDescriptionFile(in); }
                if (!names.isEmpty() && !names.contains(i.description.getName())) continue;
                if (pm.getPlugin(i.description.getName()) != null) continue;
                String s = url.toString();
                i.resourceBase = s.substring(0, s.length() - "plugin.yml".length());
                i.file = new File(url.getPath().replaceFirst("^file:", "").replaceFirst("!/plugin.yml$|/?plugin.yml$", ""));
                i.loader = cl;
                found.add(i);
            }
        } catch (Exception ex) {
            throw new IllegalStateException("Could not read plugin.yml resources", ex);
        }
        return construct(found, loaded);
    }

    /** Constructs the main classes: a plug-in after those it depends or soft-depends on. */
    private List<Plugin> construct(List<Init> found, Consumer<Plugin> loaded) {
        Set<String> present = new HashSet<String>(), done = new HashSet<String>();
        for (Init i : found) present.add(i.description.getName());
        for (Plugin p : server.getPluginManager().getPlugins()) { present.add(p.getName()); done.add(p.getName()); }
        List<Plugin> result = new ArrayList<Plugin>();
        List<Init> todo = new ArrayList<Init>(found);
        while (!todo.isEmpty()) {
            Init next = null;
            for (Init i : todo) {
                boolean ready = done.containsAll(i.description.getDepend());
                for (String s : i.description.getSoftDepend()) if (present.contains(s) && !done.contains(s)) ready = false;
                if (ready) { next = i; break; }
            }
            if (next == null) {
                for (Init i : todo) {
                    for (String d : i.description.getDepend()) {
                        if (!present.contains(d)) {
                            next = i;
                            server.getLogger().severe("Could not load '" + i.file.getPath() + "': Unknown dependency " + d);
                        }
                    }
                    if (next != null) break;
                }
                if (next != null) {
                    todo.remove(next);
                    present.remove(next.description.getName());
                    continue;
                }
                // When every remaining plug-in is still waiting, the first one left is constructed
                // even if its hard dependencies are not yet constructed; Bukkit only breaks a
                // soft-dependency wait this way and reports plug-ins stuck on hard dependencies as
                // a circular dependency without loading them.
                next = todo.get(0);
            }
            todo.remove(next);
            done.add(next.description.getName());
            Plugin p = create(next);
            if (p != null) {
                result.add(p);
                loaded.accept(p);
            } else {
                done.remove(next.description.getName());
                present.remove(next.description.getName());
            }
        }
        return result;
    }

    private Plugin create(Init init) {
        PluginDescriptionFile d = init.description;
        init.server = server;
        // The data folder is plugins/<name> under the world container, whereas Bukkit puts it
        // beside the plug-in's jar, in the jar's parent folder.
        init.dataFolder = new File(server.getWorldContainer(), "plugins" + File.separator + d.getName());
        if (init.loader instanceof PluginClassLoader) loaders.add((PluginClassLoader) init.loader);
        try {
            Class<? extends JavaPlugin> main = Class.forName(d.getMain(), true, init.loader).asSubclass(JavaPlugin.class);
            PENDING.set(init);
            JavaPlugin plugin = main.getDeclaredConstructor().newInstance();
            server.getLogger().info("[" + d.getName() + "] Loading " + d.getFullName());
            plugin.onLoad();
            return plugin;
        } catch (Throwable ex) {
            Throwable cause = ex instanceof java.lang.reflect.InvocationTargetException ? ex.getCause() : ex;
            server.getLogger().log(Level.SEVERE, "Could not load '" + init.file.getPath() + "': " + cause, cause);
            return null;
        } finally {
            PENDING.remove();
        }
    }

    /**
     * No PluginEnableEvent is fired, and an already enabled plug-in is still logged as enabling,
     * unlike Bukkit, which checks isEnabled first and calls the event afterwards; a failing
     * onEnable also disables the plug-in here, which Bukkit's loader only logs.
     */
    public void enablePlugin(Plugin plugin) {
        server.getLogger().info("[" + plugin.getName() + "] Enabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?): " + ex, ex);
            server.getPluginManager().disablePlugin(plugin);
        }
    }

    /**
     * No PluginDisableEvent is fired, an already disabled plug-in is still logged, and the
     * plug-in's class loader stays in loaders, so other plug-ins can still find its classes,
     * unlike Bukkit, which removes it on disable.
     */
    public void disablePlugin(Plugin plugin) {
        server.getLogger().info("[" + plugin.getName() + "] Disabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName() + " (Is it up to date?): " + ex, ex);
        }
    }

    /** One jar's classes; a class it does not hold is looked up in the other plug-ins' jars. */
    final class PluginClassLoader extends URLClassLoader {
        PluginClassLoader(URL[] urls, ClassLoader parent) { super(urls, parent); }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            try {
                return super.findClass(name);
            } catch (ClassNotFoundException ex) {
                for (PluginClassLoader other : loaders) {
                    if (other == this) continue;
                    Class<?> c = other.findLoadedClass0(name);
                    if (c != null) return c;
                }
                throw ex;
            }
        }

        Class<?> findLoadedClass0(String name) {
            synchronized (getClassLoadingLock(name)) {
                Class<?> c = findLoadedClass(name);
                if (c != null) return c;
                try { return super.findClass(name); } catch (ClassNotFoundException e) { return null; }
            }
        }
    }
}
