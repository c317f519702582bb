/*
 * Stand-in for the two servers the app talks to, which can't be had here: the product server
 * (http://products.example/barcode_api.php?barcode=CODE) and the links server
 * (http://links.example/moreapp.php?app_id=PACKAGE). It answers from server-data.json beside it.
 * The app keeps its URLs: point the JVM's http.proxyHost/http.proxyPort at this server, which
 * receives the absolute URLs a proxy gets, as start() does for the JVM it runs in.
 *
 * Run alone: java -cp target/classes stubserver.ProductLinksServer [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ProductLinksServer implements HttpHandler {
    public static final Path DATA = Paths.get("stubs", "stubserver", "server-data.json");

    private final JsonObject products;
    private final JsonObject moreApps;

    public ProductLinksServer(Path data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            JsonObject root = new Gson().fromJson(reader, JsonObject.class);
            products = root.getAsJsonObject("products");
            moreApps = root.getAsJsonObject("moreapps");
        }
    }

    /** Starts on a free loopback port and points this JVM's HTTP proxy at it. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new ProductLinksServer(DATA));
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if (path.endsWith("/barcode_api.php")) {
            String barcode = param(query, "barcode");
            if (barcode != null && products.has(barcode)) {
                JsonObject product = products.getAsJsonObject(barcode).deepCopy();
                product.addProperty("barcode", barcode);
                send(exchange, 200, product.toString());
            } else {
                send(exchange, 404, "{\"error\":\"product not found\"}");
            }
        } else if (path.endsWith("/moreapp.php")) {
            String appId = param(query, "app_id");
            if (appId != null && moreApps.has(appId)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("moreapp", moreApps.get(appId).getAsString());
                send(exchange, 200, answer.toString());
            } else {
                send(exchange, 404, "{\"error\":\"unknown app_id\"}");
            }
        } else {
            send(exchange, 404, "{\"error\":\"no such page\"}");
        }
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Product and links stand-in on " + server.getAddress());
    }
}
