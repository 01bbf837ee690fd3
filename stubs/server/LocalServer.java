package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the remote servers the app calls (store and config JSON, resource packs, likes and
 * votes, weather, forms). GET serves the file at the request path (host first, query ignored; a
 * folder path serves its index.json) from a folder; POST is recorded and answered with an empty 200.
 * Every request line is recorded too. Point the app at it through the
 * "server_url" setting (PrefUtils.serverKey); see README.
 */
public final class LocalServer {
    /** One recorded POST: its path with query, and its body. */
    public static final class Post {
        public final String path;
        public final String body;

        Post(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    public final List<Post> posts = Collections.synchronizedList(new ArrayList<>());
    /** "METHOD path?query" of every request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final File root;

    public LocalServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to store under the "server_url" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + (query == null ? path : path + "?" + query));
        try (InputStream in = exchange.getRequestBody(); OutputStream out = exchange.getResponseBody()) {
            if ("POST".equals(exchange.getRequestMethod())) {
                posts.add(new Post(query == null ? path : path + "?" + query, new String(in.readAllBytes(), "UTF-8")));
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            File file = new File(root, path.endsWith("/") ? path + "index.json" : path);
            if (!file.getCanonicalPath().startsWith(root.getCanonicalPath()) || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String name = file.getName();
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") || name.endsWith(".txt")
                    ? "text/plain; charset=utf-8" : name.endsWith(".zip") ? "application/zip" : "application/octet-stream");
            byte[] bytes = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, bytes.length);
            out.write(bytes);
        }
    }
}
