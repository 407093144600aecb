/*
 * Stand-in for the game's server (plain stand-in, not a rebuild): the login host, the session and
 * chat URLs, the news feed, the ad host, the feedback host and the web pages the client opens, all
 * on 127.0.0.1 (HTTP port 80, HTTPS port 443). Host names reach it through stubs/hosts
 * (-Djdk.net.hosts.file). Replies come from GameReplies (game reports) and LibraryHostReplies
 * (feedback and ad hosts); this class only speaks HTTP and keeps the small test API.
 */
package com.melrolio.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class GameServerStandIn {

    /**
     * One decoded report: code, ID line and params, plus the URL path it was posted to. A request to
     * the feedback host (/feedback/: list, create, vote, flag, comment) or the ad host (/ads/) is kept
     * with code 0, an empty ID line and its body (POST) or query (GET) as the one param.
     */
    public static final class Request {
        public final String path;
        public final int code;
        public final String idLine;
        public final List<String> params;

        Request(String path, int code, String idLine, List<String> params) {
            this.path = path;
            this.code = code;
            this.idLine = idLine;
            this.params = Collections.unmodifiableList(params);
        }

        @Override
        public String toString() {
            return code + " " + idLine + " " + params + " @" + path;
        }
    }

    // Another class loader (e.g. a second Robolectric sandbox) may hold the ports; its stopper is
    // kept here so the new instance can take them over.
    private static final String STOPPER_KEY = "standin.stopper";
    private static GameServerStandIn instance;

    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "game-server-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, Integer> failures = new ConcurrentHashMap<>();
    private final GameReplies replies = new GameReplies();
    private final LibraryHostReplies libraryHosts = new LibraryHostReplies();

    private GameServerStandIn() {
    }

    public static synchronized GameServerStandIn start() {
        if (instance != null)
            return instance;
        Object stopper = System.getProperties().get(STOPPER_KEY);
        if (stopper instanceof Runnable)
            ((Runnable) stopper).run();
        GameServerStandIn s = new GameServerStandIn();
        try {
            s.bind();
        } catch (IOException | RuntimeException e) {
            s.shutdown();
            throw e instanceof IOException ? new UncheckedIOException((IOException) e) : (RuntimeException) e;
        }
        instance = s;
        Runnable stop = GameServerStandIn::stopInstance;
        System.getProperties().put(STOPPER_KEY, stop);
        return s;
    }

    public void stop() {
        stopInstance();
    }

    private static synchronized void stopInstance() {
        if (instance != null) {
            instance.shutdown();
            instance = null;
        }
        System.getProperties().remove(STOPPER_KEY);
    }

    /** The next request with this code gets this confirm instead of its normal reply. */
    public void failNext(int code, int confirm) {
        failures.put(code, confirm);
    }

    /** The next request to this feedback or ad host path (e.g. /feedback/list) gets this HTTP status. */
    public void failNext(String path, int status) {
        libraryHosts.failNext(path, status);
    }

    /** Until reset(), the player is in no alliance. */
    public void withoutAlliance() {
        replies.withoutAlliance();
    }

    /** Decoded reports received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void reset() {
        failures.clear();
        requests.clear();
        replies.reset();
        libraryHosts.reset();
    }

    private void bind() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        servers.add(http);
        String store = System.getProperty("standin.keystore");
        if (store != null) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(store)));
            servers.add(https);
        } else {
            System.err.println("GameServerStandIn: no -Dstandin.keystore, HTTPS (login) not served");
        }
        for (HttpServer server : servers) {
            server.createContext("/", this::handle);
            server.setExecutor(pool);
        }
        // Started from a daemon thread, so the dispatcher threads inherit daemon and never keep
        // the JVM alive.
        Thread starter = new Thread(() -> servers.forEach(HttpServer::start), "game-server-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static SSLContext sslContext(String path) throws IOException {
        try {
            char[] password = System.getProperty("standin.keystore.password", "standin").toCharArray();
            KeyStore keyStore = KeyStore.getInstance(new File(path), password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("keystore " + path + ": " + e, e);
        }
    }

    private void shutdown() {
        for (HttpServer server : servers)
            server.stop(0);
        servers.clear();
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            LibraryHostReplies.Reply library = libraryHosts.reply(ex.getRequestMethod(), path,
                    ex.getRequestURI().getRawQuery(), new String(body, StandardCharsets.UTF_8));
            if (library != null) {
                if (path.startsWith("/feedback/") || path.startsWith("/ads/"))
                    requests.add(new Request(path, 0, "", new ArrayList<>(List.of("POST".equals(ex.getRequestMethod())
                            ? new String(body, StandardCharsets.UTF_8) : String.valueOf(ex.getRequestURI().getRawQuery())))));
                send(ex, library.status, library.type, library.body);
            } else if (path.endsWith("/news.php")) {
                send(ex, 200, "text/plain", replies.news(ex.getRequestURI().getRawQuery()));
            } else if ("POST".equals(ex.getRequestMethod())) {
                Request r = decode(path, body);
                if (r == null) {
                    send(ex, 400, "text/plain", "bad report");
                    return;
                }
                requests.add(r);
                Integer confirm = failures.remove(r.code);
                send(ex, 200, "text/plain", confirm != null ? replies.error(r, confirm) : replies.reply(r));
            } else {
                send(ex, 200, "text/html", "<html><body><h1>Stand-in page</h1><p>"
                        + ex.getRequestHeaders().getFirst("Host") + path + "</p></body></html>");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** Strips the boundary wrapper, decodes the base64 and splits the CRLF report. */
    static Request decode(String path, byte[] body) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int start = s.indexOf("\r\n\r\n");
        String b64 = start >= 0 ? s.substring(start + 4) : s;
        int end = b64.indexOf("\r\n--");
        if (end >= 0)
            b64 = b64.substring(0, end);
        String report;
        try {
            report = new String(Base64.getMimeDecoder().decode(b64.trim()), Charset.defaultCharset());
        } catch (IllegalArgumentException e) {
            return null;
        }
        List<String> lines = new ArrayList<>(Arrays.asList(report.split("\r\n", -1)));
        if (!lines.isEmpty() && lines.get(lines.size() - 1).isEmpty())
            lines.remove(lines.size() - 1);
        if (lines.size() < 3)
            return null;
        try {
            int code = Integer.parseInt(lines.get(0).trim());
            return new Request(path, code, lines.get(2), new ArrayList<>(lines.subList(3, lines.size())));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type + "; charset=" + Charset.defaultCharset().name(), text.getBytes(Charset.defaultCharset()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
