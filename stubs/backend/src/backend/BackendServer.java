/*
 * Stand-in for the app's backend, used by the tests and the README's start command (not the real
 * server): a small working replacement of the app's REST API (ApiService, under /v2/) and of the
 * panel API (PanelApiService, under /panel/v1/), on the JDK's HTTP server, bound to 127.0.0.1 on
 * a free port chosen at start. State lives in memory, seeded from data/backend-seed.json. The
 * panel API is also served under its own fixed https hosts once panelSettings() is asked for
 * (PanelTls). This file: start and stop, the HTTP plumbing, the BaseResponse envelope, the log, and the two hooks
 * a test may use (loggedCodeFor reads the SMS code from the log; markPaid is the only way an
 * order gets paid, since billing is not reachable).
 *
 * Start by hand: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.BackendServer
 * (an optional argument names another seed file).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final Pattern CODE_LINE = Pattern.compile("SMS code for (.+): (\\d+)$");
    private static final DateTimeFormatter LOG_TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final int LOG_KEEP = 2000;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Api api;
    private final String host;
    private final List<String> logLines = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private PanelTls panel;

    private BackendServer(Seed seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(seed);
        api = new Api(this, store, new Views(store, baseUrl()), baseUrl());
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", ex -> handle(ex, ""));
        http.start();
        log("Backend stand-in listening on " + baseUrl() + " (panel API " + panelBaseUrl() + ")");
    }

    /** Starts on a free port with the seed file from the classpath (/backend-seed.json). */
    public static BackendServer start() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) throw new IllegalStateException("backend-seed.json is not on the classpath");
            return new BackendServer(readSeed(new InputStreamReader(in, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend stand-in", e);
        }
    }

    /** Starts on a free port with the given seed file. */
    public static BackendServer start(Path seedFile) {
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            return new BackendServer(readSeed(in));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend stand-in with " + seedFile, e);
        }
    }

    private static Seed readSeed(Reader in) {
        Seed seed = new Gson().fromJson(in, Seed.class);
        if (seed == null || seed.city == null || seed.config == null || seed.terms == null) {
            throw new IllegalStateException("The seed file needs a city, a config and the terms");
        }
        return seed;
    }

    /** The REST API's base, for the app's stored setting choosedApiEndpoint. */
    public String baseUrl() {
        return host + "v2/";
    }

    /** The panel API's base. */
    public String panelBaseUrl() {
        return host + "panel/v1/";
    }

    /**
     * The JVM settings (system properties) under which the app's fixed panel address,
     * https://panel.service(-dev).example/v1/, reaches this server's /panel/v1/; started on first call.
     */
    public synchronized Map<String, String> panelSettings() {
        try {
            if (panel == null) panel = new PanelTls(ex -> handle(ex, "panel/"), this::log);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the panel API's https listener", e);
        }
        return panel.settings();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        synchronized (this) {
            if (panel != null) panel.stop();
        }
    }

    /** The last code this server logged for the phone, read back from its own log lines. */
    public String loggedCodeFor(String phone) {
        String wanted = phone.replaceAll("\\D", "");
        synchronized (logLines) {
            for (int i = logLines.size() - 1; i >= 0; i--) {
                Matcher m = CODE_LINE.matcher(logLines.get(i));
                if (m.find() && m.group(1).replaceAll("\\D", "").equals(wanted)) return m.group(2);
            }
        }
        return null;
    }

    /** The only way an order becomes paid: a test says so. The payment page then ends on success. */
    public void markPaid(long orderId) {
        synchronized (store) {
            Store.Order o = orderId > Integer.MAX_VALUE ? null : store.orders.get((int) orderId);
            if (o == null) throw new IllegalArgumentException("No order " + orderId);
            store.markPaid(o);
        }
        log("Order " + orderId + " marked paid by a test");
    }

    /** A copy of the server's log lines, oldest first. */
    public List<String> logLines() {
        synchronized (logLines) {
            return new ArrayList<>(logLines);
        }
    }

    void log(String line) {
        String full = LocalDateTime.now().format(LOG_TIME) + " [backend] " + line;
        synchronized (logLines) {
            logLines.add(full);
            if (logLines.size() > LOG_KEEP) logLines.remove(0);
        }
        System.out.println(full);
    }

    private void handle(HttpExchange ex, String under) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getRawPath();
        String rel = under + URLDecoder.decode(path.startsWith("/") ? path.substring(1) : path, StandardCharsets.UTF_8);
        int status;
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Api.Req req = api.new Req(method, query(ex.getRequestURI().getRawQuery()), headers, body);
            Object result;
            synchronized (store) {
                result = api.dispatch(method, rel, req);
            }
            req.responseHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            if (result instanceof Api.Raw) {
                Api.Raw raw = (Api.Raw) result;
                if (raw.json != null) {
                    status = send(ex, 200, "application/json; charset=UTF-8", gson.toJson(raw.json).getBytes(StandardCharsets.UTF_8));
                } else {
                    if (raw.location != null) ex.getResponseHeaders().set("Location", raw.location);
                    status = send(ex, raw.status, raw.contentType, raw.body);
                }
            } else {
                status = sendJson(ex, 200, envelope(200, req.message, result));
            }
        } catch (ApiError e) {
            Object data = null;
            if (e.status == 422) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("field", e.field == null ? "" : e.field);
                item.put("message", e.getMessage());
                data = new ArrayList<>(List.of(item));
            }
            status = sendJson(ex, e.status, envelope(e.status, e.getMessage(), data));
        } catch (RuntimeException e) {
            log("Internal error on " + method + " " + path + ": " + e);
            status = sendJson(ex, 500, envelope(500, "Internal error: " + e.getMessage(), null));
        } finally {
            ex.close();
        }
        log(method + " " + path + " -> " + status);
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private int sendJson(HttpExchange ex, int status, Object value) throws IOException {
        return send(ex, status, "application/json; charset=UTF-8", gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        return status;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** A plain picture for seed images ("img:NAME"): a colour made from the name, with the name on it. */
    static byte[] placeholderPng(String name) {
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, 320, 200);
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
            g.drawString(name.replace('-', ' '), 16, 108);
        } catch (RuntimeException | LinkageError noFonts) {
            // A machine without fonts still gets the plain colour.
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stand-in, prints its base URLs and runs until stopped (Ctrl+C). */
    public static void main(String[] args) throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        BackendServer server = args.length > 0 ? start(Paths.get(args[0])) : start();
        System.out.println("API base URL (setting choosedApiEndpoint): " + server.baseUrl());
        System.out.println("Panel API base URL: " + server.panelBaseUrl());
        StringBuilder jvm = new StringBuilder();
        server.panelSettings().forEach((k, v) -> jvm.append(" -D").append(k).append('=').append(v));
        System.out.println("JVM settings for the app's fixed panel address:" + jvm);
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            stopped.countDown();
        }));
        stopped.await();
    }
}
