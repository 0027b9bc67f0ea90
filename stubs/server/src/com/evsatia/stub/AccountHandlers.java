// Stand-in for the app's server, used for local runs and tests only (not production code):
// OAuth, sign-up/sign-in, invites, orders, settings, config, user state and e-mail verification.
package com.evsatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static com.evsatia.stub.Http.*;

final class AccountHandlers {
    private AccountHandlers() {}

    static void register(StubServer s) {
        final Store st = s.store;

        // ---- OAuth ----
        s.on("POST", "o/token", Access.PUBLIC, r -> {
            Map<String, String> f = r.form();
            if (!st.clientOk(r.header("Authorization"), f)) throw new HttpError(401, err("error", "invalid_client"));
            String grant = f.get("grant_type");
            if ("password".equals(grant)) {
                Store.Account a = st.checkPassword(f.get("username"), f.get("password"));
                if (a == null) throw new HttpError(400, obj("error", "invalid_grant", "error_description", "Invalid credentials given."));
                return Resp.ok(Store.tokenJson(st.issue(a)));
            }
            if ("refresh_token".equals(grant)) {
                Store.Token t = st.refresh(f.get("refresh_token"));
                if (t == null) throw new HttpError(400, obj("error", "invalid_grant", "error_description", "Invalid refresh token."));
                return Resp.ok(Store.tokenJson(t));
            }
            throw new HttpError(400, err("error", grant == null ? "invalid_request" : "unsupported_grant_type"));
        });
        s.on("POST", "o/revoke_token", Access.PUBLIC, r -> {
            Map<String, String> f = r.form();
            if (!st.clientOk(r.header("Authorization"), f)) throw new HttpError(401, err("error", "invalid_client"));
            String token = f.containsKey("token") ? f.get("token") : f.get("refresh_token");
            if (token == null) throw new HttpError(400, err("error", "invalid_request"));
            st.revoke(token);
            return Resp.empty(200);
        });
        s.on("POST", "api3/accounts/jwt_oauth", Access.PUBLIC, r -> {
            Map<String, String> f = r.form();
            if (!st.clientId.equals(f.get("client_id"))) throw new HttpError(401, err("error", "invalid_client"));
            Store.Account a = f.get("user_token") == null ? null : st.verifyUserToken(f.get("user_token"));
            if (a == null) throw new HttpError(400, obj("error", "invalid_grant", "error_description", "Invalid user token."));
            return Resp.ok(Store.tokenJson(st.issue(a)));
        });

        // ---- sign-up / sign-in ----
        s.on("POST", "api3/accounts/talent_marketplace_register", Access.PUBLIC, r -> {
            JsonObject b = r.json();
            Store.Account a = st.createAccount(required(b, "first_name"), required(b, "last_name"), required(b, "email"), required(b, "password"));
            a.marketplace = true;
            a.profile.addProperty("language", str(b, "language"));
            return Resp.created(obj("first_name", a.firstName, "last_name", a.lastName, "email", a.email, "language", str(b, "language")));
        });
        s.on("POST", "api3/accounts/talent_marketplace_login", Access.PUBLIC, r -> {
            JsonObject b = r.json();
            Store.Account a = st.checkPassword(str(b, "username"), str(b, "password"));
            if (a == null) throw bad("non_field_errors", "Unable to log in with provided credentials.");
            a.marketplace = true;
            return Resp.ok(obj("username", a.email));
        });
        s.on("GET", "api3/accounts/talent_marketplace_login", Access.USER, r -> {
            boolean matches = false;
            for (JsonElement c : st.list("careers")) matches |= bool(c.getAsJsonObject(), "is_match", false);
            return Resp.ok(obj("is_authenticated", true, "has_career_matches", matches, "is_marketplace_user", r.user.marketplace));
        });
        s.on("POST", "api1/users", Access.PUBLIC, r -> {
            JsonObject b = r.json();
            JsonObject invite = null;
            if (str(b, "invite_hash") != null && (invite = st.invite(str(b, "invite_hash"))) == null) throw bad("invite_hash", "Invalid invite.");
            Store.Account a = st.createAccount(required(b, "first_name"), required(b, "last_name"), required(b, "email"), required(b, "password"));
            st.attachInvite(a, invite);
            return Resp.created(candidate(invite, a, false));
        });
        s.on("GET", "api2/ios/users", Access.USER, r -> Resp.ok(arr(Collections.singletonList(st.userJson(r.user)))));
        s.on("POST", "api2/ios/record_app_visit", Access.PUBLIC, r -> {
            JsonObject b = r.json();
            Store.Account a = b.has("user_id") && !b.get("user_id").isJsonNull() ? st.byId(b.get("user_id").getAsInt()) : null;
            if (a == null) throw bad("user_id", "Unknown user.");
            required(b, "app_name");
            a.appVisits++;
            return Resp.created(obj("user_id", a.id, "visits", a.appVisits));
        });

        // ---- invites, orders, transfers ----
        s.on("GET", "api3/accounts/invites/([^/]+)", Access.OPTIONAL, r -> {
            JsonObject invite = st.invite(r.g(1));
            if (invite == null) throw notFound();
            JsonObject c = candidate(invite, r.user, r.user != null);
            String email = r.q("email");
            if (email != null) {
                c.addProperty("exists", st.byEmail(email) != null);
                if (r.user != null && !r.user.email.equalsIgnoreCase(email)) c.addProperty("diff_user", r.user.email);
            }
            return Resp.ok(c);
        });
        s.on("POST", "api3/accounts/invites/([^/]+)", Access.OPTIONAL, r -> {
            JsonObject invite = st.invite(r.g(1));
            if (invite == null) throw notFound();
            if (r.user != null) {
                st.attachInvite(r.user, invite);
                return Resp.ok(candidate(invite, r.user, true));
            }
            JsonObject b = r.json();
            Store.Account a = st.createAccount(required(b, "first_name"), required(b, "last_name"), required(b, "email"), required(b, "password"));
            st.attachInvite(a, invite);
            return Resp.created(candidate(invite, a, false));
        });
        s.on("GET", "api2/integrations/order/([^/]+)", Access.OPTIONAL, r -> {
            JsonObject o = st.find("orders", "hash", r.g(1));
            if (o == null) throw notFound();
            int id = o.get("order_id").getAsInt();
            return Resp.ok(obj("id", String.valueOf(id), "type", "order", "company_name", str(o, "company_name"),
                    "candidate", r.user == null ? null : candidateProfile(r.user), "authenticated", r.user != null,
                    "exists", r.user != null || (str(o, "email") != null && st.byEmail(str(o, "email")) != null),
                    "newAssessmentToAttach", r.user != null && !r.user.attachedOrders.contains(id),
                    "links", obj("self", "{base}api2/integrations/order/" + r.g(1) + "/"), "extraInfo", new JsonObject()));
        });
        s.on("GET", "api3/accounts/transfer/([^/]+)", Access.OPTIONAL, r -> Resp.ok(transfer(st, r)));
        s.on("POST", "api3/accounts/transfer/([^/]+)", Access.USER, r -> {
            JsonObject t = transfer(st, r);
            r.user.marketplace = true;
            t.addProperty("is_marketplace_user", true);
            return Resp.ok(t);
        });
        s.on("GET", "api2/integrations/open-orders", Access.USER, r -> {
            JsonArray list = new JsonArray();
            for (int id : r.user.attachedOrders) {
                JsonObject o = st.find("orders", "order_id", String.valueOf(id));
                if (o == null || r.user.clickedOrders.contains(id)) continue;
                list.add(obj("order_id", id, "position_name", str(o, "position_name"), "company_name", str(o, "company_name"),
                        "callback_url", str(o, "callback_url"), "create_date", str(o, "create_date")));
            }
            return Resp.ok(obj("assessment_orders", list, "has_open_orders", list.size() > 0, "has_taleo_orders", false,
                    "taleo_callbacks", new JsonArray()));
        });
        s.on("GET", "api2/integrations/unattached-orders", Access.USER, r -> Resp.ok(obj("data", pendingOrders(st, r.user))));
        s.on("POST", "api2/integrations/unattached-orders", Access.USER, r -> {
            JsonObject b = r.json();
            if (!b.has("confirmed_orders") || !b.get("confirmed_orders").isJsonArray()) throw bad("confirmed_orders", "This field is required.");
            Set<Integer> pending = new HashSet<>();
            for (JsonElement e : pendingOrders(st, r.user)) pending.add(e.getAsJsonObject().get("id").getAsInt());
            Set<Integer> confirmed = new HashSet<>();
            for (JsonElement e : b.getAsJsonArray("confirmed_orders")) {
                if (!pending.contains(e.getAsInt())) throw bad("confirmed_orders", "Order " + e.getAsInt() + " is not awaiting confirmation.");
                confirmed.add(e.getAsInt());
            }
            for (int id : pending) {
                if (confirmed.contains(id)) r.user.attachedOrders.add(id); else r.user.dismissedOrders.add(id);
            }
            return Resp.empty(204);
        });
        s.on("POST", "api2/integrations/attach-orders", Access.USER, r -> {
            JsonObject b = r.json();
            String hash = required(b, "invite");
            JsonObject invite = st.invite(hash);
            JsonObject order = invite == null ? st.find("orders", "hash", hash) : null;
            if (invite == null && order == null) throw bad("invite", "Invalid invite.");
            if (invite != null) st.attachInvite(r.user, invite); else r.user.attachedOrders.add(order.get("order_id").getAsInt());
            return Resp.empty(204);
        });
        s.on("POST", "api2/integrations/order/(\\d+)/click-callback", Access.USER, r -> {
            if (!r.user.attachedOrders.contains(r.gi(1))) throw notFound();
            r.user.clickedOrders.add(r.gi(1));
            return Resp.empty(204);
        });

        // ---- settings, accessibility, config, user state ----
        s.on("GET", "api1/settings/get_settings", Access.USER, r -> Resp.ok(settings(st, r.user)));
        s.on("POST", "api1/settings/update_settings", Access.USER, r -> {
            JsonObject b = r.json();
            if (b.has("profile") && b.get("profile").isJsonObject()) {
                JsonObject p = b.getAsJsonObject("profile"), cur = r.user.settings.getAsJsonObject("profile");
                for (String k : new String[]{"privacy", "recruiting_privacy"}) {
                    if (!p.has(k) || p.get(k).isJsonNull()) continue;
                    if (!Arrays.asList("PU", "FR", "PR").contains(p.get(k).getAsString())) throw bad(k, "\"" + p.get(k).getAsString() + "\" is not a valid choice.");
                    cur.add(k, p.get(k));
                }
                if (p.has("indexable_to_crawlers")) cur.addProperty("indexable_to_crawlers", bool(p, "indexable_to_crawlers", false));
            }
            if (b.has("email_settings") && b.get("email_settings").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("email_settings").entrySet()) {
                    JsonObject es = r.user.settings.getAsJsonObject("email_settings");
                    if (es.has(e.getKey()) && e.getValue().isJsonPrimitive()) es.addProperty(e.getKey(), e.getValue().getAsBoolean());
                }
            }
            String email = str(b, "email");
            if (email != null && !email.equalsIgnoreCase(r.user.email)) {
                if (!Store.EMAIL.matcher(email).matches()) throw bad("email", "Enter a valid email address.");
                st.changeEmail(r.user, email);
                r.user.emailVerified = false;
            }
            return Resp.ok(settings(st, r.user));
        });
        s.on("POST", "api2/accounts/accessibility", Access.USER, r -> {
            JsonObject b = r.json(), a = new JsonObject();
            a.addProperty("game_language", str(b, "game_language") == null ? "en" : str(b, "game_language"));
            for (String k : new String[]{"dyslexic", "colorblind", "adhd", "no_modifications"}) a.addProperty(k, bool(b, k, false));
            if (!r.user.completedGames.isEmpty() && r.user.accessibility != null && !r.user.accessibility.equals(a)) {
                r.user.profile.addProperty("games_change_required", true);
            }
            r.user.accessibility = a;
            return Resp.ok(a);
        });
        s.on("GET", "api2/accounts/config", Access.USER, r -> {
            JsonObject c = st.data.getAsJsonObject("config").deepCopy();
            boolean required = true, stepDone = false;
            for (JsonElement g : st.list("games")) {
                if (bool(g.getAsJsonObject(), "is_required", false) && !r.user.completedGames.contains(str(g.getAsJsonObject(), "slug"))) required = false;
            }
            for (JsonObject app : r.user.applications) for (JsonElement step : app.getAsJsonArray("steps")) {
                stepDone |= "GS".equals(str(step.getAsJsonObject(), "step_type")) && "COM".equals(str(step.getAsJsonObject(), "status"));
            }
            c.add("games", obj("completed_required_games", required, "has_complete_games_step", stepDone));
            c.add("profile", obj("email_verification_required", r.user.verificationRequired && !r.user.emailVerified));
            c.add("identity", obj("is_admin", false, "email", r.user.email));
            return Resp.ok(c);
        });
        s.on("GET", "api3/user-state/state", Access.USER, r -> Resp.ok(state(st, r.user)));
        s.on("POST", "api3/user-state/did_see_welcome_screen", Access.USER, r -> {
            r.user.sawWelcome = bool(r.json(), "did_see_welcome_screen", true);
            return Resp.ok(state(st, r.user));
        });
        s.on("POST", "api3/user-state/answer_game_replay_prompt", Access.USER, r -> {
            JsonObject b = r.json();
            if (!b.has("replay_games")) throw bad("replay_games", "This field is required.");
            if (bool(b, "replay_games", false)) r.user.completedGames.clear();
            r.user.replayPrompt = false;
            r.user.profile.remove("games_change_required");
            return Resp.ok(state(st, r.user));
        });

        // ---- e-mail verification ----
        s.on("GET", "api3/auth/verify-email", Access.USER, r ->
                Resp.ok(obj("logo", logo(r.user), "uuid", r.user.verification == null ? null : r.user.verification.uuid)));
        s.on("POST", "api3/auth/verify-email", Access.USER, r -> {
            String email = str(r.json(), "email");
            if (email == null || !Store.EMAIL.matcher(email.trim()).matches()) throw verifyError("InvalidEmail", "Enter a valid email address.");
            Store.Account other = st.byEmail(email);
            if (other != null && other != r.user) throw verifyError("InvalidEmail", "This email belongs to another account.");
            if (r.user.emailVerified && r.user.email.equalsIgnoreCase(email.trim())) throw verifyError("InvalidUseCase", "This email is already verified.");
            String code = String.format("%06d", new Random().nextInt(1000000));
            r.user.verification = new Store.Verification(UUID.randomUUID().toString(), code, email.trim());
            System.out.println("[stub mail] verification code for " + email.trim() + ": " + code);
            return Resp.created(obj("logo", logo(r.user), "uuid", r.user.verification.uuid));
        });
        s.on("POST", "api3/auth/verify-email/confirm/([^/]+)", Access.USER, r -> {
            JsonObject b = r.json();
            Store.Verification v = r.user.verification;
            if (v == null || !v.uuid.equals(r.g(1)) || (str(b, "uuid") != null && !v.uuid.equals(str(b, "uuid"))))
                throw verifyError("InvalidUuid", "Unknown verification.");
            if (v.attempts >= 5 || System.currentTimeMillis() - v.createdMs > 15 * 60 * 1000L) {
                r.user.verification = null;
                throw verifyError("ExpiredCode", "The code has expired; request a new one.");
            }
            if (!v.code.equals(str(b, "code") == null ? "" : str(b, "code").trim())) {
                v.attempts++;
                throw verifyError("InvalidCode", "The code does not match.");
            }
            if (!v.email.equalsIgnoreCase(r.user.email)) st.changeEmail(r.user, v.email);
            r.user.emailVerified = true;
            r.user.verificationRequired = false;
            r.user.verification = null;
            return Resp.ok(obj("verified", true, "email", r.user.email));
        });
    }

    private static HttpError verifyError(String code, String message) {
        return new HttpError(400, obj("error_code", code, "detail", message));
    }

    private static String logo(Store.Account a) {
        return a.groupSettings == null ? null : str(a.groupSettings, "logo_image");
    }

    static JsonObject candidateProfile(Store.Account a) {
        return obj("first_name", a.firstName, "last_name", a.lastName, "email", a.email, "referral_code", null);
    }

    /** CandidateData JSON for an invite (or a plain sign-up when invite is null). */
    static JsonObject candidate(JsonObject invite, Store.Account a, boolean authenticated) {
        String hash = invite == null ? null : str(invite, "hash");
        return obj("id", hash != null ? hash : a == null ? null : String.valueOf(a.id),
                "candidate", a == null ? null : candidateProfile(a),
                "type", invite == null ? "user" : str(invite, "type"),
                "logoImage", invite == null ? null : invite.get("logoImage"),
                "backgroundImage", invite == null ? null : invite.get("backgroundImage"),
                "company_name", invite == null ? null : str(invite, "company_name"),
                "links", obj("self", hash == null ? null : "{base}api3/accounts/invites/" + hash + "/"),
                "extraInfo", new JsonObject(),
                "onboarding_url", hash == null ? null : "{base}invite/" + hash,
                "orgSlug", invite == null ? null : str(invite, "orgSlug"),
                "diff_user", null,
                "authenticated", authenticated,
                "newAssessmentToAttach", a != null && hash != null && !a.invites.contains(hash),
                "emailVerificationRequired", a == null ? invite != null && bool(invite, "emailVerificationRequired", false)
                        : a.verificationRequired && !a.emailVerified,
                "exists", a != null,
                "inviteHash", hash,
                "privacy_policy", invite == null ? null : invite.get("privacyPolicy"));
    }

    private static JsonObject transfer(Store st, Req r) {
        JsonObject t = st.find("transfers", "hash", r.g(1));
        if (t == null) throw notFound();
        return obj("is_authenticated", r.user != null, "is_marketplace_user", r.user != null && r.user.marketplace,
                "resource_type", str(t, "resource_type"), "resource_id", t.get("resource_id"));
    }

    /** Orders addressed to the account's e-mail that it has neither attached nor dismissed. */
    static JsonArray pendingOrders(Store st, Store.Account a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            int id = o.get("order_id").getAsInt();
            if (a.email.equalsIgnoreCase(str(o, "email")) && !a.attachedOrders.contains(id) && !a.dismissedOrders.contains(id)) {
                out.add(obj("id", id, "position", str(o, "position_name"), "company", str(o, "company_name"), "create_date", str(o, "create_date")));
            }
        }
        return out;
    }

    private static JsonObject state(Store st, Store.Account a) {
        return obj("data", obj("interrupts", obj("unattached_orders", pendingOrders(st, a),
                "games_change_required", bool(a.profile, "games_change_required", false),
                "show_welcome_screen", !a.sawWelcome, "show_game_replay_prompt", a.replayPrompt)));
    }

    private static JsonObject settings(Store st, Store.Account a) {
        JsonObject s = a.settings.deepCopy();
        s.addProperty("email", a.email);
        s.add("user", st.userJson(a));
        return s;
    }
}
