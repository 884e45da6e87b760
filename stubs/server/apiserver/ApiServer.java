// Stand-in for the app's API server, serving the data in stubs/api-data.tsv.
package apiserver;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Predicate;

public class ApiServer {
    static final java.nio.charset.Charset U = java.nio.charset.StandardCharsets.UTF_8;

    static class Item {
        final String[] f;
        int total;
        double avg;

        Item(String[] f) {
            this.f = f;
            total = Integer.parseInt(f[5]);
            avg = Double.parseDouble(f[6]);
        }
    }

    public final Map<String, String> app = Collections.synchronizedMap(new LinkedHashMap<>());
    public volatile int failNext;
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Item> items = new ArrayList<>();
    private final List<String[]> cats = new ArrayList<>();
    private final Map<String, String> ratings = new HashMap<>();
    private byte[] png;
    private HttpServer server;

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        for (String line : Files.readAllLines(Paths.get("stubs/api-data.tsv"), U)) {
            // Appending a tab and a space keeps empty fields such as blank tags, because split
            // drops only trailing empty strings and the last field is now a space.
            String[] f = (line + "\t ").split("\t");
            if (f[0].equals("app")) {
                s.app.put(f[1], f[2]);
            } else if (f[0].equals("cat")) {
                s.cats.add(f);
            } else if (f[0].equals("item")) {
                s.items.add(new Item(f));
            }
        }
        // Items stay in ascending id order, and filter walks them backwards, so every list starts
        // at the highest id; that order is the latest list.
        s.items.sort(Comparator.comparingInt(i -> Integer.parseInt(i.f[1])));
        s.png = Files.readAllBytes(Paths.get("stubs/placeholder.png"));
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", ex -> {
            try (ex) {
                s.handle(ex);
            }
        });
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        requests.add(uri.toString());
        String path = uri.getPath() == null ? "" : uri.getPath();
        String host = uri.getHost() != null ? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "")
                : ex.getRequestHeaders().getFirst("Host");
        // While failNext is positive, each /api/ request lowers it by one and gets a 500 with {};
        // an unknown endpoint or a path outside /api/ and /images/ gets a 404.
        boolean img = path.startsWith("/images/"), api = path.startsWith("/api/"), fail = api && failNext > 0;
        if (fail) {
            failNext--;
        }
        String json = api && !fail ? answer(path.substring(5), query(uri.getRawQuery()), "http://" + host + "/") : null;
        byte[] body = img ? png : (json == null ? "{}" : json).getBytes(U);
        ex.getResponseHeaders().set("Connection", "close");
        ex.getResponseHeaders().set("Content-Type", img ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(img || json != null ? 200 : fail ? 500 : 404, body.length);
        ex.getResponseBody().write(body);
    }

    private String answer(String ep, Map<String, String> q, String base) {
        String ok = "{\"status\":\"true\",";
        switch (ep) {
            case "app_details": {
                List<String> kv = new ArrayList<>();
                synchronized (app) {
                    app.forEach((k, v) -> Collections.addAll(kv, k, k.equals("logo") && !v.startsWith("http") ? base + v : v));
                }
                return ok + "\"app\":" + obj(kv.toArray(new String[0])) + "}";
            }
            case "home":
                return ok + "\"latest\":" + list(sorted("latest"), 0, 10, base) + ",\"most_viewed\":" + list(sorted("most_viewed"), 0, 10, base)
                        + ",\"top_rated\":" + list(sorted("most_rated"), 0, 10, base)
                        + ",\"today\":" + list(items, LocalDate.now().getDayOfYear() % Math.max(1, items.size()), 1, base) + "}";
            case "gif_categories":
            case "categories": {
                StringJoiner sj = new StringJoiner(",", ok + "\"categories\":[", "]}");
                for (String[] c : cats) {
                    if (c[2].equals(ep.startsWith("gif") ? "gif" : "wall")) {
                        sj.add(obj("cid", c[1], "cname", c[3], "img", base + "images/cat" + c[1] + ".gif",
                                "tot_wall", "" + filter(i -> i.f[2].equals(c[1])).size()));
                    }
                }
                return sj.toString();
            }
            case "latest":
            case "most_viewed":
            case "most_rated":
                // A missing, unparsable or below-1 page counts as page 1, giving items 0 to 9, and
                // page 3 gives items 20 to 29.
                return ok + "\"items\":" + list(sorted(ep), (Math.max(1, (int) num(q.get("page"), 1)) - 1) * 10, 10, base) + "}";
            case "category":
            case "search": {
                String t = q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                return ok + "\"items\":" + list(filter(i -> ep.equals("category") ? i.f[2].equals(q.get("cid"))
                        : (i.f[3] + "\n" + i.f[8] + "\n" + cname(i.f[2])).toLowerCase(Locale.ROOT).contains(t)), 0, 999, base) + "}";
            }
            case "rate":
            case "get_rate": {
                List<Item> found = filter(i -> i.f[1].equals(q.get("id")));
                String key = q.get("id") + "\n" + q.get("device_id");
                if (ep.equals("get_rate")) {
                    return obj("status", "true", "message", "", "rate", ratings.getOrDefault(key, "0"));
                }
                if (found.isEmpty()) {
                    return obj("status", "false", "message", "Unknown item", "rate", "0");
                }
                Item it = found.get(0);
                if (ratings.containsKey(key)) {
                    return obj("status", "true", "message", "You have already rated this item", "rate", one(it.avg));
                }
                double r = num(q.get("rate"), 0);
                ratings.put(key, r % 1 == 0 ? "" + (long) r : "" + r);
                // Running mean rounded to one decimal: avg 4.0 over 3 ratings plus a 5 gives
                // (12+5)/4 = 4.25, stored as 4.3.
                it.avg = Math.round((it.avg * it.total + r) / (it.total + 1) * 10) / 10.0;
                it.total++;
                return obj("status", "true", "message", "Thanks for rating!", "rate", one(it.avg));
            }
            default:
                return null;
        }
    }

    private List<Item> sorted(String ep) {
        List<Item> l = filter(i -> true);
        if (!ep.equals("latest")) {
            l.sort(Comparator.comparingDouble(i -> ep.equals("most_viewed") ? -Integer.parseInt(i.f[4]) : -i.avg));
        }
        return l;
    }

    private List<Item> filter(Predicate<Item> p) {
        List<Item> l = new ArrayList<>();
        for (int k = items.size() - 1; k >= 0; k--) {
            if (p.test(items.get(k))) {
                l.add(items.get(k));
            }
        }
        return l;
    }

    private String list(List<Item> l, int from, int n, String base) {
        StringJoiner sj = new StringJoiner(",", "[", "]");
        for (int k = from; k < Math.min(l.size(), from + n); k++) {
            String[] f = l.get(k).f;
            sj.add(obj("id", f[1], "cid", f[2], "name", f[3], "image", base + "images/" + f[1] + ".gif",
                    "thumb", base + "images/" + f[1] + "_t.gif", "views", f[4], "total_rate", "" + l.get(k).total,
                    "avg_rate", one(l.get(k).avg), "total_download", f[7], "tags", f[8].trim()));
        }
        return sj.toString();
    }

    private String cname(String cid) {
        return cats.stream().filter(c -> c[1].equals(cid)).map(c -> c[3]).findFirst().orElse("");
    }

    private static String obj(String... kv) {
        StringJoiner sj = new StringJoiner(",", "{", "}");
        for (int k = 0; k < kv.length; k += 2) {
            sj.add(str(kv[k]) + ":" + str(kv[k + 1]));
        }
        return sj.toString();
    }

    private static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String one(double d) {
        return String.format(Locale.ROOT, "%.1f", d);
    }

    private static double num(String s, double dflt) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        for (String p : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = p.split("=", 2);
            m.put(URLDecoder.decode(kv[0], U), kv.length > 1 ? URLDecoder.decode(kv[1], U) : "");
        }
        return m;
    }
}
