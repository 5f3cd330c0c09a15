// Stand-in for the app's servers, which can't be had here: the car-sharing platform under
// NetConstants.serverAddress (AreaVehicleApi, ApplyRecordApi, CouponApi, LoginApi, ProfileApi, ShortLoginApi),
// the RL car-control server (RL_AllService), the ID-card/licence OCR upload (IdCardUploadApi), the push-bind
// path (PushBindApi) and the file-sign keys of the COS file store. One plain HTTP server (the JDK's HttpServer
// and Gson) on a free loopback port, in-memory state seeded from seed.json beside this file.
// Tests: StandInServer.start(), point the app's setting at baseUrl(), stop() at the end. Alone: main().
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Answers one request: a value (sent as data of a success envelope) or a Reply. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final State state;
    private final List<Route> routes = new ArrayList<>();

    private StandInServer(State state, int port) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        new AccountApi(state).register(this);
        new MapApi(state).register(this);
        new OrderApi(state).register(this);
        new WalletApi(state).register(this);
        new BusinessApi(state).register(this);
        new MiscApi(state).register(this);
        new RlApi(state).register(this);
    }

    /** Loads the seed, binds 127.0.0.1 on a free port and starts answering. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(State.load(), port);
        server.http.start();
        log("listening on " + server.baseUrl());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/": the value for the app's server setting and the RL module's. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        log("stopped");
    }

    // ---- test hooks (called only by test code) ----

    /** Marks a payment paid: an order (id or number), or a deposit/recharge payment (its businessId). */
    public boolean markPaid(String orderIdOrBusinessId) {
        synchronized (state) {
            return state.markPaid(orderIdOrBusinessId);
        }
    }

    /** The last SMS or voice code sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastCode(phone);
        }
    }

    /** Plays the back-office reviewer: sets the user's review state (APPROVED, REFUSED, REVIEWING, ...). */
    public boolean review(String phone, String reviewType) {
        synchronized (state) {
            JsonObject u = state.userByPhone(phone);
            if (u == null) {
                return false;
            }
            u.addProperty("reviewType", reviewType);
            u.addProperty("statusVerified", "APPROVED".equals(reviewType));
            if ("APPROVED".equals(reviewType)) {
                u.addProperty("identityAuthenticationType", "PASS");
            }
            log("review of " + phone + ": " + reviewType);
            return true;
        }
    }

    /** A user record as the stand-in holds it (JSON text), or null. */
    public String user(String phone) {
        synchronized (state) {
            JsonObject u = state.userByPhone(phone);
            return u == null ? null : u.toString();
        }
    }

    /** The user's current (latest) order as JSON text, or null. */
    public String currentOrder(String phone) {
        synchronized (state) {
            JsonObject u = state.userByPhone(phone);
            JsonObject o = u == null ? null : state.activeOrder(u);
            return o == null ? null : o.toString();
        }
    }

    /** Plays the user driving the car of the current order: it ends at (lat, lng), km further on and with that much less range. */
    public boolean drive(String phone, double km, double lat, double lng) {
        synchronized (state) {
            JsonObject u = state.userByPhone(phone);
            JsonObject o = u == null ? null : state.activeOrder(u);
            JsonObject car = o == null ? null : state.car(State.str(o, "vehicleNo"));
            if (car == null) {
                return false;
            }
            o.addProperty("odometer", State.dbl(o, "odometer") + km);
            car.addProperty("allMileage", State.dbl(car, "allMileage") + km);
            car.addProperty("surplusMileage", Math.max(0, State.dbl(car, "surplusMileage") - km));
            car.addProperty("latitude", lat);
            car.addProperty("longitude", lng);
            log("order " + State.str(o, "no") + " drove " + km + " km to " + lat + "," + lng);
            return true;
        }
    }

    /** Plays the back office's calendar: the day (yyyy-MM-dd) becomes a public holiday. */
    public void holiday(String day) {
        synchronized (state) {
            state.seed.getAsJsonArray("holidays").add(day);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    // ---- routing ----

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        String path = normalize(rawPath);
        int status = 200;
        byte[] out;
        String type = "application/json;charset=UTF-8";
        try {
            Req req = null;
            Handler handler = null;
            String[] parts = path.split("/");
            // the most literal route wins: "v1/process" before "v1/{orderNo}"
            Map<String, String> best = null;
            for (Route route : routes) {
                if (!route.method.equals(method)) {
                    continue;
                }
                Map<String, String> vars = match(route.parts, parts);
                if (vars != null && (best == null || vars.size() < best.size())) {
                    best = vars;
                    handler = route.handler;
                }
            }
            if (handler != null) {
                req = new Req(ex, best, state);
            }
            if (handler == null) {
                log("404 no route: " + method + " " + rawPath);
                status = 404;
                out = "{\"status\":404,\"error\":\"Not Found\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                Object result;
                try {
                    synchronized (state) {
                        result = handler.handle(req);
                    }
                } catch (Reply reply) {
                    result = reply;
                }
                if (result instanceof Reply) {
                    Reply reply = (Reply) result;
                    status = reply.status;
                    if (reply.html != null) {
                        type = "text/html;charset=UTF-8";
                        out = reply.html.getBytes(StandardCharsets.UTF_8);
                    } else {
                        out = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
                    }
                } else {
                    out = GSON.toJson(ok(result)).getBytes(StandardCharsets.UTF_8);
                }
                log(method + " " + rawPath + " -> " + status + " " + abbreviate(new String(out, StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            log("500 " + method + " " + rawPath + ": " + e);
            e.printStackTrace(System.out);
            status = 500;
            out = ("{\"status\":500,\"error\":" + GSON.toJson(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** "/api/m/login4" and "/m/login4" both become "m/login4": relative and host-root paths share one table. */
    private static String normalize(String rawPath) {
        String p = rawPath;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.startsWith("api/")) {
            p = p.substring(4);
        }
        while (p.endsWith("/") && p.length() > 1) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static Map<String, String> match(String[] pattern, String[] parts) {
        Map<String, String> vars = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.equals("**")) {
                return vars;
            }
            if (i >= parts.length) {
                // "m/cards/getCards/{status}" with an empty status arrives as "m/cards/getCards"
                if (i == parts.length && i == pattern.length - 1 && p.startsWith("{")) {
                    vars.put(p.substring(1, p.length() - 1), "");
                    return vars;
                }
                return null;
            }
            if (p.startsWith("{")) {
                vars.put(p.substring(1, p.length() - 1), decode(parts[i]));
            } else if (!p.equals(parts[i])) {
                return null;
            }
        }
        return pattern.length == parts.length ? vars : null;
    }

    // ---- answers ----

    /** A finished answer other than a success envelope: an error envelope, a raw body or an HTTP status. */
    static final class Reply extends RuntimeException {
        final int status;
        final Object body;
        final String html;

        Reply(int status, Object body, String html) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
            this.html = html;
        }
    }

    static JsonObject ok(Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", 0);
        env.addProperty("msg", "success");
        env.add("data", GSON.toJsonTree(data));
        return env;
    }

    /** Error envelope: code 1, msg shown by the app, errCode routed by it (e.g. "foregift.dissatisfy"). */
    static Reply fail(String errCode, String msg) {
        JsonObject env = new JsonObject();
        env.addProperty("code", 1);
        env.addProperty("msg", msg);
        env.addProperty("errCode", errCode);
        return new Reply(200, env, null);
    }

    /** A body sent as it is (no envelope): RL results, push bind, profile, OCR. */
    static Reply raw(Object body) {
        return new Reply(200, body, null);
    }

    static Reply status(int code) {
        JsonObject body = new JsonObject();
        body.addProperty("status", code);
        body.addProperty("error", code == 401 ? "Unauthorized" : "Error");
        return new Reply(code, body, null);
    }

    static Reply html(String text) {
        return new Reply(200, null, text);
    }

    // ---- the request ----

    /** One request: path variables, query, form fields, JSON body and multipart parts, read by name. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> vars;
        final Map<String, String> query;
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final JsonElement json;
        final HttpExchange ex;
        private final State state;

        Req(HttpExchange ex, Map<String, String> vars, State state) throws IOException {
            this.ex = ex;
            this.state = state;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getRawPath();
            this.vars = vars;
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            JsonElement parsed = null;
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type);
            } else if (type.startsWith("application/x-www-form-urlencoded") && !looksLikeJson(body)) {
                form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            } else if (body.length > 0) {
                try {
                    parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
                }
            }
            this.json = parsed;
        }

        JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A parameter by name: path variable, query, form field, JSON body field or text part. */
        String str(String name) {
            if (vars.containsKey(name)) {
                return vars.get(name);
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            JsonObject b = body();
            if (b.has(name) && !b.get(name).isJsonNull()) {
                JsonElement e = b.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        String str(String name, String fallback) {
            String v = str(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        int num(String name, int fallback) {
            try {
                return (int) Double.parseDouble(str(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        double dbl(String name, double fallback) {
            try {
                return Double.parseDouble(str(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** "http://host:port/": this server as the client reached it. */
        String origin() {
            String host = header("Host");
            return "http://" + (host == null ? "127.0.0.1" : host) + "/";
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The session's token: the token/Authorization headers (or the query), as the app sends it. */
        String token() {
            for (String h : new String[]{"token", "Authorization", "timaToken", "X-Auth-Token", "access_token"}) {
                String v = header(h);
                if (v != null && !v.trim().isEmpty()) {
                    v = v.trim();
                    return v.startsWith("Bearer ") ? v.substring(7).trim() : v;
                }
            }
            return query.get("token");
        }

        /** The signed-in user, or HTTP 401 (no session, or one ended by a login elsewhere). */
        JsonObject user() {
            JsonObject u = state.userByToken(token());
            if (u == null) {
                throw status(401);
            }
            return u;
        }

        /** The signed-in user if any (public paths). */
        JsonObject userOrNull() {
            return state.userByToken(token());
        }

        private void parseMultipart(byte[] body, String type) {
            int b = type.indexOf("boundary=");
            if (b < 0) {
                return;
            }
            String boundary = ex.getRequestHeaders().getFirst("Content-Type");
            boundary = boundary.substring(boundary.toLowerCase().indexOf("boundary=") + 9).replace("\"", "");
            int semi = boundary.indexOf(';');
            if (semi >= 0) {
                boundary = boundary.substring(0, semi);
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headerEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2);
                byte[] data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = attr(headers, "name");
                String filename = attr(headers, "filename");
                if (name != null) {
                    if (filename != null) {
                        files.put(name, data);
                        form.put(name + ".filename", filename);
                    } else {
                        form.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            String marker = " " + key + "=\"";
            int i = headers.indexOf(marker);
            if (i < 0) {
                marker = ";" + key + "=\"";
                i = headers.indexOf(marker);
            }
            if (i < 0) {
                return null;
            }
            int s = i + marker.length();
            int e = headers.indexOf('"', s);
            return e < 0 ? null : headers.substring(s, e);
        }
    }

    // ---- small helpers ----

    private static boolean looksLikeJson(byte[] body) {
        for (byte b : body) {
            if (b == ' ' || b == '\n' || b == '\r' || b == '\t') {
                continue;
            }
            return b == '{' || b == '[';
        }
        return false;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            // repeated keys (modelId=1&modelId=2) are joined with commas
            map.put(k, map.containsKey(k) ? map.get(k) + "," + v : v);
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String abbreviate(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    static void log(String line) {
        System.out.println("[stand-in backend] " + line);
    }
}
