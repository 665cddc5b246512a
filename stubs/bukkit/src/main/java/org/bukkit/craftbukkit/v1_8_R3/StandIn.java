// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;

/**
 * Test harness: a stand-in server in a folder, fed console lines, returning what they printed.
 * <pre>
 * StandIn s = StandIn.start(dir, "PointsAPI");   // plug-ins from the class path, by plugin.yml name
 * List&lt;String&gt; out = s.run("join Bob", "Bob /pa");
 * s.stop();
 * </pre>
 */
public final class StandIn {
    private final CraftServer server;
    private final List<String> log = new ArrayList<String>();
    private List<String> current = new ArrayList<String>();
    private boolean stopped;

    private StandIn(File dir, Consumer<String> echo) {
        if (Bukkit.getServer() instanceof CraftServer) ((CraftServer) Bukkit.getServer()).stop();
        dir.mkdirs();
        writeBStatsOff(dir);
        server = new CraftServer(dir, line -> {
            log.add(line);
            current.add(line);
            if (echo != null) echo.accept(line);
        });
    }

    /** bStats stays off in every run: plugins/bStats/config.yml says enabled: false (kept if present). */
    private static void writeBStatsOff(File dir) {
        File f = new File(dir, "plugins/bStats/config.yml");
        if (f.exists()) return;
        try {
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), "enabled: false\n".getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A server in dir with the class path's plug-ins of these names (all when none), enabled. */
    public static StandIn start(Path dir, String... pluginNames) {
        StandIn s = new StandIn(dir.toFile(), null);
        s.server.loadClasspathPlugins(Thread.currentThread().getContextClassLoader(), Arrays.asList(pluginNames));
        return s;
    }

    /** A server in dir with the jars of dir/plugins, enabled; every printed line also goes to echo. */
    public static StandIn startFolder(File dir, Consumer<String> echo) {
        StandIn s = new StandIn(dir, echo);
        s.server.loadFolderPlugins();
        return s;
    }

    /** Runs console lines; returns the lines they printed. */
    public List<String> run(String... lines) {
        current = new ArrayList<String>();
        for (String line : lines) Console.execute(this, line);
        return current;
    }

    /** Everything printed since the start. */
    public List<String> log() { return log; }

    public CraftServer server() { return server; }

    public boolean isStopped() { return stopped; }

    /** Disables the plug-ins and ends the server. */
    public void stop() {
        if (stopped) return;
        stopped = true;
        server.stop();
    }
}
