// Stand-in for the app's server, used for local runs and tests only (not production code):
// request/response plumbing shared by the handlers of StubServer.
package com.evsatia.stub;

import com.google.gson.*;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    private Http() {}

    static final Gson GSON = new Gson();

    enum Access { PUBLIC, OPTIONAL, USER }

    interface Handler { Resp handle(Req r) throws Exception; }

    /** One method + path pattern. Patterns have no leading slash; a trailing slash is optional. */
    static final class Route {
        final String method; final Pattern pattern; final Access access; final Handler handler;
        Route(String method, String path, Access access, Handler handler) {
            this.method = method; this.access = access; this.handler = handler; this.pattern = Pattern.compile("/" + path + "/?");
        }
    }

    /** A parsed request. */
    static final class Req {
        final String method, path, base;
        final Map<String, String> query;
        final Headers headers;
        final byte[] body;
        Matcher match;
        Store.Account user;

        Req(String method, String path, String rawQuery, Headers headers, byte[] body, String base) {
            this.method = method; this.path = path; this.query = parseForm(rawQuery); this.headers = headers; this.body = body; this.base = base;
        }

        String header(String name) { return headers.getFirst(name); }
        String q(String name) { return query.get(name); }
        String g(int i) { return match.group(i); }
        int gi(int i) { return Integer.parseInt(match.group(i)); }
        String text() { return new String(body, StandardCharsets.UTF_8); }
        Map<String, String> form() { return parseForm(text()); }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) { }
            throw new HttpError(400, err("detail", "JSON object body expected."));
        }

        /** multipart/form-data parts by name; bytes round-trip through ISO-8859-1 losslessly. */
        Map<String, Part> multipart() {
            String ct = header("Content-Type");
            Matcher m = ct == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
            if (m == null || !m.find()) throw new HttpError(400, err("detail", "multipart/form-data body expected."));
            String all = new String(body, StandardCharsets.ISO_8859_1), sep = "--" + m.group(1);
            Map<String, Part> parts = new LinkedHashMap<>();
            for (String chunk : all.split(Pattern.quote(sep))) {
                int head = chunk.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String h = chunk.substring(0, head), data = chunk.substring(head + 4).replaceFirst("\r\n\\z", "");
                Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(h), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(h);
                parts.put(n.find() ? n.group(1) : "", new Part(f.find() ? f.group(1) : null, data.getBytes(StandardCharsets.ISO_8859_1)));
            }
            return parts;
        }
    }

    static final class Part {
        final String filename; final byte[] data;
        Part(String filename, byte[] data) { this.filename = filename; this.data = data; }
        String text() { return new String(data, StandardCharsets.UTF_8).trim(); }
    }

    static final class Resp {
        final int status; final String contentType; final byte[] body;
        Resp(int status, String contentType, byte[] body) { this.status = status; this.contentType = contentType; this.body = body; }
        static Resp json(int status, JsonElement e) { return new Resp(status, "application/json", e.toString().getBytes(StandardCharsets.UTF_8)); }
        static Resp ok(JsonElement e) { return json(200, e); }
        static Resp created(JsonElement e) { return json(201, e); }
        static Resp empty(int status) { return new Resp(status, null, new byte[0]); }
    }

    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final JsonElement body;
        HttpError(int status, JsonElement body) { super(body.toString()); this.status = status; this.body = body; }
    }

    static JsonObject err(String key, String message) {
        JsonArray a = new JsonArray();
        a.add(message);
        return obj(key, "detail".equals(key) || "error".equals(key) ? new JsonPrimitive(message) : a);
    }
    static HttpError bad(String field, String message) { return new HttpError(400, err(field, message)); }
    static HttpError notFound() { return new HttpError(404, err("detail", "Not found.")); }
    static HttpError forbidden() { return new HttpError(403, err("detail", "You do not have permission to perform this action.")); }

    static Map<String, String> parseForm(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
            if (!out.containsKey(k)) out.put(k, v);
        }
        return out;
    }
    static String dec(String s) { try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; } }
    static String enc(String s) { try { return URLEncoder.encode(s, "UTF-8"); } catch (Exception e) { return s; } }

    /** Keeps items whose listed string fields contain the ?search= term (case-insensitive). */
    static List<JsonObject> search(JsonArray items, String term, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        String t = term == null ? "" : term.trim().toLowerCase();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            boolean hit = t.isEmpty();
            for (String f : fields) hit |= o.get(f) instanceof JsonPrimitive && o.get(f).getAsString().toLowerCase().contains(t);
            if (hit) out.add(o.deepCopy());
        }
        return out;
    }

    /** A Page JSON {count,next,previous,results,filter_options}; ?page= and ?page_size= pick the slice. */
    static JsonObject page(Req r, List<? extends JsonElement> items, JsonObject filterOptions, int defaultSize) {
        int size = intParam(r, "page_size", defaultSize), pageNo = intParam(r, "page", 1);
        if (size < 1 || size > 100) throw bad("page_size", "Must be between 1 and 100.");
        int pages = Math.max(1, (items.size() + size - 1) / size);
        if (pageNo < 1 || pageNo > pages) throw new HttpError(404, err("detail", "Invalid page."));
        JsonArray results = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(items.size(), pageNo * size); i++) results.add(items.get(i));
        return obj("count", items.size(), "next", pageNo < pages ? pageUrl(r, pageNo + 1) : null, "previous", pageNo > 1 ? pageUrl(r, pageNo - 1) : null,
                "results", results, "filter_options", filterOptions == null ? new JsonObject() : filterOptions);
    }

    private static String pageUrl(Req r, int pageNo) {
        StringBuilder sb = new StringBuilder(r.base).append(r.path.substring(1)).append("?");
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            if (!e.getKey().equals("page")) sb.append(enc(e.getKey())).append('=').append(enc(e.getValue())).append('&');
        }
        return sb.append("page=").append(pageNo).toString();
    }

    static int intParam(Req r, String name, int def) {
        String v = r.q(name);
        if (v == null || v.isEmpty()) return def;
        try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw bad(name, "A valid integer is required."); }
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }
    static boolean bool(JsonObject o, String key, boolean def) {
        JsonElement e = o == null ? null : o.get(key);
        return e instanceof JsonPrimitive ? "true".equalsIgnoreCase(e.getAsString()) || "1".equals(e.getAsString()) : def;
    }
    static String required(JsonObject o, String key) {
        String v = str(o, key);
        if (v == null || v.trim().isEmpty()) throw bad(key, "This field is required.");
        return v.trim();
    }
    /** A JSON object from key, value, key, value...; values may be JsonElements, strings, numbers, booleans or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }
    static JsonArray arr(List<? extends JsonElement> items) { return GSON.toJsonTree(items).getAsJsonArray(); }
}
