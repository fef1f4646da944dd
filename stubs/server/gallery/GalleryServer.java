/*
 * Stand-in for the gallery service, which can't be had here. It answers the app's five form
 * POSTs under customerlogin/ from a data folder and serves the image files it lists.
 *
 * Run alone: java stubs/server/gallery/GalleryServer.java PORT DATA_DIR PASS_CODE
 *
 * DATA_DIR holds a folder per gallery, named by its id: the gallery's image files, and
 * videos.txt with one video link a line. A request whose pass_code is not PASS_CODE is refused
 * with 403.
 */
package gallery;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class GalleryServer {
    /** The pass codes that went offline, in order. */
    public final List<String> offline = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    private final Path data;
    private final String passCode;

    public GalleryServer(int port, Path data, String passCode) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        this.passCode = passCode;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/customerlogin/", this::answer);
        http.createContext("/files/", this::serveFile);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GalleryServer server = new GalleryServer(Integer.parseInt(args[0]), Paths.get(args[1]), args[2]);
        System.out.println("gallery service stand-in on http://127.0.0.1:" + server.port() + "/");
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!passCode.equals(form.get("pass_code"))) {
            send(exchange, 403, "{\"status\":\"error\",\"message\":\"wrong pass code\"}");
            return;
        }
        Path gallery = gallery(form.get("gallery_id"));
        List<String> items = new ArrayList<>();
        switch (exchange.getRequestURI().getPath().substring("/customerlogin/".length())) {
            case "applogin":
                break;
            case "appgallery":
                try (Stream<Path> galleries = Files.list(data)) {
                    galleries.filter(Files::isDirectory).sorted().forEach(g -> items.add(json("id", g.getFileName().toString())));
                }
                break;
            case "appgalleryimage":
                String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
                try (Stream<Path> images = gallery == null ? Stream.empty() : Files.walk(gallery)) {
                    for (Path image : images.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                        String name = gallery.relativize(image).toString().replace('\\', '/');
                        if (!name.equals("videos.txt")) {
                            items.add(json("id", String.valueOf(items.size() + 1), "name", name,
                                    "path", files + data.relativize(gallery) + "/" + name,
                                    "size", String.valueOf(Files.size(image)), "type", name.substring(name.lastIndexOf('.') + 1)));
                        }
                    }
                }
                break;
            case "appvideo":
                Path videos = gallery == null ? null : gallery.resolve("videos.txt");
                if (videos != null && Files.isRegularFile(videos)) {
                    for (String link : Files.readAllLines(videos)) {
                        if (!link.trim().isEmpty()) {
                            items.add(json("id", String.valueOf(items.size() + 1), "vlink", link.trim()));
                        }
                    }
                }
                break;
            case "appoffline":
                offline.add(passCode);
                System.out.println("offline: " + passCode);
                break;
            default:
                send(exchange, 404, "{\"status\":\"error\",\"message\":\"no such call\"}");
                return;
        }
        send(exchange, 200, "{\"status\":\"success\",\"data\":[" + String.join(",", items) + "]}");
    }

    /** The folder of a gallery id that names one directly inside the data folder, else null. */
    private Path gallery(String id) {
        if (id == null) {
            return null;
        }
        Path gallery = data.resolve(id).normalize();
        return gallery.getParent().equals(data) && Files.isDirectory(gallery) ? gallery : null;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Path file = data.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            send(exchange, 404, "{\"status\":\"error\",\"message\":\"no such file\"}");
            return;
        }
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** A JSON object of the given names and string values. */
    private static String json(String... pairs) {
        List<String> members = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            members.add("\"" + pairs[i] + "\":\"" + pairs[i + 1].replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
        }
        return "{" + String.join(",", members) + "}";
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
