// Stand-in for the app's server, used for local runs and tests only (not production code):
// the social profile (fields, educations, positions, skills, avatar and resume uploads) and privacy consents.
package com.evsatia.stub;

import com.google.gson.*;

import java.util.*;

import static com.evsatia.stub.Http.*;

final class ProfileHandlers {
    private ProfileHandlers() {}

    private static final List<String> READ_ONLY = Arrays.asList("id", "user", "avatar", "resume_file_name", "is_marketplace", "skills", "privacy", "is_email_verified");
    private static final String P = "api2/social/profiles/(\\d+)";

    static void register(StubServer s) {
        final Store st = s.store;

        s.on("GET", P, Access.USER, r -> Resp.ok(profile(st, own(st, r))));
        s.on("PUT", P, Access.USER, r -> {   // body {id, user:{...}}: the account's identity fields
            Store.Account a = own(st, r);
            JsonObject b = r.json();
            if (!(b.get("user") instanceof JsonObject)) throw bad("user", "This field is required.");
            JsonObject u = b.getAsJsonObject("user");
            if (u.has("first_name")) a.firstName = required(u, "first_name");
            if (u.has("last_name")) a.lastName = required(u, "last_name");
            if (u.has("company")) a.company = str(u, "company");
            if (u.has("school")) a.school = str(u, "school");
            if (u.has("grad_year")) a.gradYear = u.get("grad_year").isJsonNull() || u.get("grad_year").getAsInt() == 0 ? null : u.get("grad_year").getAsInt();
            if (str(u, "email") != null) st.changeEmail(a, str(u, "email").trim(), false);
            return Resp.ok(obj("id", a.profileId, "user", st.userJson(a)));
        });
        s.on("PATCH", P, Access.USER, r -> {   // any writable profile fields; answers with what it stored
            Store.Account a = own(st, r);
            JsonObject b = r.json(), echo = new JsonObject();
            List<JsonElement> cities = new ArrayList<>(Collections.singletonList(b.get("current_city")));
            if (b.get("desired_cities") instanceof JsonArray) for (JsonElement c : b.getAsJsonArray("desired_cities")) cities.add(c);
            for (JsonElement c : cities) {
                if (c != null && !c.isJsonNull() && (!c.isJsonPrimitive() || st.find("cities", "id", c.getAsString()) == null))
                    throw bad(c == b.get("current_city") ? "current_city" : "desired_cities", "Invalid pk \"" + c + "\" - object does not exist.");
            }
            for (Map.Entry<String, JsonElement> e : b.entrySet()) if (!READ_ONLY.contains(e.getKey())) echo.add(e.getKey(), e.getValue());
            for (Map.Entry<String, JsonElement> e : echo.entrySet()) a.profile.add(e.getKey(), e.getValue());
            return Resp.ok(echo);
        });
        s.on("PATCH", P + "/update_exit_screen_demographics", Access.USER, r -> {
            Store.Account a = own(st, r);
            JsonObject d = a.profile.has("demographics") ? a.profile.getAsJsonObject("demographics") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) d.add(e.getKey(), e.getValue());
            a.profile.add("demographics", d);
            a.profile.addProperty("seen_exit_screen", true);
            return Resp.ok(d);
        });
        s.on("GET", P + "/get_personal_edit_fields", Access.USER, r -> {
            own(st, r);
            JsonObject f = st.data.getAsJsonObject("edit_fields").deepCopy();
            f.add("DEGREE_CHOICES", st.list("degrees"));
            return Resp.ok(f);
        });

        // educations and positions: per-profile lists, ids assigned here
        for (final String kind : new String[]{"educations", "positions"}) {
            s.on("GET", P + "/" + kind, Access.USER, r -> Resp.ok(arr(items(own(st, r), kind))));
            s.on("POST", P + "/" + kind, Access.USER, r -> {
                Store.Account a = own(st, r);
                JsonObject item = validItem(r.json(), kind, st.newId(), a.profileId);
                items(a, kind).add(item);
                return Resp.created(item);
            });
            s.on("PUT", P + "/" + kind + "/(\\d+)", Access.USER, r -> {
                List<JsonObject> list = items(own(st, r), kind);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).get("id").getAsInt() == r.gi(2)) {
                        list.set(i, validItem(r.json(), kind, r.gi(2), r.gi(1)));
                        return Resp.ok(list.get(i));
                    }
                }
                throw notFound();
            });
        }

        s.on("POST", P + "/upload_avatar", Access.USER, r -> {
            Store.Account a = own(st, r);
            byte[] img = filePart(r.multipart()).data;
            int b0 = img[0] & 0xff, b1 = img.length > 1 ? img[1] & 0xff : 0;   // JPEG, PNG, GIF or WebP (RIFF) signatures
            if (!(b0 == 0xFF && b1 == 0xD8 || b0 == 0x89 && b1 == 'P' || b0 == 'G' && b1 == 'I' || b0 == 'R' && b1 == 'I'))
                throw bad("file", "Upload a valid image. The file you uploaded was either not an image or a corrupted image.");
            a.avatar = img;
            a.avatarVersion++;
            return Resp.ok(obj("avatar", st.userJson(a).get("avatarURL")));
        });
        s.on("GET", "media/avatars/(\\d+)\\.jpg", Access.PUBLIC, r -> {
            Store.Account a = st.byProfile(r.gi(1));
            if (a == null || a.avatar == null) throw notFound();
            return new Resp(200, (a.avatar[0] & 0xff) == 0x89 ? "image/png" : "image/jpeg", a.avatar);
        });
        s.on("POST", P + "/upload_resume", Access.USER, r -> {
            Store.Account a = own(st, r);
            Part p = filePart(r.multipart());
            if (p.data.length > 5 * 1024 * 1024) throw bad("file", "The file is larger than 5 MB.");
            a.resume = p.data;
            a.resumeName = p.filename == null || p.filename.isEmpty() ? "resume" : p.filename;
            return Resp.ok(obj("resume_file_name", a.resumeName, "size", a.resume.length));
        });
        s.on("POST", P + "/user-skills", Access.USER, r -> {
            Store.Account a = own(st, r);
            JsonObject b = r.json(), skill = skill(st, str(b, "skill"));
            if (str(b, "profile") != null && !"0".equals(str(b, "profile")) && b.get("profile").getAsInt() != a.profileId) throw bad("profile", "Does not match the profile in the URL.");
            if (skill == null) throw bad("skill", "Invalid pk \"" + str(b, "skill") + "\" - object does not exist.");
            if (a.skillIds.contains(skill.get("id").getAsInt())) throw bad("non_field_errors", "The fields profile, skill must make a unique set.");
            a.skillIds.add(skill.get("id").getAsInt());
            return Resp.created(obj("id", st.newId(), "profile", a.profileId, "skill", skill));
        });
        s.on("POST", "api2/social/skills", Access.USER, r -> {   // find-or-create by name
            String name = required(r.json(), "name");
            for (JsonElement e : st.skills) if (str(e.getAsJsonObject(), "name").equalsIgnoreCase(name)) return Resp.ok(e);
            JsonObject skill = obj("id", st.newId(), "name", name);
            st.skills.add(skill);
            return Resp.created(skill);
        });

        // ---- privacy notice and consents ----
        s.on("GET", "api3/privacy/notices/latest", Access.USER, r -> Resp.ok(notice(st, r.user)));
        s.on("POST", "api3/privacy/notices/(\\d+)/submit", Access.USER, r -> {
            JsonObject n = notice(st, r.user), b = r.json();
            if (r.gi(1) != n.get("id").getAsInt()) throw notFound();
            if (!(b.get("basis_consents") instanceof JsonArray)) throw bad("basis_consents", "This field is required.");
            List<Integer> given = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("basis_consents")) given.add(e.getAsInt());
            Map<Integer, Boolean> bases = new HashMap<>();   // legal basis id -> consent_required
            for (JsonElement p : n.getAsJsonArray("purposes")) for (JsonElement l : p.getAsJsonObject().getAsJsonObject("legal_bases").getAsJsonArray("consent")) {
                bases.put(l.getAsJsonObject().get("id").getAsInt(), bool(l.getAsJsonObject(), "consent_required", false));
            }
            for (int id : given) if (!bases.containsKey(id)) throw bad("basis_consents", "Unknown legal basis " + id + ".");
            for (Map.Entry<Integer, Boolean> e : bases.entrySet()) if (e.getValue() && !given.contains(e.getKey())) throw bad("basis_consents", "Consent " + e.getKey() + " is required.");
            r.user.noticeConsents.put(r.gi(1), given);
            return Resp.ok(notice(st, r.user));
        });
        s.on("GET", "api3/privacy/customer_notices/consents_needed", Access.USER, r -> Resp.ok(consents(st, "customer_notices", r.user.customerNotices, null)));
        s.on("POST", "api3/privacy/customer_notices/submit", Access.USER, r -> {
            r.user.customerNotices.putAll(idMap(st, r.json(), "consent_dict", "customer_notices"));
            return Resp.ok(consents(st, "customer_notices", r.user.customerNotices, null));
        });
        s.on("GET", "api3/privacy/client_consents/consents_needed", Access.USER, r -> Resp.ok(consents(st, "client_consents", r.user.clientConsents, null)));
        s.on("POST", "api3/privacy/client_consent_user_values/submit_consents", Access.USER, r -> {
            Map<Integer, Boolean> answers = idMap(st, r.json(), "consents", "client_consents");
            r.user.clientConsents.putAll(answers);
            return Resp.ok(consents(st, "client_consents", r.user.clientConsents, answers.keySet()));
        });
    }

    /** The token's account, if the profile id in the URL is its own. */
    private static Store.Account own(Store st, Req r) {
        if (r.user.profileId == r.gi(1)) return r.user;
        throw st.byProfile(r.gi(1)) != null ? forbidden() : notFound();
    }

    static JsonObject profile(Store st, Store.Account a) {
        JsonObject p = obj("gender", null, "desired_travel", null, "years_of_experience", null, "highest_education", null, "current_city", null, "seen_exit_screen", false);
        for (Map.Entry<String, JsonElement> e : a.profile.entrySet()) p.add(e.getKey(), e.getValue().deepCopy());
        JsonObject user = st.userJson(a), priv = a.settings.getAsJsonObject("profile");
        if (!p.get("current_city").isJsonNull()) p.add("current_city", st.find("cities", "id", p.get("current_city").getAsString()));
        JsonArray names = new JsonArray();
        for (int id : a.skillIds) names.add(skill(st, String.valueOf(id)).get("name"));
        for (Map.Entry<String, JsonElement> e : obj("id", a.profileId, "user", user, "avatar", user.get("avatarURL"), "resume_file_name", a.resumeName,
                "is_marketplace", a.marketplace, "skills", names, "is_email_verified", a.emailVerified,
                "has_work_experience", !a.positions.isEmpty() || bool(a.profile, "has_work_experience", false),
                "privacy", obj("visible", !"PR".equals(str(priv, "privacy")), "setting", priv.get("privacy"), "recruiting", priv.get("recruiting_privacy"))).entrySet()) {
            p.add(e.getKey(), e.getValue());
        }
        return p;
    }

    private static List<JsonObject> items(Store.Account a, String kind) {
        return "educations".equals(kind) ? a.educations : a.positions;
    }

    private static JsonObject validItem(JsonObject item, String kind, int id, int profileId) {
        if ("positions".equals(kind)) required(item, "title");
        else if (!(item.get("school") instanceof JsonObject) && !(item.get("degree") instanceof JsonObject)) throw bad("school", "A school or a degree is required.");
        String start = str(item, "start_date"), end = str(item, "end_date");
        if (start != null && end != null && end.compareTo(start) < 0) throw bad("end_date", "End date must not be before the start date.");
        item.addProperty("id", id);
        item.addProperty("profile", profileId);
        return item;
    }

    private static Part filePart(Map<String, Part> parts) {
        Part p = parts.get("file");
        for (Part x : parts.values()) if (p == null && x.filename != null) p = x;
        if (p == null || p.data.length == 0) throw bad("file", "No file was submitted.");
        return p;
    }

    private static JsonObject skill(Store st, String id) {
        for (JsonElement e : st.skills) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The notice with consents_needed and, per purpose, whether all its consent bases were given. */
    private static JsonObject notice(Store st, Store.Account a) {
        JsonObject n = st.data.getAsJsonObject("notice").deepCopy();
        List<Integer> given = a.noticeConsents.get(n.get("id").getAsInt());
        n.addProperty("consents_needed", given == null);
        for (JsonElement p : n.getAsJsonArray("purposes")) {
            boolean granted = given != null;
            for (JsonElement b : p.getAsJsonObject().getAsJsonObject("legal_bases").getAsJsonArray("consent")) granted &= given != null && given.contains(b.getAsJsonObject().get("id").getAsInt());
            p.getAsJsonObject().addProperty("consent_granted", granted);
        }
        return n;
    }

    /** Items of a consent list: the unanswered ones (only == null), or those in only with the user's answer. */
    private static JsonArray consents(Store st, String list, Map<Integer, Boolean> answers, Set<Integer> only) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list(list)) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            int id = c.get("id").getAsInt();
            if (only == null ? answers.containsKey(id) || !bool(c, "active", true) : !only.contains(id)) continue;
            if (c.has("consent_required")) c.add("consent_granted", only == null ? null : new JsonPrimitive(answers.get(id)));
            out.add(c);
        }
        return out;
    }

    /** Parses {"field": {"<id>": bool}} and checks every id exists in the data list. */
    private static Map<Integer, Boolean> idMap(Store st, JsonObject b, String field, String list) {
        if (!(b.get(field) instanceof JsonObject)) throw bad(field, "This field is required.");
        Map<Integer, Boolean> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : b.getAsJsonObject(field).entrySet()) {
            if (st.find(list, "id", e.getKey()) == null) throw bad(field, "Unknown id \"" + e.getKey() + "\".");
            out.put(Integer.parseInt(e.getKey()), e.getValue().getAsBoolean());
        }
        return out;
    }
}
