// Stand-in for the app's server, used for local runs and tests only (not production code):
// the in-memory state of StubServer (accounts, OAuth tokens, per-user data) seeded from data.json.
package com.evsatia.stub;

import com.google.gson.*;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Pattern;

import static com.evsatia.stub.Http.*;

final class Store {
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    static final class Account {
        int id, profileId, avatarVersion, appVisits;
        String email, password, firstName, lastName, company, school, resumeName;
        Integer gradYear;
        boolean marketplace, emailVerified, verificationRequired, sawWelcome, replayPrompt, gamesChangeRequired;
        JsonObject accessibility, groupSettings, pages, results;
        byte[] avatar, resume;
        Verification verification;
        final JsonObject profile = new JsonObject();   // profile fields as last written (PATCH)
        final JsonObject settings = JsonParser.parseString("{'profile':{'indexable_to_crawlers':false,'privacy':'PU','recruiting_privacy':'PU'},"
                + "'email_settings':{'receive_newsletter_emails':true,'receive_new_message_emails':true,'receive_position_match_emails':true,"
                + "'receive_daily_game_reminder_emails':false,'unsubscribed':false,'account_only':false}}").getAsJsonObject();
        final List<JsonObject> educations = new ArrayList<>(), positions = new ArrayList<>(), applications = new ArrayList<>(), submissions = new ArrayList<>();
        final List<Integer> skillIds = new ArrayList<>();
        final Set<String> completedGames = new LinkedHashSet<>(), invites = new HashSet<>(), uploadedVideos = new HashSet<>(), confirmedVideos = new HashSet<>();
        final Map<Integer, Boolean> careerInterest = new HashMap<>(), favorites = new HashMap<>(), customerNotices = new HashMap<>(), clientConsents = new HashMap<>();
        final Map<Integer, String> positionInterest = new HashMap<>();
        final Map<Integer, List<Integer>> noticeConsents = new HashMap<>();
        final Set<Integer> attachedOrders = new LinkedHashSet<>(), dismissedOrders = new HashSet<>(), clickedOrders = new HashSet<>();
    }

    static final class Token {
        final String access, refresh; final Account account; final long lifetime; long expiresAtMs; boolean revoked;
        Token(String access, String refresh, Account account, long lifetime) {
            this.access = access; this.refresh = refresh; this.account = account; this.lifetime = lifetime;
            this.expiresAtMs = System.currentTimeMillis() + lifetime * 1000L;
        }
    }

    static final class Verification {
        final String uuid = UUID.randomUUID().toString(), code, email; final long createdMs = System.currentTimeMillis(); int attempts;
        Verification(String code, String email) { this.code = code; this.email = email; }
    }

    final JsonObject data;
    final String clientId, clientSecret;
    private final String jwtSecret, uploadSecret;
    volatile long tokenLifetime;
    final JsonArray skills;
    final Map<String, Long> deviceUploads = new LinkedHashMap<>();
    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<Integer, Account> byId = new HashMap<>();
    private final Map<String, Token> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Store(JsonObject data) {
        this.data = data;
        clientId = str(data.getAsJsonObject("oauth_client"), "client_id");
        clientSecret = str(data.getAsJsonObject("oauth_client"), "client_secret");
        jwtSecret = str(data, "jwt_secret");
        uploadSecret = str(data, "upload_signing_secret");
        tokenLifetime = Long.getLong("evsatia.stub.tokenLifetime", data.get("access_token_lifetime").getAsLong());
        skills = list("skills").deepCopy();
        for (JsonElement e : list("accounts")) {
            JsonObject s = e.getAsJsonObject();
            Account a = new Account();
            a.id = s.get("id").getAsInt(); a.profileId = s.get("profile_id").getAsInt();
            a.email = str(s, "email"); a.password = str(s, "password");
            a.firstName = str(s, "first_name"); a.lastName = str(s, "last_name");
            a.company = str(s, "company"); a.school = str(s, "school");
            a.gradYear = s.has("grad_year") ? s.get("grad_year").getAsInt() : null;
            a.marketplace = bool(s, "marketplace", false); a.emailVerified = bool(s, "email_verified", false);
            a.sawWelcome = bool(s, "saw_welcome", false); a.replayPrompt = bool(s, "show_game_replay_prompt", false);
            if (s.has("accessibility_settings")) a.accessibility = s.getAsJsonObject("accessibility_settings").deepCopy();
            if (s.has("pages")) a.pages = s.getAsJsonObject("pages");
            // Consents given before: the latest notice's legal bases, and answers by customer notice and client consent id.
            if (s.has("notice_consents")) { List<Integer> given = new ArrayList<>(); for (JsonElement b : s.getAsJsonArray("notice_consents")) given.add(b.getAsInt()); a.noticeConsents.put(data.getAsJsonObject("notice").get("id").getAsInt(), given); }
            for (String list : new String[]{"customer_notices", "client_consents"}) if (s.has(list)) for (Map.Entry<String, JsonElement> c : s.getAsJsonObject(list).entrySet())
                (list.equals("customer_notices") ? a.customerNotices : a.clientConsents).put(Integer.parseInt(c.getKey()), c.getValue().getAsBoolean());
            if (s.has("results")) a.results = s.getAsJsonObject("results");
            for (JsonElement g : s.getAsJsonArray("completed_games")) a.completedGames.add(g.getAsString());
            byEmail.put(a.email.toLowerCase(), a);
            byId.put(a.id, a);
            for (JsonElement h : s.getAsJsonArray("invites")) attachInvite(a, find("invites", "hash", h.getAsString()));
            nextId = Math.max(nextId, Math.max(a.id, a.profileId) + 1);
        }
    }

    synchronized int newId() { return nextId++; }

    // ---- accounts ----

    Account createAccount(String first, String last, String email, String password) {
        if (!EMAIL.matcher(email).matches()) throw bad("email", "Enter a valid email address.");
        if (byEmail(email) != null) throw bad("email", "A user with that email already exists.");
        if (password.length() < 8) throw bad("password", "This password is too short. It must contain at least 8 characters.");
        Account a = new Account();
        a.id = newId(); a.profileId = newId();
        a.email = email; a.password = password; a.firstName = first; a.lastName = last;
        byEmail.put(email.toLowerCase(), a);
        byId.put(a.id, a);
        return a;
    }

    Account byEmail(String email) { return email == null ? null : byEmail.get(email.trim().toLowerCase()); }
    Account byId(int id) { return byId.get(id); }
    Account byProfile(int profileId) {
        for (Account a : byId.values()) if (a.profileId == profileId) return a;
        return null;
    }

    Account checkPassword(String email, String password) {
        Account a = byEmail(email);
        return a != null && a.password.equals(password) ? a : null;
    }

    /** Changes the sign-in e-mail (refusing one another account has); the new address is unverified. */
    void changeEmail(Account a, String email, boolean verified) {
        if (!EMAIL.matcher(email).matches()) throw bad("email", "Enter a valid email address.");
        Account other = byEmail(email);
        if (other != null && other != a) throw bad("email", "A user with that email already exists.");
        byEmail.remove(a.email.toLowerCase());
        byEmail.put(email.toLowerCase(), a);
        if (!email.equalsIgnoreCase(a.email)) a.emailVerified = verified;
        a.email = email;
    }

    // ---- OAuth tokens ----

    Token issue(Account a) {
        byte[] b = new byte[48];
        random.nextBytes(b);
        String s = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        Token t = new Token(s.substring(0, 32), s.substring(32), a, tokenLifetime);
        byAccess.put(t.access, t);
        byRefresh.put(t.refresh, t);
        return t;
    }

    /** Rotates: the old pair is revoked and a new pair issued; null if the refresh token is unknown or revoked. */
    Token refresh(String refreshToken) {
        Token old = refreshToken == null ? null : byRefresh.get(refreshToken);
        if (old == null || old.revoked) return null;
        old.revoked = true;
        return issue(old.account);
    }

    /** Revokes the pair that the access or refresh token belongs to; unknown tokens are ignored (RFC 7009). */
    void revoke(String token) {
        Token t = byAccess.containsKey(token) ? byAccess.get(token) : byRefresh.get(token);
        if (t != null) t.revoked = true;
    }

    void expireAll() { for (Token t : byAccess.values()) t.expiresAtMs = 0; }

    /** The account a Bearer token belongs to, or a 401 saying why not. */
    Account authenticate(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7))
            throw new HttpError(401, err("detail", "Authentication credentials were not provided."));
        Token t = byAccess.get(authorization.substring(7).trim());
        if (t == null || t.revoked) throw new HttpError(401, err("detail", "Invalid token."));
        if (System.currentTimeMillis() >= t.expiresAtMs) throw new HttpError(401, err("detail", "Token expired."));
        return t.account;
    }

    static JsonObject tokenJson(Token t) {
        return obj("access_token", t.access, "refresh_token", t.refresh, "expires_in", t.lifetime, "token_type", "Bearer", "scope", "read write");
    }

    /** Checks HTTP Basic client credentials (or client_id/client_secret in the form). */
    boolean clientOk(String authorization, Map<String, String> form) {
        String id = form.get("client_id"), secret = form.get("client_secret");
        if (authorization != null && authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                String pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
                int i = pair.indexOf(':');
                if (i >= 0) { id = pair.substring(0, i); secret = pair.substring(i + 1); }
            } catch (IllegalArgumentException e) { return false; }
        }
        return clientId.equals(id) && clientSecret.equals(secret);
    }

    // ---- JWT user tokens (HS256 with data.json's jwt_secret) ----

    String mintUserToken(String email, long ttlSeconds) {
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        String head = b.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b.encodeToString(obj("email", email, "exp", System.currentTimeMillis() / 1000 + ttlSeconds).toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b.encodeToString(hmac(jwtSecret, head + "." + body));
    }

    Account verifyUserToken(String jwt) {
        try {
            String[] p = jwt.split("\\.");
            Base64.Decoder d = Base64.getUrlDecoder();
            JsonObject head = JsonParser.parseString(new String(d.decode(p[0]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (p.length != 3 || !"HS256".equals(str(head, "alg")) || !MessageDigest.isEqual(hmac(jwtSecret, p[0] + "." + p[1]), d.decode(p[2]))) return null;
            JsonObject claims = JsonParser.parseString(new String(d.decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (claims.has("exp") && claims.get("exp").getAsLong() * 1000 <= System.currentTimeMillis()) return null;
            return claims.has("user_id") ? byId(claims.get("user_id").getAsInt()) : byEmail(str(claims, "email"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- presigned video upload URLs ----

    String uploadUrl(String base, Account a, String questionSet, String question) {
        String path = "video-uploads/" + a.id + "/" + enc(questionSet) + "/" + enc(question) + ".mp4";
        long expires = System.currentTimeMillis() / 1000 + 3600;
        return base + path + "?expires=" + expires + "&signature=" + sign(path + "|" + expires);
    }

    String sign(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte x : hmac(uploadSecret, s)) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static byte[] hmac(String key, String msg) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(msg.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- seed data look-ups ----

    JsonArray list(String name) { return data.getAsJsonArray(name); }

    /** The first item of a data.json list whose key equals value (compared as text). */
    JsonObject find(String listName, String key, Object value) {
        String v = value instanceof JsonPrimitive ? ((JsonPrimitive) value).getAsString() : String.valueOf(value);
        for (JsonElement e : list(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key) instanceof JsonPrimitive && o.get(key).getAsString().equals(v)) return o;
        }
        return null;
    }

    /** Links an invite to the account: its order, its application and its organization's look. */
    void attachInvite(Account a, JsonObject invite) {
        a.invites.add(str(invite, "hash"));
        if (bool(invite, "emailVerificationRequired", false) && !a.emailVerified) a.verificationRequired = true;
        if (!invite.get("order_id").isJsonNull()) a.attachedOrders.add(invite.get("order_id").getAsInt());
        a.groupSettings = data.getAsJsonObject("group_settings").deepCopy();
        a.groupSettings.addProperty("slug", str(invite, "orgSlug"));
        a.groupSettings.add("logo_image", invite.get("logoImage"));
        JsonObject t = find("applications", "id", invite.get("application_id"));
        if (t == null) return;
        for (JsonObject app : a.applications) if (app.get("id").equals(t.get("id"))) return;
        JsonObject app = t.deepCopy();
        app.add("links", obj("self", "{base}api3/apps/applications/" + app.get("id") + "/"));
        app.addProperty("user_id", a.id);
        app.addProperty("create_date", now());
        List<JsonElement> all = new ArrayList<>(Collections.singletonList(app));
        app.getAsJsonArray("steps").forEach(all::add);
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("status", "NOS");
            o.add("start_date", JsonNull.INSTANCE);
            o.add("complete_date", JsonNull.INSTANCE);
            if (o != app) o.add("data", obj("show_game_replay_prompt", a.replayPrompt, "use_existing_game_submissions", false));
        }
        a.applications.add(app);
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    JsonObject userJson(Account a) {
        int done = (a.avatar != null ? 1 : 0) + (a.resume != null ? 1 : 0) + (a.educations.isEmpty() ? 0 : 1) + (a.positions.isEmpty() ? 0 : 1)
                + (a.skillIds.isEmpty() ? 0 : 1) + (a.profile.has("current_city") && !a.profile.get("current_city").isJsonNull() ? 1 : 0);
        return obj("id", a.id, "profile_id", a.profileId, "first_name", a.firstName, "last_name", a.lastName, "grad_year", a.gradYear,
                "company", a.company, "school", a.school, "email", a.email, "profile_completeness", done / 6f,
                "avatarURL", a.avatar == null ? null : "{base}media/avatars/" + a.profileId + ".jpg?v=" + a.avatarVersion,
                "accessibility_settings", a.accessibility, "group_settings", a.groupSettings);
    }

    /** Copies of the games of one game set (all games when gameset is null); 404 for an unknown set. */
    List<JsonObject> games(String gameset) {
        JsonObject sets = data.getAsJsonObject("gamesets");
        if (gameset != null && !sets.has(gameset)) throw notFound();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("games")) {
            if (gameset == null || sets.getAsJsonArray(gameset).contains(e.getAsJsonObject().get("slug"))) out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }
}
