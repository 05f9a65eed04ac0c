/*
 * Stand-in for the maker's More apps list server: a small HTTP server on the JDK's own
 * com.sun.net.httpserver, on 127.0.0.1. /apps answers any method (the app POSTs) with the JSON
 * list read from stubs/moreapps/apps.json, where ${base} stands for this server's address;
 * /icons/<name> serves the PNGs of stubs/moreapps/icons. Paths are taken from the project folder.
 * Start it with: java -cp target/classes moreapps.MoreAppsServer [port]   (default 8765)
 */
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MoreAppsServer {

    static final File DATA_DIR = new File("stubs/moreapps");
    static HttpServer server;

    public static synchronized void start(int port) throws IOException {
        stop();
        final String base = "http://127.0.0.1:" + port;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/apps", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String json = new String(Files.readAllBytes(new File(DATA_DIR, "apps.json").toPath()),
                        StandardCharsets.UTF_8).replace("${base}", base);
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/icons/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File icon = new File(new File(DATA_DIR, "icons"),
                        new File(exchange.getRequestURI().getPath()).getName());
                if (icon.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getRequestBody().close();
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("More apps server on http://127.0.0.1:" + port + "/apps");
    }
}
