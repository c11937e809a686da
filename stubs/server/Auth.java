/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Signed-member check: the app (data/local/preference/LoginIdentification) sends memberId,
 * timestamp (seconds, shifted by the server-time offset) and signature = MD5(token + timestamp +
 * memberId) in lower-case hex. A signature that matches no session of the member is SIGN_ERROR;
 * a matching one of a logged-out session, or a timestamp more than MAX_SKEW seconds away from the
 * server time, is SIGN_EXPIRE.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class Auth {

    /** Largest accepted distance between the signed timestamp and the server time, in seconds. */
    public static final long MAX_SKEW = 300;

    public static final class Result {
        public final State.Member member;
        /** The session whose token made the signature (also set for SIGN_EXPIRE). */
        public final State.Session session;
        public final Reply error;

        Result(State.Member member, Reply error) {
            this(member, null, error);
        }

        Result(State.Member member, State.Session session, Reply error) {
            this.member = member;
            this.session = session;
            this.error = error;
        }
    }

    private Auth() {
    }

    public static Result check(Req q) {
        String memberId = q.paramOrHeader("memberId");
        String timestamp = q.paramOrHeader("timestamp");
        String signature = q.paramOrHeader("signature");
        if (memberId == null || timestamp == null || signature == null) {
            return new Result(null, Reply.signError());
        }
        State.Member m;
        try {
            m = State.get().members.get(Long.parseLong(memberId.trim()));
        } catch (NumberFormatException e) {
            m = null;
        }
        if (m == null) {
            return new Result(null, Reply.signError());
        }
        State.Session matched = null;
        for (State.Session s : State.get().sessions.values()) {
            if (s.memberId == m.id && md5(s.token + timestamp + memberId).equalsIgnoreCase(signature.trim())) {
                matched = s;
                if (!s.loggedOut) {
                    break;
                }
            }
        }
        if (matched == null) {
            return new Result(null, Reply.signError());
        }
        if (matched.loggedOut || m.closed) {
            return new Result(null, matched, Reply.signExpire());
        }
        long ts;
        try {
            ts = Long.parseLong(timestamp.trim());
        } catch (NumberFormatException e) {
            return new Result(null, Reply.signError());
        }
        if (ts > 100000000000L) {
            ts /= 1000; // milliseconds
        }
        if (Math.abs(ts - State.now() / 1000) > MAX_SKEW) {
            return new Result(null, matched, Reply.signExpire());
        }
        return new Result(m, matched, null);
    }

    /** The signature a client with this token would send (for tests). */
    public static String sign(String token, String timestamp, long memberId) {
        return md5(token + timestamp + memberId);
    }

    /** MD5 of the UTF-8 bytes, 32 lower-case hex characters (as cn.bj.utillibrary.util.MD5). */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
