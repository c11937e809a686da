/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * One reply of the server: the JSON envelope that manager/http/HttpRequest reads
 * {"returnResult","returnCode","returnMsg","response":{"resultCode","errorCode","errorCodeMsg",...}},
 * or raw bytes (images).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Reply {

    /** Gson used for every reply; nulls are left out, html characters are not escaped. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] bytes;
    /** The envelope, null for a raw reply. */
    final JsonObject envelope;

    private Reply(int status, String contentType, byte[] bytes, JsonObject envelope) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
        this.envelope = envelope;
    }

    private static Reply envelope(String returnResult, String returnCode, String returnMsg, JsonObject response) {
        JsonObject o = new JsonObject();
        o.addProperty("returnResult", returnResult);
        o.addProperty("returnCode", returnCode);
        o.addProperty("returnMsg", returnMsg);
        if (response != null) {
            o.add("response", response);
        }
        return new Reply(200, "application/json; charset=utf-8", null, o);
    }

    /**
     * Business success: response.resultCode "success"; add the payload keys with put. A call that
     * reached the business layer has an empty returnCode (AfterApplyDetailsActivity reads an empty
     * one as success).
     */
    public static Reply ok() {
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", "success");
        r.addProperty("errorCode", "");
        r.addProperty("errorCodeMsg", "");
        return envelope("success", "", "", r);
    }

    /** Business success with one payload key. */
    public static Reply ok(String key, Object value) {
        return ok().put(key, value);
    }

    /** Business success with the map's entries as payload keys. */
    public static Reply ok(Map<String, ?> payload) {
        return ok().putAll(payload);
    }

    /** Business error: the call reached the business layer, resultCode "fail" with errorCode/errorCodeMsg. */
    public static Reply fail(String errorCode, String errorCodeMsg) {
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", "fail");
        r.addProperty("errorCode", errorCode);
        r.addProperty("errorCodeMsg", errorCodeMsg);
        return envelope("success", "", "", r);
    }

    /** Signature does not match any session of the member (or no member): returnCode SIGN_ERROR. */
    public static Reply signError() {
        return envelope("fail", "SIGN_ERROR", "签名错误，请重新登录", null);
    }

    /** Timestamp too far from the server time, or a logged-out session: returnCode SIGN_EXPIRE. */
    public static Reply signExpire() {
        return envelope("fail", "SIGN_EXPIRE", "登录已过期，请重新登录", null);
    }

    /** Protocol-level failure (unknown path, wrong method, server fault). */
    public static Reply protocolError(int status, String returnCode, String returnMsg) {
        Reply e = envelope("fail", returnCode, returnMsg, null);
        return new Reply(status, e.contentType, null, e.envelope);
    }

    /** Raw bytes, e.g. an image. */
    public static Reply bytes(String contentType, byte[] data) {
        return new Reply(200, contentType, data, null);
    }

    /** Plain text/html body. */
    public static Reply text(String contentType, String text) {
        return new Reply(200, contentType, text.getBytes(StandardCharsets.UTF_8), null);
    }

    /** Adds one payload key to response (value turned into JSON by Gson; null gives JSON null). */
    public Reply put(String key, Object value) {
        JsonObject r = response();
        r.add(key, value == null ? JsonNull.INSTANCE : value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return this;
    }

    public Reply putAll(Map<String, ?> payload) {
        for (Map.Entry<String, ?> e : payload.entrySet()) {
            put(e.getKey(), e.getValue());
        }
        return this;
    }

    /** The inner response object (to add keys in place). */
    public JsonObject response() {
        if (envelope == null || !envelope.has("response")) {
            throw new IllegalStateException("not a business reply");
        }
        return envelope.getAsJsonObject("response");
    }

    /** Whole body as text (envelope JSON); null for raw replies. */
    public String json() {
        return envelope == null ? null : GSON.toJson(envelope);
    }

    byte[] body() {
        return envelope != null ? json().getBytes(StandardCharsets.UTF_8) : bytes;
    }

    /**
     * Thrown by a handler (or by Req's required-parameter helpers) to answer with a business error.
     */
    public static final class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        public Reply reply() {
            return fail(code, getMessage());
        }
    }
}
