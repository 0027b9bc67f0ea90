// Stand-in for the app's server, used for local runs and tests only (not production code):
// the in-memory state of StubServer (accounts, OAuth tokens, per-user data) seeded from data.json.
package com.evsatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
        int id, profileId;
        String email, password, firstName, lastName, company, school;
        Integer gradYear;
        boolean marketplace, emailVerified, verificationRequired, sawWelcome, replayPrompt;
        JsonObject accessibility, groupSettings;
        final JsonObject profile = new JsonObject();   // profile fields as last written (PATCH)
        final JsonObject settings = JsonParser.parseString("{\"profile\":{\"indexable_to_crawlers\":false,\"privacy\":\"PU\","
                + "\"recruiting_privacy\":\"PU\"},\"email_settings\":{\"receive_newsletter_emails\":true,\"receive_new_message_emails\":true,"
                + "\"receive_position_match_emails\":true,\"receive_daily_game_reminder_emails\":false,\"unsubscribed\":false,"
                + "\"account_only\":false}}").getAsJsonObject();
        final List<JsonObject> educations = new ArrayList<>(), positions = new ArrayList<>(), applications = new ArrayList<>(),
                submissions = new ArrayList<>();
        final List<Integer> skillIds = new ArrayList<>();
        final Set<String> completedGames = new LinkedHashSet<>(), invites = new LinkedHashSet<>(),
                uploadedQuestions = new HashSet<>(), confirmedQuestions = new HashSet<>();
        final Map<Integer, Boolean> careerInterest = new HashMap<>(), favorites = new HashMap<>(),
                customerNotices = new HashMap<>(), clientConsents = new HashMap<>();
        final Map<Integer, String> positionInterest = new HashMap<>();
        final Map<Integer, List<Integer>> noticeConsents = new HashMap<>();
        final Set<Integer> attachedOrders = new LinkedHashSet<>(), dismissedOrders = new HashSet<>(), clickedOrders = new HashSet<>();
        byte[] avatar, resume;
        String resumeName;
        int avatarVersion, appVisits;
        Verification verification;
    }

    static final class Token {
        final String access, refresh; final Account account; final long expiresAtMs, lifetime;
        boolean revoked;
        Token(String access, String refresh, Account account, long lifetime) {
            this.access = access; this.refresh = refresh; this.account = account; this.lifetime = lifetime;
            this.expiresAtMs = System.currentTimeMillis() + lifetime * 1000L;
        }
    }

    static final class Verification {
        final String uuid, code, email; final long createdMs = System.currentTimeMillis(); int attempts;
        Verification(String uuid, String code, String email) { this.uuid = uuid; this.code = code; this.email = email; }
    }

    final JsonObject data;
    final String clientId, clientSecret;
    private final String jwtSecret, uploadSecret;
    volatile long tokenLifetime;
    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<Integer, Account> byId = new HashMap<>();
    private final Map<String, Token> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    final JsonArray skills;
    final Map<String, Long> deviceUploads = new LinkedHashMap<>();
    private int nextId = 1000;

    Store(JsonObject data) {
        this.data = data;
        JsonObject client = data.getAsJsonObject("oauth_client");
        clientId = str(client, "client_id");
        clientSecret = str(client, "client_secret");
        jwtSecret = str(data, "jwt_secret");
        uploadSecret = str(data, "upload_signing_secret");
        tokenLifetime = Long.getLong("evsatia.stub.tokenLifetime", data.get("access_token_lifetime").getAsLong());
        skills = data.getAsJsonArray("skills").deepCopy();
        for (JsonElement e : data.getAsJsonArray("accounts")) seed(e.getAsJsonObject());
    }

    private void seed(JsonObject s) {
        Account a = new Account();
        a.id = s.get("id").getAsInt();
        a.profileId = s.get("profile_id").getAsInt();
        a.email = str(s, "email"); a.password = str(s, "password");
        a.firstName = str(s, "first_name"); a.lastName = str(s, "last_name");
        a.company = str(s, "company"); a.school = str(s, "school");
        a.gradYear = s.has("grad_year") ? s.get("grad_year").getAsInt() : null;
        a.marketplace = bool(s, "marketplace", false);
        a.emailVerified = bool(s, "email_verified", false);
        a.sawWelcome = bool(s, "saw_welcome", false);
        a.replayPrompt = bool(s, "show_game_replay_prompt", false);
        if (s.has("accessibility_settings")) a.accessibility = s.getAsJsonObject("accessibility_settings").deepCopy();
        if (s.has("completed_games")) for (JsonElement g : s.getAsJsonArray("completed_games")) a.completedGames.add(g.getAsString());
        put(a);
        if (s.has("invites")) for (JsonElement h : s.getAsJsonArray("invites")) attachInvite(a, invite(h.getAsString()));
        nextId = Math.max(nextId, Math.max(a.id, a.profileId) + 1);
    }

    private void put(Account a) { byEmail.put(a.email.toLowerCase(), a); byId.put(a.id, a); }

    synchronized int newId() { return nextId++; }

    // ---- accounts ----

    Account createAccount(String first, String last, String email, String password) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) throw bad("email", "Enter a valid email address.");
        email = email.trim();
        if (byEmail.containsKey(email.toLowerCase())) throw bad("email", "A user with that email already exists.");
        if (password == null || password.length() < 8) throw bad("password", "This password is too short. It must contain at least 8 characters.");
        Account a = new Account();
        a.id = newId(); a.profileId = newId();
        a.email = email; a.password = password;
        a.firstName = first == null ? "" : first.trim(); a.lastName = last == null ? "" : last.trim();
        put(a);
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
        return a != null && password != null && a.password.equals(password) ? a : null;
    }

    void changeEmail(Account a, String email) {
        Account other = byEmail(email);
        if (other != null && other != a) throw bad("email", "A user with that email already exists.");
        byEmail.remove(a.email.toLowerCase());
        a.email = email;
        byEmail.put(email.toLowerCase(), a);
    }

    // ---- OAuth tokens ----

    String randomToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    Token issue(Account a) {
        Token t = new Token(randomToken(), randomToken(), a, tokenLifetime);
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
        Token t = token == null ? null : byAccess.containsKey(token) ? byAccess.get(token) : byRefresh.get(token);
        if (t != null) t.revoked = true;
    }

    void expireAll() {
        List<Token> all = new ArrayList<>(byAccess.values());
        for (Token t : all) {
            if (t.revoked) continue;
            Token dead = new Token(t.access, t.refresh, t.account, 0);
            byAccess.put(t.access, dead);
            byRefresh.put(t.refresh, dead);
        }
    }

    /** The account a Bearer token belongs to, or a 401 explaining why not. */
    Account authenticate(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7))
            throw new HttpError(401, err("detail", "Authentication credentials were not provided."));
        Token t = byAccess.get(authorization.substring(7).trim());
        if (t == null || t.revoked) throw new HttpError(401, err("detail", "Invalid token."));
        if (System.currentTimeMillis() >= t.expiresAtMs) throw new HttpError(401, err("detail", "Token expired."));
        return t.account;
    }

    static JsonObject tokenJson(Token t) {
        return obj("access_token", t.access, "refresh_token", t.refresh, "expires_in", t.lifetime,
                "token_type", "Bearer", "scope", "read write");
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
        String body = b.encodeToString(obj("email", email, "exp", System.currentTimeMillis() / 1000 + ttlSeconds)
                .toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b.encodeToString(hmac(jwtSecret, head + "." + body));
    }

    Account verifyUserToken(String jwt) {
        try {
            String[] p = jwt.split("\\.");
            if (p.length != 3) return null;
            Base64.Decoder d = Base64.getUrlDecoder();
            JsonObject head = JsonParser.parseString(new String(d.decode(p[0]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!"HS256".equals(str(head, "alg"))) return null;
            if (!MessageDigest.isEqual(hmac(jwtSecret, p[0] + "." + p[1]), d.decode(p[2]))) return null;
            JsonObject claims = JsonParser.parseString(new String(d.decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (claims.has("exp") && claims.get("exp").getAsLong() * 1000 <= System.currentTimeMillis()) return null;
            return claims.has("user_id") ? byId(claims.get("user_id").getAsInt()) : byEmail(str(claims, "email"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- presigned video upload URLs ----

    String uploadUrl(String base, Account a, String questionSet, String question) {
        String path = "video-uploads/" + a.id + "/" + Http.enc(questionSet) + "/" + Http.enc(question) + ".mp4";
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

    // ---- catalog look-ups ----

    JsonArray list(String name) { return data.getAsJsonArray(name); }

    JsonObject find(String listName, String key, String value) {
        for (JsonElement e : list(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    JsonObject invite(String hash) { return hash == null ? null : find("invites", "hash", hash); }

    /** Links an invite to the account: its order, its application and its organization's look. */
    void attachInvite(Account a, JsonObject invite) {
        if (invite == null) return;
        a.invites.add(str(invite, "hash"));
        if (bool(invite, "emailVerificationRequired", false) && !a.emailVerified) a.verificationRequired = true;
        if (invite.has("order_id") && !invite.get("order_id").isJsonNull()) a.attachedOrders.add(invite.get("order_id").getAsInt());
        JsonObject gs = data.getAsJsonObject("group_settings").deepCopy();
        gs.addProperty("slug", str(invite, "orgSlug"));
        if (invite.has("logoImage")) gs.add("logo_image", invite.get("logoImage"));
        a.groupSettings = gs;
        if (invite.has("application_id") && !invite.get("application_id").isJsonNull()) addApplication(a, invite.get("application_id").getAsInt());
    }

    private void addApplication(Account a, int templateId) {
        for (JsonObject app : a.applications) if (app.get("id").getAsInt() == templateId) return;
        JsonObject t = find("applications", "id", String.valueOf(templateId));
        if (t == null) return;
        JsonObject app = t.deepCopy();
        app.addProperty("user_id", a.id);
        app.addProperty("status", "NOS");
        app.add("start_date", null);
        app.add("complete_date", null);
        app.addProperty("create_date", now());
        app.add("links", obj("self", "{base}api3/apps/applications/" + templateId + "/"));
        for (JsonElement s : app.getAsJsonArray("steps")) {
            JsonObject step = s.getAsJsonObject();
            step.addProperty("status", "NOS");
            step.add("data", obj("show_game_replay_prompt", a.replayPrompt, "use_existing_game_submissions", false));
            step.add("start_date", null);
            step.add("complete_date", null);
        }
        a.applications.add(app);
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    // ---- user JSON ----

    JsonObject userJson(Account a) {
        return obj("id", a.id, "profile_id", a.profileId, "first_name", a.firstName, "last_name", a.lastName,
                "grad_year", a.gradYear, "company", a.company, "school", a.school,
                "avatarURL", a.avatar == null ? null : "{base}media/avatars/" + a.profileId + ".jpg?v=" + a.avatarVersion,
                "profile_completeness", completeness(a), "accessibility_settings", a.accessibility, "email", a.email,
                "group_settings", a.groupSettings);
    }

    static float completeness(Account a) {
        int done = 0;
        if (a.avatar != null) done++;
        if (a.profile.has("current_city") && !a.profile.get("current_city").isJsonNull()) done++;
        if (!a.educations.isEmpty()) done++;
        if (!a.positions.isEmpty()) done++;
        if (!a.skillIds.isEmpty()) done++;
        if (a.resume != null) done++;
        return done / 6f;
    }

    List<JsonObject> games(String gameset) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> slugs = null;
        if (gameset != null) {
            JsonObject sets = data.getAsJsonObject("gamesets");
            if (!sets.has(gameset)) throw notFound();
            slugs = new HashSet<>();
            for (JsonElement e : sets.getAsJsonArray(gameset)) slugs.add(e.getAsString());
        }
        for (JsonElement e : list("games")) {
            if (slugs == null || slugs.contains(str(e.getAsJsonObject(), "slug"))) out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }
}
