// Stand-in for the app's wallpaper server, which can't be had here. It listens on this machine
// only, answers GET /list?category=C&tab=N from the data folder's catalog.txt, and serves any
// other path as a file under the data folder (404 when absent).
// Start: java stubs/server/java/server/WallpaperServer.java PORT stubs/server/data
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WallpaperServer {
    // Catalog columns: category id bgType like imgethumb imgeview typeaudio
    private static final int CATEGORY = 0, ID = 1, BG_TYPE = 2, LIKE = 3, THUMB = 4, IMAGE = 5, AUDIO = 6;

    private final Path data;
    private final List<String[]> catalog = new ArrayList<>();
    /** How many times each file has been served since the server started, by its path. */
    private final Map<String, Integer> served = new ConcurrentHashMap<>();
    private final HttpServer http;

    public WallpaperServer(int port, Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        for (String line : Files.readAllLines(this.data.resolve("catalog.txt"))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                catalog.add(line.trim().split("\\s+"));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/list")) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            send(exchange, 200, "application/json", list(query.get("category"), query.get("tab")));
            return;
        }
        String name = path.substring(1);
        Path file = data.resolve(name).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        served.merge(name, 1, Integer::sum);
        // Plain bytes: the app reads them as a stream whatever they hold.
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
    }

    /** Tab 1 (suggest) keeps catalog order, 2 (top favorite) goes by likes, 3 (top download) by downloads. */
    private byte[] list(String category, String tab) {
        List<String[]> items = new ArrayList<>();
        for (String[] item : catalog) {
            if (item[CATEGORY].equals(category)) {
                items.add(item);
            }
        }
        if ("2".equals(tab)) {
            items.sort(Comparator.comparingInt((String[] item) -> Integer.parseInt(item[LIKE])).reversed());
        } else if ("3".equals(tab)) {
            items.sort(Comparator.comparingInt((String[] item) -> served.getOrDefault(item[IMAGE], 0)).reversed());
        }
        StringBuilder json = new StringBuilder("[");
        for (String[] item : items) {
            json.append(json.length() > 1 ? "," : "")
                    .append("{\"tabView\":").append(Integer.parseInt(tab))
                    .append(",\"bgType\":\"").append(item[BG_TYPE])
                    .append("\",\"id\":").append(item[ID])
                    .append(",\"imgethumb\":\"").append(item[THUMB])
                    .append("\",\"imgeview\":\"").append(item[IMAGE])
                    .append("\",\"typeaudio\":\"").append(item[AUDIO])
                    .append("\",\"like\":").append(item[LIKE]).append('}');
        }
        return json.append(']').toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        WallpaperServer server = new WallpaperServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Wallpaper server stand-in on http://localhost:" + server.getPort() + "/");
    }
}
