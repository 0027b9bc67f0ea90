// Stand-in for the app's server, used for local runs and tests only (not production code):
// starts an HTTP server on 127.0.0.1 that answers the endpoints the app calls, keeping state in memory.
package com.evsatia.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;

import static com.evsatia.stub.Http.*;

/**
 * Usage: {@code StubServer s = StubServer.start(0); ... s.baseUrl() ... s.stop();}
 * or {@code java -cp gson.jar:classes com.evsatia.stub.StubServer [port]}.
 * Seed data comes from stubs/server/data.json (or the file named by -Devsatia.stub.data=...).
 */
public final class StubServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    final Store store;
    private volatile boolean verbose;

    private StubServer(int port, com.google.gson.JsonObject data) throws IOException {
        store = new Store(data);
        AccountHandlers.register(this);
        ProfileHandlers.register(this);
        ContentHandlers.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "evsatia-stub"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with the seed data of {@link #findDataFile()}. */
    public static StubServer start(int port) { return start(port, findDataFile()); }

    public static StubServer start(int port, Path dataFile) {
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new StubServer(port, JsonParser.parseReader(in).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot start stub server: " + e.getMessage(), e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    /** e.g. "http://127.0.0.1:8765/" */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Lifetime (seconds) of access tokens issued from now on; 0 makes them expire at once. */
    public void setAccessTokenLifetime(long seconds) { store.tokenLifetime = seconds; }

    /** Makes every access token issued so far expired (refresh tokens stay usable). */
    public void expireAccessTokens() { synchronized (store) { store.expireAll(); } }

    /** A signed user_token for POST /api3/accounts/jwt_oauth/ (HS256 with data.json's jwt_secret). */
    public String mintUserToken(String email, long ttlSeconds) { return store.mintUserToken(email, ttlSeconds); }

    /** The e-mail verification code the stub "sent" to the account with this e-mail, or null. */
    public String lastVerificationCode(String accountEmail) {
        synchronized (store) {
            Store.Account a = store.byEmail(accountEmail);
            return a == null || a.verification == null ? null : a.verification.code;
        }
    }

    /** The last game submission the account with this e-mail sent, as the stub stored it, or null. */
    public JsonObject lastGameSubmission(String accountEmail) {
        synchronized (store) {
            Store.Account a = store.byEmail(accountEmail);
            return a == null || a.submissions.isEmpty() ? null : a.submissions.get(a.submissions.size() - 1);
        }
    }

    /** Takes a city out of the stand-in's list, as one withdrawn after a search listed it: a profile naming it is then refused. */
    public void withdrawCity(int id) { synchronized (store) { store.list("cities").remove(store.find("cities", "id", id)); } }

    public void setVerbose(boolean verbose) { this.verbose = verbose; }

    /** -Devsatia.stub.data=FILE, else stubs/server/data.json found from the working directory upwards. */
    static Path findDataFile() {
        if (System.getProperty("evsatia.stub.data") != null) return Paths.get(System.getProperty("evsatia.stub.data"));
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (Files.isRegularFile(dir.resolve("stubs/server/data.json"))) return dir.resolve("stubs/server/data.json");
        }
        throw new IllegalStateException("stubs/server/data.json not found; set -Devsatia.stub.data=PATH");
    }

    void on(String method, String path, Access access, Handler handler) {
        routes.add(new Route(method, path, access, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null || !host.matches("[\\w.:\\[\\]-]+") ? "127.0.0.1:" + port() : host) + "/";
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        try {
            Req r = new Req(ex.getRequestMethod().toUpperCase(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), readAll(ex.getRequestBody()), base);
            synchronized (store) { resp = dispatch(r); }
        } catch (HttpError e) {
            resp = Resp.json(e.status, e.body);
        } catch (Exception | Error e) {   // never leave the exchange unanswered
            e.printStackTrace();
            resp = Resp.json(500, err("detail", "Stub server error: " + e));
        }
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + resp.status);
        byte[] body = resp.body;
        if (resp.contentType != null && resp.contentType.startsWith("application/json")) {
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        if (resp.contentType != null) ex.getResponseHeaders().set("Content-Type", resp.contentType);
        boolean noBody = body.length == 0 || resp.status == 204 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(resp.status, noBody ? -1 : body.length);
        if (!noBody) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        ex.close();
    }

    private Resp dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route rt : routes) {
            Matcher m = rt.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!rt.method.equals(r.method)) continue;
            r.match = m;
            String auth = r.header("Authorization");
            if (rt.access == Access.USER || (rt.access == Access.OPTIONAL && auth != null)) r.user = store.authenticate(auth);
            return rt.handler.handle(r);
        }
        if (pathKnown) throw new HttpError(405, err("detail", "Method \"" + r.method + "\" not allowed."));
        throw notFound();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The social profile of the account with this e-mail, as GET api2/social/profiles/{id}/ answers it, or null. */
    public JsonObject profileOf(String accountEmail) {
        synchronized (store) {
            Store.Account a = store.byEmail(accountEmail);
            return a == null ? null : ProfileHandlers.profile(store, a);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubServer s = start(port);
        s.setVerbose(true);
        System.out.println("Evsatia stub server listening at " + s.baseUrl()
                + " (OAuth client " + s.store.clientId + ", seed data " + findDataFile() + ")");
    }
}
