/*
 * A stand-in for the shop's own server program ("AutoShopWebService"), which can't be had here.
 *
 * An HTTPS server on 127.0.0.1 (self-signed PKCS12 key stubs/shopserver/shopserver.p12, password "shopserver", made
 * once with keytool for ip 127.0.0.1 and dns localhost, valid 100 years) that
 * answers the app's POST calls "<Service>.svc/<Service>/<operation>" the way the app's server Gson
 * (VelnelorGsonBuilder.createServerGson) reads and writes them: upper-camel names, nulls written, dates
 * "yyyy-MM-dd HH:mm:ss", subtypes tagged "__type":"<Name>:#AutoShopWebService", string replies as JSON strings, and
 * failures as a non-200 reply carrying the text under "<Message>k__BackingField". The work is done on an in-memory
 * store loaded at start from stubs/shopserver/shopdata.json (records kept in the app's wire shapes; keys the app
 * doesn't know, such as a work order's "VehicleId" or a file's "ContentBase64", are the server's own).
 *
 * Use: ShopServer server = ShopServer.start(0); server.getPort(); ... server.expireSessions(); ... server.stop();
 * or run shopserver.ShopServer [port] (default 8443) from the project root. Users: tech/wrench, maria/brakes42.
 * The data and key files are read from stubs/shopserver/ under the working directory (or -Dshopserver.dir=...).
 */
package shopserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ShopServer {
    public static final String DATA_FILE = "shopdata.json";
    public static final String KEY_FILE = "shopserver.p12";
    private static final char[] KEY_PASSWORD = "shopserver".toCharArray();
    public static final String INVALID_SESSION = "Invalid session token.";
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Writes replies as the app's server Gson reads them (and plain objects with the same naming). */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setDateFormat(DATE_FORMAT).create();

    /** One operation. Its reply: null = empty 200, byte[] = raw bytes, a String = a JSON string, anything else = JSON. */
    public interface Op {
        Object run(Call call) throws Exception;
    }

    /** A failure, answered with this status and the text under "<Message>k__BackingField". */
    public static final class Fail extends RuntimeException {
        final int status;

        public Fail(String message) {
            this(400, message);
        }

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One logged-in device. */
    public static final class Session {
        public final String token, user, fullName, duid, appId;
        long expires;

        Session(String token, String user, String fullName, String duid, String appId) {
            this.token = token;
            this.user = user;
            this.fullName = fullName;
            this.duid = duid;
            this.appId = appId;
        }
    }

    /** One request: its raw body, the body as JSON (an empty object when the body is empty) and its session. */
    public static final class Call {
        public final HttpExchange exchange;
        public final byte[] raw;
        public final Session session; // null on operations that need none
        private JsonObject json;

        Call(HttpExchange exchange, byte[] raw, Session session) {
            this.exchange = exchange;
            this.raw = raw;
            this.session = session;
        }

        public JsonObject json() {
            if (json == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                JsonElement e = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                if (!e.isJsonObject())
                    throw new Fail("The request body is not a JSON object.");
                json = e.getAsJsonObject();
            }
            return json;
        }

        public String str(String key) {
            return ShopServer.str(json(), key);
        }
    }

    private final Map<String, Op> ops = new HashMap<>();
    private final Set<String> openOps = new HashSet<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private HttpsServer http;
    private ExecutorService executor;
    /** How long a session lives after its last use. */
    public long sessionTimeoutMillis = 30 * 60 * 1000L;

    /** The operation table: one line per operation. */
    private void registerOps() {
        open("ServerService.svc/ServerService/loginV2", this::loginV2);
        open("ServerService.svc/ServerService/loginlite", this::loginLite);
        op("WorkOrderService.svc/WorkOrderService/releasewolock", this::releaseWoLock);
    }

    // ---- operations ----

    /** Body {"username","password","duid","appid"}; answers the shop settings (ServerSettings) with a new SessionToken. */
    private Object loginV2(Call c) {
        JsonObject settings = data.getAsJsonObject("Settings").deepCopy();
        settings.addProperty("SessionToken", newSession(c));
        return settings;
    }

    /** Same body as loginV2; answers just a new session token, as a JSON string. */
    private Object loginLite(Call c) {
        return newSession(c);
    }

    /** Body {"woNumber"}: releases that work order's lock if this device holds it. Empty reply. */
    private Object releaseWoLock(Call c) {
        JsonObject lock = lockOf(c.str("woNumber"));
        if (lock != null && c.session.duid != null && c.session.duid.equalsIgnoreCase(str(lock, "Duid")))
            list("Locks").remove(lock);
        return null;
    }

    // ---- sessions ----

    private String newSession(Call c) {
        String user = c.str("username"), password = c.str("password");
        JsonObject u = find("Users", "UserName", user);
        if (u == null || !str(u, "Password").equals(password))
            throw new Fail("Login Failed|The user name or password is not correct.");
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes)
            token.append(String.format("%02x", b));
        Session s = new Session(token.toString(), str(u, "UserName"), str(u, "FullName"), c.str("duid"), c.str("appid"));
        s.expires = System.currentTimeMillis() + sessionTimeoutMillis;
        sessions.put(s.token, s);
        return s.token;
    }

    private Session session(String token) {
        Session s = token == null ? null : sessions.get(token);
        long now = System.currentTimeMillis();
        if (s == null || s.expires <= now) {
            if (s != null)
                sessions.remove(token);
            throw new Fail(INVALID_SESSION);
        }
        s.expires = now + sessionTimeoutMillis;
        return s;
    }

    /** Ends every session now: the next call with an old token answers "Invalid session token.". */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    // ---- store helpers ----

    /** The live store (synchronize on the server to change it while it runs). */
    public JsonObject data() {
        return data;
    }

    public JsonArray list(String table) {
        return data.getAsJsonArray(table);
    }

    /** The first record of the table whose key equals the value (case-insensitive), or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonElement e : list(table)) {
            String v = str(e.getAsJsonObject(), key);
            if (v != null && v.equalsIgnoreCase(value))
                return e.getAsJsonObject();
        }
        return null;
    }

    /** The lock record {"WONumber","LockedStatus" (2 desktop, 3 mobile),"LockedBy","Duid"} of a work order, or null. */
    public synchronized JsonObject lockOf(String woNumber) {
        return find("Locks", "WONumber", woNumber);
    }

    /** Locks a work order for a device (mobile lock: LockedStatus 3, LockedBy = the user's name). */
    public synchronized void lock(String woNumber, String lockedBy, String duid) {
        JsonObject old = lockOf(woNumber);
        if (old != null)
            list("Locks").remove(old);
        JsonObject lock = new JsonObject();
        lock.addProperty("WONumber", woNumber);
        lock.addProperty("LockedStatus", 3);
        lock.addProperty("LockedBy", lockedBy);
        lock.addProperty("Duid", duid);
        list("Locks").add(lock);
    }

    /** The next number of a counter in "Counters", zero-padded to the width (e.g. 9 for WO numbers). */
    public synchronized String nextNumber(String counter, int width) {
        JsonObject counters = data.getAsJsonObject("Counters");
        int n = counters.get(counter).getAsInt();
        counters.addProperty(counter, n + 1);
        return String.format("%0" + width + "d", n);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- transport ----

    private void op(String path, Op op) {
        ops.put(path.toLowerCase(Locale.ROOT), op);
    }

    private void open(String path, Op op) {
        op(path, op);
        openOps.add(path.toLowerCase(Locale.ROOT));
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            try {
                String key = ex.getRequestURI().getPath().replaceFirst("^/+", "").toLowerCase(Locale.ROOT);
                Op op = ops.get(key);
                if (op == null)
                    throw new Fail(404, "Endpoint not found.");
                if (!"POST".equalsIgnoreCase(ex.getRequestMethod()))
                    throw new Fail(405, "Method not allowed.");
                Object reply;
                synchronized (this) {
                    Session s = openOps.contains(key) ? null : session(cookie(ex, "SessionToken"));
                    reply = op.run(new Call(ex, in, s));
                }
                if (reply instanceof byte[]) {
                    out = (byte[]) reply;
                    type = "application/octet-stream";
                } else {
                    out = reply == null ? null : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
            } catch (Fail f) {
                status = f.status;
                out = error(f.getMessage());
            } catch (Exception e) {
                status = e instanceof com.google.gson.JsonParseException ? 400 : 500;
                out = error(e.toString());
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out == null || out.length == 0 ? -1 : out.length);
            if (out != null && out.length > 0)
                ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private static byte[] error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("<Message>k__BackingField", message);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split("[;,]")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(name))
                    return part.substring(eq + 1).trim().replace("\"", "");
            }
        }
        return null;
    }

    /** A file of stubs/shopserver/: from the working directory, above the classes' folder, or the class path. */
    static byte[] resource(String name) throws IOException {
        List<Path> dirs = new ArrayList<>();
        if (System.getProperty("shopserver.dir") != null)
            dirs.add(Paths.get(System.getProperty("shopserver.dir")));
        dirs.add(Paths.get("stubs", "shopserver"));
        try {
            for (Path p = Paths.get(ShopServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                 p != null; p = p.getParent())
                dirs.add(p.resolve("stubs").resolve("shopserver"));
        } catch (Exception ignored) {
            // no code source: the class path below is the last try
        }
        for (Path dir : dirs)
            if (Files.isRegularFile(dir.resolve(name)))
                return Files.readAllBytes(dir.resolve(name));
        try (InputStream in = ShopServer.class.getResourceAsStream(name)) {
            if (in != null)
                return in.readAllBytes();
        }
        throw new FileNotFoundException("stubs/shopserver/" + name);
    }

    private ShopServer(JsonObject data) {
        this.data = data;
        registerOps();
    }

    /** Starts a server with a fresh store on 127.0.0.1 at the port (0 = any free port; see getPort()). */
    public static ShopServer start(int port) throws IOException {
        JsonObject data = JsonParser.parseString(new String(resource(DATA_FILE), StandardCharsets.UTF_8)).getAsJsonObject();
        ShopServer server = new ShopServer(data);
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(new ByteArrayInputStream(resource(KEY_FILE)), KEY_PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEY_PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            server.http = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Can't set up the server key: " + e, e);
        }
        server.http.createContext("/", server::handle);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Shop server stand-in on https://127.0.0.1:" + server.getPort() + "/ (users: tech/wrench, maria/brakes42)");
        Thread.currentThread().join();
    }
}
