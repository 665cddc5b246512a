package me.QuaroLio.PointsAPI;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Asks the Spiget API (address from the system property spiget.api) off the main thread for the
 * latest version of a resource and logs whether the plug-in is up to date.
 */
public class Updater {

	public Updater(Plugin plugin, int resourceId) {
		String url = System.getProperty("spiget.api", "https://api.spiget.org/v2") + "/resources/" + resourceId + "/versions/latest";
		Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
			try {
				HttpResponse<String> response = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build().send(
						HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(30)).header("User-Agent", plugin.getName()).build(),
						HttpResponse.BodyHandlers.ofString());
				if (response.statusCode() != 200) {
					throw new IllegalStateException("HTTP " + response.statusCode());
				}
				String latest = new Gson().fromJson(response.body(), JsonObject.class).get("name").getAsString();
				String current = plugin.getDescription().getVersion();
				if (compare(latest, current) > 0) {
					plugin.getLogger().info("An update is available: version " + latest + " (running " + current + ")");
				} else {
					plugin.getLogger().info("The plugin is up-to-date (version " + current + ")");
				}
			} catch (Exception e) {
				plugin.getLogger().warning("Could not check for updates: " + e);
			}
		});
	}

	/**
	 * Compares versions part by part ("1.10" is newer than "1.9"); parts that are not numbers are
	 * compared as text.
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
