/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * One request: path (below /app), method, parameters merged from the query string, an urlencoded
 * form, multipart fields and a JSON object body, the headers, the uploaded files, and the member
 * whose signature checked out (set for Router.signed routes, or looked up with member()).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {

    /** One uploaded file of a multipart body. */
    public static final class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Upload(String field, String fileName, String contentType, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** Path below the /app base, e.g. "/v1/login.action". */
    public final String path;
    /** "GET", "POST", ... */
    public final String method;
    /** Every parameter with all its values, in arrival order (query first, then body). */
    public final Map<String, List<String>> multi = new LinkedHashMap<>();
    /** Headers, names lower-cased, first value. */
    public final Map<String, String> headers = new TreeMap<>();
    /** Uploaded files by field name. */
    public final Map<String, Upload> files = new LinkedHashMap<>();
    /** Raw body text (JSON bodies, forms); "" when none. */
    public final String body;
    /** Parsed JSON body (object or array), null when the body is not JSON. */
    public final JsonElement json;

    /** Member of a valid signature; set by Router for signed routes, else by member(). */
    State.Member member;
    /** Session of the valid signature (signed routes, or after member()). */
    State.Session session;
    private boolean memberLooked;

    Req(String method, String path, String rawQuery, Map<String, List<String>> rawHeaders, byte[] bodyBytes) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.path = path;
        for (Map.Entry<String, List<String>> h : rawHeaders.entrySet()) {
            if (h.getKey() != null && !h.getValue().isEmpty()) {
                headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
        }
        parseUrlEncoded(rawQuery);
        String ct = headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
        String text = "";
        JsonElement parsed = null;
        if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(headers.get("content-type"));
            if (m.find()) {
                parseMultipart(bodyBytes, m.group(1));
            }
        } else {
            text = new String(bodyBytes, StandardCharsets.UTF_8);
            String t = text.trim();
            if (ct.contains("json") || t.startsWith("{") || t.startsWith("[")) {
                try {
                    parsed = JsonParser.parseString(t);
                } catch (RuntimeException e) {
                    parsed = null;
                }
                if (parsed != null && parsed.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        if (v.isJsonPrimitive()) {
                            add(e.getKey(), v.getAsString());
                        } else if (!v.isJsonNull()) {
                            add(e.getKey(), v.toString());
                        }
                    }
                }
            } else if (!t.isEmpty()) {
                parseUrlEncoded(text);
            }
        }
        this.body = text;
        this.json = parsed;
    }

    // ---- parameters ----

    /** First value of the parameter, or null. */
    public String str(String name) {
        List<String> v = multi.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** First value, or def when absent or blank. */
    public String str(String name, String def) {
        String v = str(name);
        return v == null || v.trim().isEmpty() || "null".equals(v) ? def : v;
    }

    /** Value that must be present and not blank, else Reply.Fail("PARAM_ERROR"). */
    public String required(String name) {
        String v = str(name, null);
        if (v == null) {
            throw new Reply.Fail("PARAM_ERROR", "缺少参数：" + name);
        }
        return v;
    }

    public boolean has(String name) {
        return str(name, null) != null;
    }

    public int integer(String name, int def) {
        String v = str(name, null);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Reply.Fail("PARAM_ERROR", "参数格式错误：" + name);
        }
    }

    public long lng(String name, long def) {
        String v = str(name, null);
        if (v == null) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                throw new Reply.Fail("PARAM_ERROR", "参数格式错误：" + name);
            }
        }
    }

    /** Required number. */
    public long requiredLong(String name) {
        required(name);
        return lng(name, 0);
    }

    public double dbl(String name, double def) {
        String v = str(name, null);
        if (v == null) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Reply.Fail("PARAM_ERROR", "参数格式错误：" + name);
        }
    }

    /** "page" (1-based; also "pageNumber"/"appPage"), at least 1. */
    public int page() {
        int p = integer("page", 0);
        if (p == 0) {
            p = integer("pageNumber", 0);
        }
        if (p == 0) {
            p = integer("appPage", 1);
        }
        return Math.max(1, p);
    }

    /** "size" (also "pageSize"), default def, at least 1. */
    public int size(int def) {
        int s = integer("size", 0);
        if (s == 0) {
            s = integer("pageSize", def);
        }
        return Math.max(1, s);
    }

    /**
     * All values sent for a list parameter, in order: repeated "name", "name[]" and indexed
     * "name[0]", "name[1]"... keys, and a JSON array body member of that name.
     */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        if (multi.containsKey(name)) {
            out.addAll(multi.get(name));
        }
        if (multi.containsKey(name + "[]")) {
            out.addAll(multi.get(name + "[]"));
        }
        TreeMap<Integer, List<String>> indexed = new TreeMap<>();
        Pattern p = Pattern.compile(Pattern.quote(name) + "\\[(\\d+)\\]");
        for (Map.Entry<String, List<String>> e : multi.entrySet()) {
            Matcher m = p.matcher(e.getKey());
            if (m.matches()) {
                indexed.put(Integer.parseInt(m.group(1)), e.getValue());
            }
        }
        for (List<String> v : indexed.values()) {
            out.addAll(v);
        }
        if (out.size() == 1 && out.get(0).trim().startsWith("[")) {
            // a JSON array member of a JSON body arrives as its text
            List<String> arr = new ArrayList<>();
            try {
                for (JsonElement e : JsonParser.parseString(out.get(0)).getAsJsonArray()) {
                    arr.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
                }
                return arr;
            } catch (RuntimeException ignored) {
                return out;
            }
        }
        return out;
    }

    /** Header value (name case-insensitive), or null. */
    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** Parameter, else header of that name (the signing values travel either way). */
    public String paramOrHeader(String name) {
        String v = str(name, null);
        return v != null ? v : header(name);
    }

    /** JSON object body, or an empty object. */
    public JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** First uploaded file (field "file" preferred), or null. */
    public Upload file() {
        Upload u = files.get("file");
        if (u == null && !files.isEmpty()) {
            u = files.values().iterator().next();
        }
        return u;
    }

    /**
     * Member of a valid signature, or null when the request carries none or a bad one (the
     * request is then treated as a guest's).
     */
    public State.Member member() {
        if (!memberLooked) {
            memberLooked = true;
            if (member == null) {
                Auth.Result r = Auth.check(this);
                member = r.member;
                session = r.member != null ? r.session : null;
            }
        }
        return member;
    }

    /** Session of the valid signature, or null. */
    public State.Session session() {
        member();
        return session;
    }

    /** Read-only view of the first values, for logging and tests. */
    public Map<String, String> params() {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : multi.entrySet()) {
            out.put(e.getKey(), e.getValue().isEmpty() ? null : e.getValue().get(0));
        }
        return Collections.unmodifiableMap(out);
    }

    // ---- parsing ----

    private void add(String k, String v) {
        multi.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            add(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) {
                pos = next;
                continue;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, headEnd + 4, Math.max(0, end - (headEnd + 4)));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            String type = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Upload(name, fileName, type, data.toByteArray()));
                } else {
                    add(name, new String(data.toByteArray(), StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
