/*
 * Stand-in for the taxi company's main server, for trying the library here; it is not that server.
 * On 127.0.0.1:80 it answers each path that the library calls from the request's own values
 * (400 when one is missing, 404 for an unknown address or booking).
 */

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class StandInServer {
    private static final Gson GSON = new Gson();
    private static final Map<Integer, Map<String, Object>> addresses = new LinkedHashMap<>();
    private static final Map<String, Map<String, Object>> bookings = new LinkedHashMap<>();
    // the paths that send no token header
    private static final Set<String> SIGN_IN = Set.of("/auth/login", "/auth/loginver1", "/auth/signup",
            "/auth/resendactive", "/auth/active", "/auth/forgotpwd", "/auth/loginfacebook", "/auth/logingoogle",
            "/auth/capnhatsdtfacebook", "/auth/capnhatsdtGoogle", "/auth/xacthucSms", "/driver/listcustom");
    private static int nextId = 1;

    private final HttpExchange exchange;
    private final Map<String, String> params = new HashMap<>();
    private final String body;
    private final String token;
    private JsonObject json;

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
        System.out.println("Stand-in server listening on 127.0.0.1:80");
    }

    private StandInServer(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        token = exchange.getRequestHeaders().getFirst("token");
        body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body);
        } else if (type != null && type.startsWith("application/json")) {
            json = GSON.fromJson(body, JsonObject.class);
        }
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = new StandInServer(exchange).answer(exchange.getRequestURI().getPath());
        } catch (RuntimeException e) {
            status = e instanceof NoSuchElementException ? 404 : 400;
            answer = obj("message", e.getMessage());
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Object answer(String path) {
        if (!SIGN_IN.contains(path) && (token == null || token.isEmpty())) {
            throw new IllegalArgumentException("missing token");
        }
        switch (path) {
            case "/auth/login":
            case "/auth/loginver1":
                return login(v("phone"));
            case "/auth/signup":
            case "/auth/resendactive":
            case "/auth/forgotpwd":
                return obj("message", path.substring(6) + " done for " + v("phone"));
            case "/auth/active":
                return obj("message", "Account " + v("phone") + " activated with code " + v("code"));
            case "/auth/loginfacebook":
            case "/auth/logingoogle":
                return obj("token", path.substring(11) + "-" + v("userId"), "name", v("userId"));
            case "/auth/capnhatsdtfacebook":
            case "/auth/capnhatsdtGoogle":
                return login(v("sdt"));
            case "/auth/xacthucSms":
                return login(phoneOf(v("token")));
            case "/user/profile":
                return obj("message", "Profile of " + phoneOf(token) + " now " + v("name") + " <" + v("email") + ">");
            case "/auth/uploadAvatar": {
                Matcher m = Pattern.compile("filename=\"([^\"]+)\"").matcher(body);
                if (!m.find()) throw new IllegalArgumentException("no avatar file");
                return m.group(1);
            }
            case "/driver/listcustom":
                return cars(d("lat"), d("lng"), 1000, 5);
            case "/driver/listcustomVer2":
                return cars(d("lat"), d("lng"), (int) d("radius"), (int) d("soluongxe"));
            case "/book/GetCarType":
                return obj("carTypes", List.of("4 seats", "7 seats"));
            case "/book/priceVer1": {
                double km = 111.32 * Math.hypot(d("toLat") - d("fromLat"), d("toLng") - d("fromLng"));
                return obj("price", Math.round(12000 + 15000 * km));
            }
            case "/auth/themdiachi": {
                int id = nextId++;
                addresses.put(id, obj("id", id, "name", v("name"), "address", v("address"),
                        "lat", d("lat"), "lng", d("lng")));
                return obj("message", "Address " + id + " saved");
            }
            case "/auth/getdiachi":
                return new ArrayList<>(addresses.values());
            case "/auth/xoadiachi":
                if (addresses.remove((int) d("id")) == null) throw new NoSuchElementException("no address");
                return obj("message", "Address " + v("id") + " deleted");
            case "/book/getmyticket":
                return List.of(obj("code", "WELCOME-" + phoneOf(token), "discount", 10));
            case "/book/checkticketver2":
                return obj("code", v("code"), "lat", d("lat"), "lng", d("lng"));
            case "/book/checkqrcode":
                return obj("code", v("code"), "name", "SCC card of " + phoneOf(token));
            case "/book/submitver3":
                return book(obj("phone", v("phone"), "carId", "car-" + nextId), "waiting");
            case "/book/selecttaxisubmit":
                return book(obj("phone", phoneOf(token), "carId", v("carId")), "accepted");
            case "/driver/bookdetail":
                return booking(v("id"));
            case "/book/gettaxi": {
                String carId = (String) booking(v("idBook")).get("carId");
                return obj("name", "Driver of " + carId, "plate", "72A-" + carId);
            }
            case "/driver/vote": {
                Map<String, Object> last = mine().reduce((a, b) -> b).orElseThrow();
                last.put("voted", true);
                return last;
            }
            case "/book/cancel": {
                Map<String, Object> b = booking(v("idbook"));
                b.put("status", "cancelled");
                return b;
            }
            case "/book/laythongbao":
                return obj("title", "Bookings", "content", phoneOf(token) + " has " + mine().count() + " booking(s)");
            case "/book/specialpoints":
                return obj("name", "Special point of type " + (int) d("type"),
                        "lat", d("lat") + 0.001, "lng", d("lng") + 0.001);
            case "/api/BookTaxi/LayCauHinhTongDai":
                return obj("phone", d("lat") < 10.5 ? "02543838383" : "02543565656");
            case "/api/BookTaxi/YeuCauTuVan":
                v("content");
                return obj("message", "Consultation requested by " + v("name") + " (" + v("phone") + ")");
            default:
                throw new NoSuchElementException("no such path " + path);
        }
    }

    private Map<String, Object> book(Map<String, Object> booking, String status) {
        String id = String.valueOf(nextId++);
        booking.putAll(obj("bookId", id, "status", status, "token", token, "address", v("address"),
                "lat", d("lat"), "lng", d("lng")));
        if (json != null && json.has("code")) booking.put("code", json.get("code").getAsString());
        bookings.put(id, booking);
        return booking;
    }

    private Stream<Map<String, Object>> mine() {
        return bookings.values().stream().filter(b -> token.equals(b.get("token")));
    }

    private Map<String, Object> booking(String id) {
        Map<String, Object> b = bookings.get(id);
        if (b == null) throw new NoSuchElementException("no booking " + id);
        return b;
    }

    private static Map<String, Object> login(String phone) {
        return obj("token", "tk-" + phone, "name", "User " + phone, "phone", phone);
    }

    private static String phoneOf(String token) {
        return token.startsWith("tk-") ? token.substring(3) : token;
    }

    private static List<Object> cars(double lat, double lng, int radius, int count) {
        List<Object> cars = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            double meters = radius * (i + 1.0) / (count + 1), angle = 2 * Math.PI * i / count;
            cars.add(obj("id", "car-" + (i + 1), "lat", lat + meters * Math.cos(angle) / 111320,
                    "lng", lng + meters * Math.sin(angle) / 111320));
        }
        return cars;
    }

    // a value from the query, the form body or the JSON body
    private String v(String name) {
        String value = params.get(name);
        if (value == null && json != null && json.has(name)) value = json.get(name).getAsString();
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("missing " + name);
        return value;
    }

    private double d(String name) {
        return Double.parseDouble(v(name));
    }

    private void parse(String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
