/*
 * Part of the backend stand-in (not the real server): how the app reaches the panel API, whose
 * address is a fixed https host in the app's code (PanelApiService.BASE_URL), through settings
 * outside that code. It runs an HTTPS listener on 127.0.0.1 with a certificate for the panel
 * hosts, made at start by the JDK's keytool, and a small HTTP CONNECT proxy that tunnels only
 * those hosts to that listener. A JVM running the app uses it through the standard settings that
 * settings() lists: https.proxyHost/https.proxyPort and the javax.net.ssl.trustStore that holds
 * the certificate.
 */
package backend;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

final class PanelTls {
    /** The hosts PanelApiService.BASE_URL names, per build type. */
    static final List<String> HOSTS = List.of("panel.service.example", "panel.service-dev.example");

    private final Path dir;
    private final String password = UUID.randomUUID().toString();
    private final HttpsServer https;
    private final ServerSocket proxy;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-panel");
        t.setDaemon(true);
        return t;
    });
    private final Consumer<String> log;

    PanelTls(HttpHandler handler, Consumer<String> log) throws IOException {
        this.log = log;
        dir = Files.createTempDirectory("panel-tls");
        String san = "SAN=dns:" + String.join(",dns:", HOSTS);
        keytool("-genkeypair", "-alias", "panel", "-keyalg", "EC", "-validity", "2", "-dname", "CN=" + HOSTS.get(0),
                "-ext", san, "-keystore", keyStore().toString(), "-storetype", "PKCS12", "-storepass", password);
        keytool("-exportcert", "-alias", "panel", "-keystore", keyStore().toString(), "-storepass", password,
                "-file", dir.resolve("panel.cer").toString());
        keytool("-importcert", "-noprompt", "-alias", "panel", "-file", dir.resolve("panel.cer").toString(),
                "-keystore", trustStore().toString(), "-storetype", "PKCS12", "-storepass", password);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.setExecutor(threads);
        https.createContext("/", handler);
        https.start();
        proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        threads.execute(this::acceptLoop);
    }

    private Path keyStore() {
        return dir.resolve("panel.p12");
    }

    private Path trustStore() {
        return dir.resolve("trust.p12");
    }

    private void keytool(String... args) throws IOException {
        List<String> command = new java.util.ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(List.of(args));
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) throw new IOException("keytool " + args[0] + " failed: " + out);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("keytool " + args[0] + " interrupted", e);
        }
    }

    private SSLContext sslContext() throws IOException {
        try (InputStream in = Files.newInputStream(keyStore())) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, password.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("Cannot load the panel certificate", e);
        }
    }

    /** The JVM settings that send the panel hosts here and trust this listener's certificate. */
    Map<String, String> settings() {
        Map<String, String> s = new LinkedHashMap<>();
        s.put("https.proxyHost", "127.0.0.1");
        s.put("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        s.put("javax.net.ssl.trustStore", trustStore().toString());
        s.put("javax.net.ssl.trustStorePassword", password);
        s.put("javax.net.ssl.trustStoreType", "PKCS12");
        return s;
    }

    private void acceptLoop() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                threads.execute(() -> tunnel(client));
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Answers one CONNECT: a panel host is joined to the HTTPS listener, anything else refused. */
    private void tunnel(Socket client) {
        try (Socket c = client) {
            String head = readHead(c.getInputStream());
            String[] line = head.split("\r\n", 2)[0].split(" ");
            String target = line.length > 1 ? line[1] : "";
            String host = target.contains(":") ? target.substring(0, target.lastIndexOf(':')) : target;
            OutputStream toClient = c.getOutputStream();
            if (!"CONNECT".equals(line[0]) || !HOSTS.contains(host.toLowerCase(Locale.ROOT))) {
                log.accept("Proxy refused " + head.split("\r\n", 2)[0]);
                toClient.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket server = new Socket("127.0.0.1", https.getAddress().getPort())) {
                toClient.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                toClient.flush();
                threads.execute(() -> pipe(c, server));
                pipe(server, c);
            }
        } catch (IOException ignored) {
            // The client or the listener went away; the tunnel ends.
        }
    }

    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int b;
        while ((b = in.read()) != -1 && !head.append((char) b).toString().endsWith("\r\n\r\n")) {
            // Reads up to the blank line that ends the request head.
        }
        return head.toString();
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // One side closed.
        }
    }

    void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
            // Already closed.
        }
        https.stop(0);
        threads.shutdownNow();
        for (String f : List.of("panel.p12", "panel.cer", "trust.p12")) dir.resolve(f).toFile().delete();
        dir.toFile().delete();
    }

}
