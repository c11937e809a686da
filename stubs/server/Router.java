/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * The route table: each domain's register(Router) adds its endpoints here by path below /app
 * (e.g. "/v1/login.action"), and its reset hook, run after the seed is (re)loaded.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Router {

    /** Handles a request; may throw Reply.Fail for a business error. */
    public interface Handler {
        Reply handle(Req q) throws Exception;
    }

    /** Handles a request whose signature checked out; m is the signed member. */
    public interface MemberHandler {
        Reply handle(Req q, State.Member m) throws Exception;
    }

    static final class Route {
        final String method; // null: any
        final Handler handler;

        Route(String method, Handler handler) {
            this.method = method;
            this.handler = handler;
        }
    }

    final Map<String, Route> exact = new LinkedHashMap<>();
    final Map<String, Route> prefixes = new LinkedHashMap<>();
    final List<Runnable> resetHooks = new ArrayList<>();

    /** Endpoint answering GET only. */
    public void get(String path, Handler h) {
        add(path, new Route("GET", h));
    }

    /** Endpoint answering POST only. */
    public void post(String path, Handler h) {
        add(path, new Route("POST", h));
    }

    /** Endpoint answering any method. */
    public void any(String path, Handler h) {
        add(path, new Route(null, h));
    }

    /**
     * Endpoint for a signed member (any method): the signature, timestamp and memberId (parameters,
     * or headers as HttpRequest2 sends them) are checked first; a mismatch answers SIGN_ERROR, a
     * stale timestamp or logged-out session SIGN_EXPIRE, and the handler is not called.
     */
    public void signed(String path, MemberHandler h) {
        add(path, new Route(null, q -> {
            Auth.Result r = Auth.check(q);
            if (r.error != null) {
                return r.error;
            }
            q.member = r.member;
            q.session = r.session;
            return h.handle(q, r.member);
        }));
    }

    /** Handler for every path starting with prefix (e.g. "/img/"). */
    public void prefix(String prefix, Handler h) {
        prefixes.put(prefix, new Route("GET", h));
    }

    /** Run after the seed is (re)loaded, at start and on ShopServer.reset(); rebuild your own state here. */
    public void onReset(Runnable hook) {
        resetHooks.add(hook);
    }

    private void add(String path, Route r) {
        if (exact.containsKey(path)) {
            throw new IllegalStateException("route registered twice: " + path);
        }
        exact.put(path, r);
    }

    Route find(String path) {
        Route r = exact.get(path);
        if (r == null) {
            for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return r;
    }

    /** Paths registered so far (for the README and tests). */
    public List<String> paths() {
        return new ArrayList<>(exact.keySet());
    }
}
