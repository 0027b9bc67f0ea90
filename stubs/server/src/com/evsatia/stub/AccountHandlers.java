// Stand-in for the app's server, used for local runs and tests only (not production code):
// OAuth, sign-up/sign-in, invites, orders, settings, config, user state and e-mail verification.
package com.evsatia.stub;

import com.google.gson.*;

import java.util.*;

import static com.evsatia.stub.Http.*;

final class AccountHandlers {
    private AccountHandlers() {}

    static void register(StubServer s) {
        final Store st = s.store;

        // ---- OAuth (client credentials as HTTP Basic) ----
        s.on("POST", "o/token", Access.PUBLIC, r -> {
            Map<String, String> f = form(st, r);
            String grant = f.get("grant_type");
            Store.Token t;
            if ("password".equals(grant)) {
                Store.Account a = st.checkPassword(f.get("username"), f.get("password"));
                if (a == null) throw new HttpError(400, obj("error", "invalid_grant", "error_description", "Invalid credentials given."));
                t = st.issue(a);
            } else if ("refresh_token".equals(grant)) {
                if ((t = st.refresh(f.get("refresh_token"))) == null) throw new HttpError(400, obj("error", "invalid_grant", "error_description", "Invalid refresh token."));
            } else {
                throw new HttpError(400, err("error", grant == null ? "invalid_request" : "unsupported_grant_type"));
            }
            return Resp.ok(Store.tokenJson(t));
        });
        s.on("POST", "o/revoke_token", Access.PUBLIC, r -> {
            Map<String, String> f = form(st, r);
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
            Store.Account a = create(st, b);
            a.marketplace = true;
            a.profile.add("language", b.get("language"));
            return Resp.created(obj("first_name", a.firstName, "last_name", a.lastName, "email", a.email, "language", b.get("language")));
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
            JsonObject b = r.json(), invite = null;
            if (str(b, "invite_hash") != null && (invite = st.find("invites", "hash", str(b, "invite_hash"))) == null) throw bad("invite_hash", "Invalid invite.");
            Store.Account a = create(st, b);
            if (invite != null) st.attachInvite(a, invite);
            return Resp.created(candidate(invite, a, false));
        });
        s.on("GET", "api2/ios/users", Access.USER, r -> Resp.ok(arr(Collections.singletonList(st.userJson(r.user)))));
        s.on("POST", "api2/ios/record_app_visit", Access.PUBLIC, r -> {
            JsonObject b = r.json();
            Store.Account a = b.has("user_id") && !b.get("user_id").isJsonNull() ? st.byId(b.get("user_id").getAsInt()) : null;
            if (a == null) throw bad("user_id", "Unknown user.");
            required(b, "app_name");
            return Resp.created(obj("user_id", a.id, "visits", ++a.appVisits));
        });

        // ---- invites, orders, transfers ----
        s.on("GET", "api3/accounts/invites/([^/]+)", Access.OPTIONAL, r -> {
            JsonObject c = candidate(invite(st, r), r.user, r.user != null);
            String email = r.q("email");
            if (email != null) c.addProperty("exists", st.byEmail(email) != null);
            if (email != null && r.user != null && !r.user.email.equalsIgnoreCase(email)) c.addProperty("diff_user", r.user.email);
            return Resp.ok(c);
        });
        s.on("POST", "api3/accounts/invites/([^/]+)", Access.OPTIONAL, r -> {
            JsonObject invite = invite(st, r);
            Store.Account a = r.user != null ? r.user : create(st, r.json());
            st.attachInvite(a, invite);
            return Resp.json(r.user != null ? 200 : 201, candidate(invite, a, r.user != null));
        });
        s.on("GET", "api2/integrations/order/([^/]+)", Access.OPTIONAL, r -> {
            // Someone not signed in who follows an order link gets an empty profile, as for an invite.
            JsonObject o = st.find("orders", "hash", r.g(1));
            if (o == null) throw notFound();
            int id = o.get("order_id").getAsInt();
            return Resp.ok(obj("id", String.valueOf(id), "type", "order", "company_name", o.get("company_name"),
                    "candidate", r.user == null ? obj("first_name", null, "last_name", null, "email", null, "referral_code", null) : candidateProfile(r.user), "authenticated", r.user != null,
                    "exists", r.user != null || st.byEmail(str(o, "email")) != null, "newAssessmentToAttach", r.user != null && !r.user.attachedOrders.contains(id),
                    "links", obj("self", "{base}api2/integrations/order/" + r.g(1) + "/"), "extraInfo", new JsonObject()));
        });
        s.on("GET", "api3/accounts/transfer/([^/]+)", Access.OPTIONAL, r -> Resp.ok(transfer(st, r)));
        s.on("POST", "api3/accounts/transfer/([^/]+)", Access.USER, r -> {
            r.user.marketplace = true;
            return Resp.ok(transfer(st, r));
        });
        s.on("GET", "api2/integrations/open-orders", Access.USER, r -> {
            JsonArray list = new JsonArray();
            for (int id : r.user.attachedOrders) {
                JsonObject o = st.find("orders", "order_id", id);
                if (o != null && !r.user.clickedOrders.contains(id)) list.add(obj("order_id", id, "position_name", o.get("position_name"),
                        "company_name", o.get("company_name"), "callback_url", o.get("callback_url"), "create_date", o.get("create_date")));
            }
            return Resp.ok(obj("assessment_orders", list, "has_open_orders", list.size() > 0, "has_taleo_orders", false, "taleo_callbacks", new JsonArray()));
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
            for (int id : pending) (confirmed.contains(id) ? r.user.attachedOrders : r.user.dismissedOrders).add(id);
            return Resp.empty(204);
        });
        s.on("POST", "api2/integrations/attach-orders", Access.USER, r -> {
            String hash = required(r.json(), "invite");
            JsonObject invite = st.find("invites", "hash", hash), order = st.find("orders", "hash", hash);
            if (invite != null) st.attachInvite(r.user, invite);
            else if (order != null) r.user.attachedOrders.add(order.get("order_id").getAsInt());
            else throw bad("invite", "Invalid invite.");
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
            JsonObject b = r.json(), cur = r.user.settings.getAsJsonObject("profile"), es = r.user.settings.getAsJsonObject("email_settings");
            JsonObject p = b.has("profile") && b.get("profile").isJsonObject() ? b.getAsJsonObject("profile") : new JsonObject();
            for (String k : new String[]{"privacy", "recruiting_privacy"}) {
                if (str(p, k) != null && !Arrays.asList("PU", "FR", "PR").contains(str(p, k))) throw bad(k, "\"" + str(p, k) + "\" is not a valid choice.");
            }
            if (str(b, "email") != null) st.changeEmail(r.user, str(b, "email").trim(), false);
            for (String k : new String[]{"privacy", "recruiting_privacy", "indexable_to_crawlers"}) if (str(p, k) != null) cur.add(k, p.get(k));
            if (b.has("email_settings") && b.get("email_settings").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("email_settings").entrySet()) {
                    if (es.has(e.getKey()) && e.getValue().isJsonPrimitive()) es.addProperty(e.getKey(), e.getValue().getAsBoolean());
                }
            }
            return Resp.ok(settings(st, r.user));
        });
        s.on("POST", "api2/accounts/accessibility", Access.USER, r -> {
            JsonObject b = r.json(), a = obj("game_language", str(b, "game_language") == null ? "en" : str(b, "game_language"));
            for (String k : new String[]{"dyslexic", "colorblind", "adhd", "no_modifications"}) a.addProperty(k, bool(b, k, false));
            // games already played under other settings no longer match: the app asks the user to contact support
            if (!r.user.completedGames.isEmpty() && r.user.accessibility != null && !r.user.accessibility.equals(a)) r.user.gamesChangeRequired = true;
            r.user.accessibility = a;
            return Resp.ok(a);
        });
        s.on("GET", "api2/accounts/config", Access.USER, r -> {
            JsonObject c = st.data.getAsJsonObject("config").deepCopy();
            // the pages of the account's company (one that runs a single application has no applications page)
            if (r.user.pages != null) r.user.pages.entrySet().forEach(e -> c.getAsJsonObject("permissions").getAsJsonObject("pages").add(e.getKey(), e.getValue()));
            // and how it shows results (a company without the factor report shows the trait report)
            if (r.user.results != null) r.user.results.entrySet().forEach(e -> c.getAsJsonObject("results").add(e.getKey(), e.getValue()));
            boolean allDone = true, stepDone = false, anyStep = false;
            for (JsonObject app : r.user.applications) for (JsonElement e : app.getAsJsonArray("steps")) {
                JsonObject step = e.getAsJsonObject();
                if (!"GS".equals(str(step, "step_type"))) continue;
                anyStep = true;
                stepDone |= "COM".equals(str(step, "status"));
                allDone &= requiredGamesDone(st, r.user, str(step.getAsJsonObject("config").getAsJsonObject("constraints"), "gamesetId"));
            }
            c.add("games", obj("completed_required_games", anyStep ? allDone : requiredGamesDone(st, r.user, null), "has_complete_games_step", stepDone));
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
            r.user.replayPrompt = r.user.gamesChangeRequired = false;
            return Resp.ok(state(st, r.user));
        });

        // ---- e-mail verification: the code is "mailed" to stdout (and StubServer.lastVerificationCode) ----
        s.on("GET", "api3/auth/verify-email", Access.USER, r -> Resp.ok(obj("logo", logo(r.user), "uuid", r.user.verification == null ? null : r.user.verification.uuid)));
        s.on("POST", "api3/auth/verify-email", Access.USER, r -> {
            String email = str(r.json(), "email");
            if (email == null || !Store.EMAIL.matcher(email.trim()).matches()) throw verifyError("InvalidEmail", "Enter a valid email address.");
            Store.Account other = st.byEmail(email);
            if (other != null && other != r.user) throw verifyError("InvalidEmail", "This email belongs to another account.");
            if (r.user.emailVerified && r.user.email.equalsIgnoreCase(email.trim())) throw verifyError("InvalidUseCase", "This email is already verified.");
            r.user.verification = new Store.Verification(String.format("%06d", new Random().nextInt(1000000)), email.trim());
            System.out.println("[stub mail] verification code for " + email.trim() + ": " + r.user.verification.code);
            return Resp.created(obj("logo", logo(r.user), "uuid", r.user.verification.uuid));
        });
        s.on("POST", "api3/auth/verify-email/confirm/([^/]+)", Access.USER, r -> {
            JsonObject b = r.json();
            Store.Verification v = r.user.verification;
            if (v == null || !v.uuid.equals(r.g(1)) || (str(b, "uuid") != null && !v.uuid.equals(str(b, "uuid")))) throw verifyError("InvalidUuid", "Unknown verification.");
            if (v.attempts >= 5 || System.currentTimeMillis() - v.createdMs > 15 * 60 * 1000L) {
                r.user.verification = null;
                throw verifyError("ExpiredCode", "The code has expired; request a new one.");
            }
            if (!v.code.equals(String.valueOf(str(b, "code")).trim())) {
                v.attempts++;
                throw verifyError("InvalidCode", "The code does not match.");
            }
            st.changeEmail(r.user, v.email, true);
            r.user.emailVerified = true;
            r.user.verificationRequired = false;
            r.user.verification = null;
            return Resp.ok(obj("verified", true, "email", r.user.email));
        });
    }

    private static Map<String, String> form(Store st, Req r) {
        Map<String, String> f = r.form();
        if (!st.clientOk(r.header("Authorization"), f)) throw new HttpError(401, err("error", "invalid_client"));
        return f;
    }

    private static Store.Account create(Store st, JsonObject b) {
        try {
            return st.createAccount(required(b, "first_name"), required(b, "last_name"), required(b, "email"), required(b, "password"));
        } catch (HttpError e) {   // sign-up's field errors come under "errors", with the status
            throw new HttpError(e.status, obj("status_code", e.status, "errors", e.body));
        }
    }

    private static JsonObject invite(Store st, Req r) {
        JsonObject invite = st.find("invites", "hash", r.g(1));
        if (invite == null) throw notFound();
        return invite;
    }

    private static boolean requiredGamesDone(Store st, Store.Account a, String gameset) {
        for (JsonObject g : st.games(gameset)) if (bool(g, "is_required", false) && !a.completedGames.contains(str(g, "slug"))) return false;
        return true;
    }

    private static HttpError verifyError(String code, String message) {
        return new HttpError(400, obj("error_code", code, "detail", message));
    }

    private static JsonElement logo(Store.Account a) {
        return a.groupSettings == null ? null : a.groupSettings.get("logo_image");
    }

    private static JsonObject candidateProfile(Store.Account a) {
        return obj("first_name", a.firstName, "last_name", a.lastName, "email", a.email, "referral_code", null);
    }

    /** CandidateData JSON for an invite (or a plain sign-up when invite is null). */
    private static JsonObject candidate(JsonObject invite, Store.Account a, boolean authenticated) {
        JsonObject i = invite == null ? new JsonObject() : invite;
        String hash = str(i, "hash");
        // Someone not signed in who follows an invite is a candidate the server does not know yet: an empty profile.
        JsonObject profile = a == null ? obj("first_name", null, "last_name", null, "email", null, "referral_code", null) : candidateProfile(a);
        return obj("id", hash != null ? hash : a == null ? null : String.valueOf(a.id), "candidate", invite == null && a == null ? null : profile,
                "type", invite == null ? "user" : str(i, "type"), "logoImage", i.get("logoImage"), "backgroundImage", i.get("backgroundImage"),
                "company_name", i.get("company_name"), "links", obj("self", hash == null ? null : "{base}api3/accounts/invites/" + hash + "/"),
                "extraInfo", new JsonObject(), "onboarding_url", hash == null ? null : "{base}invite/" + hash, "orgSlug", i.get("orgSlug"),
                "diff_user", null, "authenticated", authenticated, "newAssessmentToAttach", a != null && hash != null && !a.invites.contains(hash),
                "emailVerificationRequired", a == null ? bool(i, "emailVerificationRequired", false) : a.verificationRequired && !a.emailVerified,
                "exists", a != null, "inviteHash", hash, "privacy_policy", i.get("privacyPolicy"));
    }

    private static JsonObject transfer(Store st, Req r) {
        JsonObject t = st.find("transfers", "hash", r.g(1));
        if (t == null) throw new HttpError(400, obj("status_code", 400, "error", "This transfer link is not valid."));
        return obj("is_authenticated", r.user != null, "is_marketplace_user", r.user != null && r.user.marketplace,
                "resource_type", t.get("resource_type"), "resource_id", t.get("resource_id"));
    }

    /** Orders addressed to the account's e-mail that it has neither attached nor dismissed. */
    private static JsonArray pendingOrders(Store st, Store.Account a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            int id = o.get("order_id").getAsInt();
            if (a.email.equalsIgnoreCase(str(o, "email")) && !a.attachedOrders.contains(id) && !a.dismissedOrders.contains(id)) {
                out.add(obj("id", id, "position", o.get("position_name"), "company", o.get("company_name"), "create_date", o.get("create_date")));
            }
        }
        return out;
    }

    private static JsonObject state(Store st, Store.Account a) {
        return obj("data", obj("interrupts", obj("unattached_orders", pendingOrders(st, a), "games_change_required", a.gamesChangeRequired,
                "show_welcome_screen", !a.sawWelcome, "show_game_replay_prompt", a.replayPrompt)));
    }

    private static JsonObject settings(Store st, Store.Account a) {
        JsonObject s = a.settings.deepCopy();
        s.addProperty("email", a.email);
        s.add("user", st.userJson(a));
        return s;
    }
}
