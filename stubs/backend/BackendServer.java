/*
 * Stand-in for the app's server, which can't be had here. It answers the form-encoded POSTs of
 * RestService at the same paths, from the catalogue in stubs/backend/catalogue.json, and keeps
 * what the app sends (loan applications, bookings, names) per user_id in memory while it runs.
 * Replies are HTTP 200 with the outcome in the body's status, as the app's models read it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] LOAN_FIELDS = {"name", "email", "mobile_no", "alternate_mobile_no",
            "loan_type", "loan_amount", "location", "pincode", "comment"};
    /** The fields each call needs; a call answers 400 when one is missing or empty. */
    private static final Map<String, String[]> REQUIRED = Map.ofEntries(
            Map.entry("services-list", new String[]{"user_id"}),
            Map.entry("blogs", new String[]{"user_id"}),
            Map.entry("client-list", new String[]{"user_id"}),
            Map.entry("services-details", new String[]{"sid"}),
            Map.entry("blog-details", new String[]{"bid"}),
            Map.entry("apply-loan", new String[]{"user_id", "loan_type", "loan_amount"}),
            Map.entry("apply-loan-list", new String[]{"user_id"}),
            Map.entry("service-booking", new String[]{"user_id", "sid"}),
            Map.entry("service-booking-confirm", new String[]{"user_id", "sb_id", "payment_status"}),
            Map.entry("service-booking-list", new String[]{"user_id"}),
            Map.entry("update-profile", new String[]{"user_id", "first_name", "last_name"}));

    private static final String[] BOOKING_FIELDS = {"sid", "name", "email", "mobile_no", "location", "message"};

    private final HttpServer server;
    private final JsonObject catalogue;
    private final Path image;
    private final Map<String, User> users = new HashMap<>();
    private int lastSbId = 0;

    private static class User {
        JsonArray loans = new JsonArray();
        JsonArray bookings = new JsonArray();
        String firstName, lastName;
    }

    /**
     * Paths are resolved against root: the catalogue at stubs/backend/catalogue.json and the image
     * served for every /images/... at src/main/res/mipmap-mdpi/square_logo.png.
     */
    private BackendServer(int port, Path root) throws IOException {
        try (Reader reader = Files.newBufferedReader(root.resolve("stubs/backend/catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = GSON.fromJson(reader, JsonObject.class);
        }
        image = root.resolve("src/main/res/mipmap-mdpi/square_logo.png");
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/customers/", this::handleCustomers);
        server.createContext("/images/", this::handleImage);
        server.start();
    }

    /** Starts on port (0 picks a free one), reading files relative to the working directory. */
    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get(""));
    }

    public static BackendServer start(int port, Path root) throws IOException {
        return new BackendServer(port, root);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Listens on the port of base_url in src/main/res/values/strings.xml, or 8080. */
    public static void main(String[] args) throws IOException {
        int port = 8080;
        Path strings = Paths.get("src/main/res/values/strings.xml");
        if (Files.exists(strings)) {
            Matcher m = Pattern.compile("<string name=\"base_url\"[^>]*>\\s*https?://[^/:<]+:(\\d+)")
                    .matcher(new String(Files.readAllBytes(strings), StandardCharsets.UTF_8));
            if (m.find()) {
                port = Integer.parseInt(m.group(1));
            }
        }
        BackendServer backend = start(port);
        System.out.println("Backend stand-in listening on http://localhost:" + backend.getPort() + "/");
    }

    private void handleImage(HttpExchange ex) throws IOException {
        if (!Files.exists(image)) {
            send(ex, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", Files.readAllBytes(image));
        }
    }

    private void handleCustomers(HttpExchange ex) throws IOException {
        String call = ex.getRequestURI().getPath().substring("/customers/".length());
        if (call.equals("contact-us") && ex.getRequestMethod().equals("GET")) {
            send(ex, 200, "text/html; charset=utf-8", contactPage().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject json;
        if (!ex.getRequestMethod().equals("POST")) {
            json = reply(405, call + " takes a POST");
        } else {
            json = answer(call, form(ex));
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String call, Map<String, String> form) {
        String missing = missing(form, REQUIRED.getOrDefault(call, new String[0]));
        if (missing != null) {
            return reply(400, missing + " is required");
        }
        switch (call) {
            case "sliders":
                JsonObject sliders = ok("Sliders found", "data", catalogue.get("sliders"));
                sliders.add("admin_data", catalogue.get("admin_data"));
                return sliders;
            case "services-list":
                return ok("Services found", "category", catalogue.get("services"));
            case "blogs":
                return ok("Blogs found", "data", catalogue.get("blogs"));
            case "client-list":
                return ok("Clients found", "category", catalogue.get("clients"));
            case "services-details":
                return detail(form, "services", "sid", "Service");
            case "blog-details":
                return detail(form, "blogs", "bid", "Blog");
            case "apply-loan":
                JsonObject loan = copy(form, LOAN_FIELDS);
                user(form).loans.add(loan);
                return ok("Loan application received", "data", loan);
            case "apply-loan-list":
                return ok("Loan applications found", "category", user(form).loans);
            case "service-booking":
                JsonObject service = find("services", "sid", form.get("sid"));
                if (service == null) {
                    return reply(404, "No service with sid " + form.get("sid"));
                }
                JsonObject booking = copy(form, BOOKING_FIELDS);
                booking.add("sid", service.get("sid"));
                booking.addProperty("sb_id", ++lastSbId);
                user(form).bookings.add(booking);
                return ok("Service booked", "data", booking);
            case "service-booking-confirm":
                for (JsonElement e : user(form).bookings) {
                    JsonObject b = e.getAsJsonObject();
                    if (b.get("sb_id").getAsString().equals(form.get("sb_id"))) {
                        b.addProperty("payment_status", form.get("payment_status"));
                        b.addProperty("totalAmount", form.getOrDefault("totalAmount", ""));
                        b.addProperty("razorpay_payment_id", form.getOrDefault("razorpay_payment_id", ""));
                        return ok("Booking confirmed", "data", b);
                    }
                }
                return reply(404, "No booking with sb_id " + form.get("sb_id") + " for this user");
            case "service-booking-list":
                JsonArray result = new JsonArray();
                for (JsonElement e : user(form).bookings) {
                    JsonObject b = e.getAsJsonObject().deepCopy();
                    b.add("service_details", find("services", "sid", b.get("sid").getAsString()));
                    result.add(b);
                }
                return ok("Bookings found", "result", result);
            case "update-profile":
                User user = user(form);
                user.firstName = form.get("first_name");
                user.lastName = form.get("last_name");
                return ok("Profile updated", "data", copy(form, new String[]{"user_id", "first_name", "last_name"}));
            default:
                return reply(404, "Unknown call " + call);
        }
    }

    private JsonObject detail(Map<String, String> form, String list, String key, String what) {
        JsonObject item = find(list, key, form.get(key));
        if (item == null) {
            return reply(404, "No " + what.toLowerCase() + " with " + key + " " + form.get(key));
        }
        return ok(what + " found", "result", item);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private User user(Map<String, String> form) {
        return users.computeIfAbsent(form.get("user_id"), id -> new User());
    }

    private String contactPage() {
        JsonObject c = catalogue.getAsJsonObject("contact");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Contact us</title></head><body>"
                + "<h1>Contact us</h1><p>Email: " + c.get("email").getAsString() + "</p><p>Phone: "
                + c.get("phone").getAsString() + "</p><p>Address: " + c.get("address").getAsString()
                + "</p></body></html>";
    }

    private static String missing(Map<String, String> form, String... keys) {
        for (String key : keys) {
            if (form.get(key) == null || form.get(key).trim().isEmpty()) {
                return key;
            }
        }
        return null;
    }

    private static JsonObject copy(Map<String, String> form, String[] keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (form.containsKey(key)) {
                o.addProperty(key, form.get(key));
            }
        }
        return o;
    }

    private static JsonObject ok(String message, String key, JsonElement value) {
        JsonObject o = reply(200, message);
        o.add(key, value);
        return o;
    }

    private static JsonObject reply(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
