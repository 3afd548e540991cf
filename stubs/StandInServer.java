/*
 * Stand-in for the taxi company's main server (and its geocode server), for trying the library here.
 * It is not that server: it dispatches no taxi and signs no one in. It answers each path that
 * ApiDataService and Url call, from the request's own values, on 127.0.0.1 port 80 (stubs/hosts points
 * the servers' names here), keeps saved addresses and bookings in memory, and answers 400 to a request
 * that lacks a value its answer needs.
 */

import com.google.gson.Gson;
import com.google.gson.JsonElement;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    private static final Gson GSON = new Gson();
    private static final Map<Integer, Map<String, Object>> addresses = new LinkedHashMap<>();
    private static final Map<String, Map<String, Object>> bookings = new LinkedHashMap<>();
    private static int nextId = 1;

    private final HttpExchange exchange;
    private final Map<String, String> params = new HashMap<>();
    private final String body;
    private JsonObject json;

    static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
        System.out.println("Stand-in server listening on 127.0.0.1:80");
    }

    private StandInServer(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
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
        } catch (Refused e) {
            status = e.status;
            answer = obj("message", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = obj("message", "bad request: " + e.getMessage());
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Object answer(String path) {
        switch (path) {
            case "/auth/login":
            case "/auth/loginver1":
                v("password");
                return login(v("phone"));
            case "/auth/signup":
                v("name");
                v("password");
                return obj("message", "Signed up " + v("phone") + ", activation code sent");
            case "/auth/resendactive":
                return obj("message", "Activation code sent again to " + v("phone"));
            case "/auth/active":
                return obj("message", "Account " + v("phone") + " activated with code " + v("code"));
            case "/auth/forgotpwd":
                return obj("message", "New password sent to " + v("phone"));
            case "/auth/loginfacebook":
            case "/auth/logingoogle":
                v("token");
                return obj("token", path.substring(11) + "-" + v("userId"), "name", v("userId"));
            case "/auth/capnhatsdtfacebook":
            case "/auth/capnhatsdtGoogle":
                v("code");
                v("token");
                v("userId");
                return login(v("sdt"));
            case "/auth/xacthucSms":
                v("code");
                return login(phoneOf(v("token")));
            case "/user/profile":
                return obj("message", "Profile of " + phoneOf(token()) + " now " + v("name") + " <" + v("email") + ">");
            case "/auth/uploadAvatar": {
                token();
                Matcher m = Pattern.compile("filename=\"([^\"]+)\"").matcher(body);
                if (!m.find()) throw new Refused(400, "no avatar file");
                return m.group(1);
            }
            case "/driver/listcustom":
                return cars(d("lat"), d("lng"), 1000, 5);
            case "/driver/listcustomVer2":
                token();
                return cars(d("lat"), d("lng"), (int) d("radius"), (int) d("soluongxe"));
            case "/book/GetCarType":
                token();
                d("lat");
                d("lng");
                return obj("carTypes", List.of("4 seats", "7 seats"));
            case "/book/priceVer1": {
                token();
                double km = km(d("fromLat"), d("fromLng"), d("toLat"), d("toLng"));
                return obj("price", Math.round(12000 + 15000 * km));
            }
            case "/auth/themdiachi": {
                token();
                int id = nextId++;
                addresses.put(id, obj("id", id, "name", v("name"), "address", v("address"), "lat", d("lat"), "lng", d("lng")));
                return obj("message", "Address " + id + " saved");
            }
            case "/auth/getdiachi":
                token();
                return new ArrayList<>(addresses.values());
            case "/auth/xoadiachi":
                token();
                if (addresses.remove((int) d("id")) == null) throw new Refused(404, "no address " + v("id"));
                return obj("message", "Address " + v("id") + " deleted");
            case "/book/getmyticket":
                return List.of(obj("code", "WELCOME-" + phoneOf(token()), "discount", 10));
            case "/book/checkticketver2":
                token();
                return obj("code", v("code"), "lat", d("lat"), "lng", d("lng"));
            case "/book/checkqrcode":
                return obj("code", v("code"), "name", "SCC card of " + phoneOf(token()));
            case "/book/submitver3":
                return book(obj("phone", v("phone"), "carId", "car-" + nextId), "waiting");
            case "/book/selecttaxisubmit":
                return book(obj("phone", phoneOf(token()), "carId", v("carId")), "accepted");
            case "/driver/bookdetail":
                token();
                return booking(v("id"));
            case "/book/gettaxi": {
                token();
                String carId = (String) booking(v("idBook")).get("carId");
                int number = Math.abs(carId.hashCode()) % 100000;
                return obj("name", "Driver of " + carId, "phone", String.format("09090%05d", number),
                        "plate", String.format("72A-%05d", number));
            }
            case "/driver/vote": {
                String token = token();
                Map<String, Object> last = null;
                for (Map<String, Object> b : bookings.values()) {
                    if (token.equals(b.get("token"))) last = b;
                }
                if (last == null) throw new Refused(404, "no booking to vote for");
                last.put("voted", true);
                return last;
            }
            case "/book/cancel": {
                token();
                Map<String, Object> b = booking(v("idbook"));
                b.put("status", "cancelled");
                return b;
            }
            case "/book/laythongbao": {
                String token = token();
                long count = bookings.values().stream().filter(b -> token.equals(b.get("token"))).count();
                return obj("title", "Bookings", "content", phoneOf(token) + " has " + count + " booking(s)");
            }
            case "/book/specialpoints":
                token();
                return obj("name", "Special point of type " + (int) d("type"), "lat", d("lat") + 0.001, "lng", d("lng") + 0.001);
            case "/api/BookTaxi/LayCauHinhTongDai":
                token();
                return obj("phone", d("lat") < 10.5 ? "02543838383" : "02543565656");
            case "/api/BookTaxi/YeuCauTuVan":
                token();
                v("content");
                return obj("message", "Consultation requested by " + v("name") + " (" + v("phone") + ")");
            default:
                throw new Refused(404, "no such path " + path);
        }
    }

    private Map<String, Object> book(Map<String, Object> booking, String status) {
        String id = String.valueOf(nextId++);
        booking.putAll(obj("bookId", id, "status", status, "token", token(), "address", v("address"),
                "lat", d("lat"), "lng", d("lng")));
        if (json != null && json.has("code")) booking.put("code", json.get("code").getAsString());
        bookings.put(id, booking);
        return booking;
    }

    private Map<String, Object> booking(String id) {
        Map<String, Object> b = bookings.get(id);
        if (b == null) throw new Refused(404, "no booking " + id);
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
                    "lng", lng + meters * Math.sin(angle) / (111320 * Math.cos(Math.toRadians(lat)))));
        }
        return cars;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private String token() {
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) throw new Refused(400, "missing token");
        return token;
    }

    // a value from the query, the form body or the JSON body
    private String v(String name) {
        String value = params.get(name);
        if (value == null && json != null) {
            JsonElement e = json.get(name);
            value = e == null || e.isJsonNull() ? null : e.getAsString();
        }
        if (value == null || value.isEmpty()) throw new Refused(400, "missing " + name);
        return value;
    }

    private double d(String name) {
        return Double.parseDouble(v(name));
    }

    private void parse(String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
