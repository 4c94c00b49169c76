// Stand-in for the app's servers, which can't be had here: classifieds.example over HTTP (ads and
// categories) and registration-host.example over HTTPS (users). It serves both on 127.0.0.1, ports
// 80 and 443, with a self-signed certificate; seeded from stubs/data.tsv, it keeps ads,
// sub-categories and users in memory and answers each request from them.
// Run from the project's root: java stubs/ClassifiedsServer.java [stubs/stub.p12]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Requests on both ports share one synchronized handler, so the ad list, sub-category map and
 * password map change one request at a time. It merges the query string and URL-encoded body into
 * one form, the body winning on a repeated key, then answers by path: /images/ paths get the
 * placeholder PNG, known API paths get JSON from the recursive encoder, and other paths get an
 * empty 404. Ads are numbered by list size plus one, so ids run 1, 2, 3 in insertion order.
 * Registration refuses an email already stored, and login needs the stored password for that email
 * to match.
 */
public class ClassifiedsServer {

    static final List<Map<String, Object>> ads = new ArrayList<>();
    static final Map<String, List<String>> subCategories = new HashMap<>();
    static final Map<String, String> passwords = new HashMap<>(); // by email

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Path.of("stubs/data.tsv"))) {
            String[] f = line.split("\t");
            if (f[0].equals("ad")) {
                addAd(f[1], f[2], f[3], f[4]);
            } else if (f[0].equals("category")) {
                subCategories.put(f[1], List.of(f[2].split(",")));
            }
        }
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args.length > 0 ? args[0] : "stubs/stub.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : List.of(https, HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0))) {
            server.createContext("/", ClassifiedsServer::handle);
            server.start();
        }
    }

    static void addAd(String title, String price, String description, String location) {
        Map<String, Object> ad = new LinkedHashMap<>();
        int id = ads.size() + 1;
        ad.put("prod_id", id);
        ad.put("title_name", title);
        ad.put("image1", "http://classifieds.example/images/" + id + ".png");
        ad.put("price", price);
        ad.put("description", description);
        ad.put("location", location);
        ads.add(ad);
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
        form.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            send(exchange, "image/png", Files.readAllBytes(Path.of("stubs/placeholder.png")));
            return;
        }
        Object answer;
        switch (path) {
            case "/api/getAllBrowseAd.php":
                answer = Map.of("emp_info", ads);
                break;
            case "/api/getSelectedProduct.php": {
                String st = form.getOrDefault("st", "").toLowerCase();
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> ad : ads) {
                    if (((String) ad.get("title_name")).toLowerCase().contains(st)) {
                        found.add(ad);
                    }
                }
                answer = found;
                break;
            }
            case "/api/getData.php": {
                List<Map<String, Object>> result = new ArrayList<>();
                for (Map<String, Object> ad : ads) {
                    if (String.valueOf(ad.get("prod_id")).equals(form.get("id"))) {
                        result.add(Map.of("img", ad.get("image1"), "name", ad.get("title_name"),
                                "pric", ad.get("price"), "location", ad.get("location")));
                    }
                }
                answer = Map.of("result", result);
                break;
            }
            case "/api/getSubCategory.php": {
                List<Map<String, Object>> result = new ArrayList<>();
                for (String name : subCategories.getOrDefault(form.get("id"), List.of())) {
                    result.add(Map.of("name", name));
                }
                answer = Map.of("result", result);
                break;
            }
            case "/api/insertAd.php": {
                boolean ok = filled(form, "title_name", "description", "price", "location");
                if (ok) {
                    addAd(form.get("title_name"), form.get("price"), form.get("description"), form.get("location"));
                }
                answer = success(ok);
                break;
            }
            case "/api/Registration.php": {
                boolean ok = filled(form, "Fname", "Mobile", "Emailid", "Password", "Address")
                        && !passwords.containsKey(form.get("Emailid"));
                if (ok) {
                    passwords.put(form.get("Emailid"), form.get("Password"));
                }
                answer = success(ok);
                break;
            }
            case "/api/Login.php":
                answer = success(filled(form, "Emailid", "Password")
                        && form.get("Password").equals(passwords.get(form.get("Emailid"))));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        send(exchange, "application/json", json(answer).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return form;
    }

    static boolean filled(Map<String, String> form, String... names) {
        for (String name : names) {
            if (form.getOrDefault(name, "").isEmpty()) {
                return false;
            }
        }
        return true;
    }

    static Map<String, Object> success(boolean ok) {
        return Map.of("success", ok ? 1 : 0);
    }

    static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            return out.append(']').toString();
        }
        if (value instanceof Integer) {
            return value.toString();
        }
        return '"' + value.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
