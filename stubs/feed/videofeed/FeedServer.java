// Stands in for the video feed server http://feeds.videofeed.example, which cannot be reached here.
// The app reaches it through its plain-HTTP proxy settings: set the JVM properties
// http.proxyHost=127.0.0.1 and http.proxyPort=port(), and its java.net.URL requests for
// http://feeds.videofeed.example/... arrive here with the full URL on the request line.
// Serves /index.php/xmlengine/wp and .../wp_rowcount from a TSV file (see ../videos.tsv), and
// /images/NAME with the file NAME of ../images, which the data file's image links name.
package videofeed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FeedServer {

    private static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    /** Relative to the project's root, where Maven runs the tests and StartApp. */
    private static final File IMAGES = new File("stubs/feed/images");

    /** One data line; id is its 1-based position among the data lines. */
    private record Video(int id, String category, String title, String link, String thumb,
                         String banner, String date) {
    }

    private final List<Video> videos;
    private final HttpServer server;

    private FeedServer(List<Video> videos) throws IOException {
        this.videos = videos;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static FeedServer start(File data) throws IOException {
        List<Video> videos = new ArrayList<>();
        int lineNo = 0;
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            lineNo++;
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t", -1);
            if (f.length != 6) {
                throw new IOException(data + ":" + lineNo + ": expected 6 tab-separated fields");
            }
            videos.add(new Video(videos.size() + 1, f[0].trim(), f[1].trim(), f[2].trim(),
                    f[3].trim(), f[4].trim(), f[5].trim()));
        }
        FeedServer feed = new FeedServer(videos);
        feed.server.start();
        return feed;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            // Proxied requests carry the absolute URL (getRequestURI() then has scheme and host);
            // direct ones carry only the path. getRawPath()/getRawQuery() work for both.
            URI uri = exchange.getRequestURI();
            String path = uri.getRawPath() == null ? "" : uri.getRawPath();
            Map<String, String> query = parseQuery(uri.getRawQuery());
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            File image = new File(IMAGES, path.substring(path.lastIndexOf('/') + 1));
            byte[] bytes;
            if (path.equals("/index.php/xmlengine/wp")) {
                bytes = feed(query.get("cat"), number(query.get("count"), Integer.MAX_VALUE),
                        number(query.get("offset"), 0)).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/index.php/xmlengine/wp_rowcount")) {
                int rows = inCategory(query.get("cat")).size();
                bytes = (XML_HEAD + "\n<array><rowcount>" + rows + "</rowcount></array>\n").getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/images/") && image.isFile()) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                bytes = Files.readAllBytes(image.toPath());
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private String feed(String category, int count, int offset) {
        List<Video> all = inCategory(category);
        int from = Math.min(offset, all.size());
        List<Video> page = all.subList(from, (int) Math.min((long) from + count, all.size()));
        StringBuilder xml = new StringBuilder(XML_HEAD).append("\n<array>");
        for (Video v : page) {
            String postName = v.title().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "-");
            xml.append("\n<level1><id>").append(v.id()).append("</id>")
                    .append("<post_title>").append(esc(v.title())).append("</post_title>")
                    .append("<post_content>").append(esc(v.link())).append("</post_content>")
                    .append("<post_name>").append(esc(postName)).append("</post_name>")
                    .append("<post_date>").append(esc(v.date())).append("</post_date>")
                    .append("<name>").append(esc(v.category())).append("</name>")
                    .append("<level2><meta_key>catimg</meta_key><meta_value>")
                    .append(esc(v.thumb())).append("</meta_value>")
                    .append("<meta_key>simg</meta_key><meta_value>")
                    .append(esc(v.banner())).append("</meta_value></level2></level1>");
        }
        return xml.append(page.isEmpty() ? "</array>\n" : "\n</array>\n").toString();
    }

    private List<Video> inCategory(String category) {
        List<Video> result = new ArrayList<>();
        for (Video v : videos) {
            if (v.category().equalsIgnoreCase(category)) {
                result.add(v);
            }
        }
        return result;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.putIfAbsent(decode(key), decode(value));
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) { // malformed %-escape: keep it as sent
            return s;
        }
    }

    /** A non-negative integer, or the fallback when missing or not a number. */
    private static int number(String value, int fallback) {
        try {
            int n = Integer.parseInt(value.trim());
            return n < 0 ? fallback : n;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
