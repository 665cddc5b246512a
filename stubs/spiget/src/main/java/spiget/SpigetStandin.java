// A stand-in for the Spiget API: serves each resource of a folder (<folder>/<resourceId>/<version>.jar) on 127.0.0.1.
package spiget;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers GET /resources/{id}, /resources/{id}/versions/latest and /resources/{id}/download
 * (under any base path, e.g. /v2) from the folder's contents at the time of the request; the
 * latest version is the highest-numbered jar.
 */
public class SpigetStandin {

    private static final Pattern PATH = Pattern.compile(".*/resources/(\\d+)(/versions/latest|/download)?/?");

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java -jar spiget-standin.jar <port> <folder>");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Spiget stand-in on http://127.0.0.1:" + server.getAddress().getPort() + " serving " + args[1]);
    }

    /** Starts the server (port 0: any free port) and returns it; stop it with stop(0). */
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                answer(exchange, folder);
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File folder) throws IOException {
        Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
        File[] jars = m.matches() ? new File(folder, m.group(1)).listFiles((d, n) -> n.endsWith(".jar")) : null;
        if (jars == null || jars.length == 0) {
            send(exchange, 404, "application/json", "{\"error\":\"resource not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Arrays.sort(jars, Comparator.comparing((File f) -> version(f), SpigetStandin::compare));
        File latest = jars[jars.length - 1];
        String id = m.group(1);
        String json;
        if ("/download".equals(m.group(2))) {
            send(exchange, 200, "application/java-archive", Files.readAllBytes(latest.toPath()));
            return;
        } else if (m.group(2) != null) {
            // The version id is the number of jars in the resource folder, not an id from Spiget,
            // so it grows by one as jars are added; releaseDate is the jar's file time in seconds.
            json = "{\"id\":" + jars.length + ",\"name\":\"" + version(latest).replace("\"", "\\\"")
                    + "\",\"releaseDate\":" + latest.lastModified() / 1000 + ",\"resource\":" + id + "}";
        } else {
            // Unlike Spiget's resource record, this carries only the id, the external flag, the
            // file details and the latest version id, with no name, author or other fields.
            json = "{\"id\":" + id + ",\"external\":false,\"file\":{\"type\":\".jar\",\"size\":" + latest.length()
                    + ",\"sizeUnit\":\"B\",\"url\":\"resources/" + id + "/download\"},\"version\":{\"id\":" + jars.length + "}}";
        }
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String version(File jar) {
        return jar.getName().substring(0, jar.getName().length() - 4);
    }

    /** "1.10" is higher than "1.9"; parts that are not numbers are compared as text. */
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
