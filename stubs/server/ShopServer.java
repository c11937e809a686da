/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * A small working replacement of the server behind Api.URL, on the JDK's HttpServer at
 * 127.0.0.1. Every endpoint lives below /app (Api.URL = http://127.0.0.1:<port>/app); the domains
 * register their routes in static register(Router) methods (Common, Account, Catalog, Trade,
 * Member), the shared state is State (seeded from seed.json), and images are served under /img/.
 *
 *   start()          starts it once per class loader on a free port, returns the base URL (.../app)
 *   reset()          reloads the seed: state as at start (tests call it before each test)
 *   main(args)       runs it alone: java -cp ... server.ShopServer [port]  (prints the base URL)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopServer {

    /** Every request is handled under this lock, so handlers and State need no locking of their own. */
    public static final Object LOCK = new Object();

    private static final Router ROUTER = new Router();
    private static HttpServer http;
    private static ExecutorService pool;
    private static String base;
    /** "METHOD /path" of the requests since the last reset, oldest first (tests read it). */
    static final List<String> CALLS = new ArrayList<>();

    static {
        CommonRoutes.register(ROUTER);
        AccountRoutes.register(ROUTER);
        CatalogRoutes.register(ROUTER);
        TradeRoutes.register(ROUTER);
        MemberRoutes.register(ROUTER);
        ROUTER.prefix("/img/", q -> Images.serve(q.path.substring("/img/".length())));
    }

    private ShopServer() {
    }

    /**
     * Starts the server (once; later calls return the same URL) on 127.0.0.1 and a free port, with
     * daemon threads, and returns the base URL to put in the system property fashion.server.url.
     */
    public static synchronized String start() {
        if (base == null) {
            final IOException[] failed = new IOException[1];
            // threads inherit daemon status from their creator: start from a daemon thread so the
            // server never keeps a test JVM alive
            Thread t = new Thread(() -> {
                try {
                    open(0, true);
                } catch (IOException e) {
                    failed[0] = e;
                }
            }, "shop-server-start");
            t.setDaemon(true);
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (failed[0] != null) {
                throw new IllegalStateException("cannot start the shop server", failed[0]);
            }
        }
        return base;
    }

    private static void open(int port, boolean daemon) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ShopServer::handle);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread th = new Thread(r, "shop-server");
            th.setDaemon(daemon);
            return th;
        });
        http.setExecutor(pool);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/app";
        reset();
        http.start();
    }

    /** Stops the server (a later start() opens a new one on a new port). */
    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
            base = null;
        }
    }

    /** Base URL (…/app) of the running server; before start, the fashion.server.url property. */
    public static String baseUrl() {
        String b = base;
        return b != null ? b : System.getProperty("fashion.server.url", "http://127.0.0.1/app");
    }

    /** Reloads seed.json and runs every domain's reset hook: the state is as at start. */
    public static void reset() {
        synchronized (LOCK) {
            State.reload();
            for (Runnable r : ROUTER.resetHooks) {
                r.run();
            }
            CALLS.clear();
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            String path = URLDecoder.decode(uri.getRawPath(), "UTF-8");
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            if (!path.startsWith("/app/")) {
                reply = Reply.protocolError(404, "NOT_FOUND", "no such path: " + path);
            } else {
                String sub = path.substring(4);
                Req q = new Req(ex.getRequestMethod(), sub, uri.getRawQuery(), ex.getRequestHeaders(), body);
                reply = dispatch(q);
            }
        } catch (Reply.Fail f) {
            reply = f.reply();
        } catch (Exception e) {
            reply = Reply.protocolError(500, "SERVER_ERROR", String.valueOf(e));
        }
        byte[] out = reply.body();
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Reply dispatch(Req q) {
        Router.Route route = ROUTER.find(q.path);
        synchronized (LOCK) {
            if (CALLS.size() < 5000) {
                CALLS.add(q.method + " " + q.path);
            }
            if (route == null) {
                return Reply.protocolError(404, "NOT_FOUND", "no such action: " + q.path);
            }
            if (route.method != null && !route.method.equals(q.method)
                    && !("GET".equals(route.method) && "HEAD".equals(q.method))) {
                return Reply.protocolError(405, "METHOD_NOT_ALLOWED", q.method + " not allowed for " + q.path);
            }
            try {
                Reply r = route.handler.handle(q);
                return r != null ? r : Reply.ok();
            } catch (Reply.Fail f) {
                return f.reply();
            } catch (Exception e) {
                e.printStackTrace();
                return Reply.protocolError(500, "SERVER_ERROR", String.valueOf(e));
            }
        }
    }

    /** Runs the server alone: optional port argument (default: a free one); prints the base URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        synchronized (ShopServer.class) {
            open(port, false);
        }
        System.out.println(base);
        System.out.println("routes: " + ROUTER.paths().size());
    }
}
