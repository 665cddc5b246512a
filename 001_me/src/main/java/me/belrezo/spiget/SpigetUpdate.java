package me.belrezo.spiget;

import com.google.gson.Gson;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

/**
 * Checks a resource on the Spiget API (address from the system property spiget.api) for a version
 * newer than the plug-in's and downloads it into the server's update folder.
 */
public class SpigetUpdate {

    public enum DownloadFailReason {
        NO_UPDATE, NO_DIRECT_DOWNLOAD, DOWNLOAD_ERROR
    }

    private static final Gson GSON = new Gson();
    private static final HttpClient HTTP = HttpClient.newBuilder()
            .followRedirects(HttpClient.Redirect.NORMAL).connectTimeout(Duration.ofSeconds(10)).build();

    private final Plugin plugin;
    private final int resourceId;
    private final String api = System.getProperty("spiget.api", "https://api.spiget.org/v2");
    private ResourceInfo latest;
    private DownloadFailReason failReason;

    public SpigetUpdate(Plugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * Asks Spiget off the main thread; the callback runs on that thread. A failed request is
     * logged and calls neither method.
     */
    public void checkForUpdate(UpdateCallback callback) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try {
                ResourceInfo info = GSON.fromJson(get("/resources/" + resourceId), ResourceInfo.class);
                info.latestVersion = GSON.fromJson(get("/resources/" + resourceId + "/versions/latest"), ResourceVersion.class);
                if (compare(info.latestVersion.name, plugin.getDescription().getVersion()) > 0) {
                    latest = info;
                    callback.updateAvailable(info.latestVersion.name, api + "/resources/" + resourceId + "/download", hasDirectDownload(info));
                } else {
                    latest = null;
                    callback.upToDate();
                }
            } catch (Exception e) {
                plugin.getLogger().warning("Could not check for updates: " + e);
            }
        });
    }

    /**
     * Saves the newer version found by the last check (none: NO_UPDATE) under the plug-in's jar
     * name in the update folder, where the server picks it up at the next start.
     */
    public boolean downloadUpdate() {
        if (latest == null) {
            failReason = DownloadFailReason.NO_UPDATE;
            return false;
        }
        if (!hasDirectDownload(latest)) {
            failReason = DownloadFailReason.NO_DIRECT_DOWNLOAD;
            return false;
        }
        try {
            File folder = Bukkit.getUpdateFolderFile();
            folder.mkdirs();
            File target = new File(folder, jarName());
            HttpResponse<?> response = HTTP.send(request("/resources/" + resourceId + "/download"),
                    HttpResponse.BodyHandlers.ofFile(target.toPath()));
            if (response.statusCode() != 200) {
                target.delete();
                throw new IllegalStateException("HTTP " + response.statusCode());
            }
            return true;
        } catch (Exception e) {
            plugin.getLogger().warning("Could not download the update: " + e);
            failReason = DownloadFailReason.DOWNLOAD_ERROR;
            return false;
        }
    }

    /**
     * Only a jar that Spiget hosts itself can be downloaded; an external link cannot.
     */
    private static boolean hasDirectDownload(ResourceInfo info) {
        return !info.external && info.file != null && ".jar".equals(info.file.type);
    }

    public DownloadFailReason getFailReason() {
        return failReason;
    }

    private String jarName() {
        try {
            File jar = new File(plugin.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
            if (jar.isFile()) {
                return jar.getName();
            }
        } catch (Exception ignored) {
        }
        return plugin.getName() + ".jar";
    }

    private HttpRequest request(String path) {
        return HttpRequest.newBuilder(URI.create(api + path)).timeout(Duration.ofSeconds(30))
                .header("User-Agent", plugin.getName() + "/" + plugin.getDescription().getVersion()).build();
    }

    private String get(String path) throws Exception {
        HttpResponse<String> response = HTTP.send(request(path), HttpResponse.BodyHandlers.ofString());
        if (response.statusCode() != 200) {
            throw new IllegalStateException("HTTP " + response.statusCode() + " from " + api + path);
        }
        return response.body();
    }

    /**
     * Compares versions part by part ("1.10" is newer than "1.9"); parts that are not numbers
     * are compared as text.
     */
    static int compare(String a, String b) {
        String[] x = a.split("[.\\-]");
        String[] y = b.split("[.\\-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c = p.matches("\\d+") && q.matches("\\d+") ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
