// Stand-in for the app's server, used for local runs and tests only (not production code):
// the social profile (fields, educations, positions, skills, avatar and resume uploads) and privacy consents.
package com.evsatia.stub;

import com.google.gson.*;

import java.util.*;

import static com.evsatia.stub.Http.*;

final class ProfileHandlers {
    private ProfileHandlers() {}

    private static final Set<String> READ_ONLY = new HashSet<>(Arrays.asList("id", "user", "avatar", "resume_file_name",
            "is_marketplace", "skills", "privacy", "is_email_verified", "has_work_experience"));
    private static final String P = "api2/social/profiles/(\\d+)";

    static void register(StubServer s) {
        final Store st = s.store;

        s.on("GET", P, Access.USER, r -> Resp.ok(profile(st, own(st, r))));
        s.on("PUT", P, Access.USER, r -> {
            Store.Account a = own(st, r);
            JsonObject b = r.json();
            if (!b.has("user") || !b.get("user").isJsonObject()) throw bad("user", "This field is required.");
            JsonObject u = b.getAsJsonObject("user");
            if (u.has("first_name")) a.firstName = required(u, "first_name");
            if (u.has("last_name")) a.lastName = required(u, "last_name");
            if (u.has("company")) a.company = str(u, "company");
            if (u.has("school")) a.school = str(u, "school");
            if (u.has("grad_year")) a.gradYear = u.get("grad_year").isJsonNull() || u.get("grad_year").getAsInt() == 0 ? null : u.get("grad_year").getAsInt();
            if (str(u, "email") != null) st.changeEmail(a, str(u, "email").trim(), false);
            return Resp.ok(obj("id", a.profileId, "user", st.userJson(a)));
        });
        s.on("PATCH", P, Access.USER, r -> {
            Store.Account a = own(st, r);
            JsonObject b = r.json(), echo = new JsonObject();
            checkCity(st, b.get("current_city"), "current_city");
            if (b.has("desired_cities") && b.get("desired_cities").isJsonArray()) {
                for (JsonElement c : b.getAsJsonArray("desired_cities")) checkCity(st, c, "desired_cities");
            }
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                if (READ_ONLY.contains(e.getKey())) continue;
                a.profile.add(e.getKey(), e.getValue());
                echo.add(e.getKey(), e.getValue());
            }
            return Resp.ok(echo);
        });
        s.on("PATCH", P + "/update_exit_screen_demographics", Access.USER, r -> {
            Store.Account a = own(st, r);
            JsonObject b = r.json();
            JsonObject d = a.profile.has("demographics") ? a.profile.getAsJsonObject("demographics") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : b.entrySet()) d.add(e.getKey(), e.getValue());
            a.profile.add("demographics", d);
            a.profile.addProperty("seen_exit_screen", true);
            return Resp.ok(d);
        });
        s.on("GET", P + "/get_personal_edit_fields", Access.USER, r -> {
            own(st, r);
            JsonObject f = st.data.getAsJsonObject("edit_fields").deepCopy();
            f.add("DEGREE_CHOICES", st.list("degrees").deepCopy());
            return Resp.ok(f);
        });

        // educations and positions: per-profile lists, ids assigned here
        for (final String kind : new String[]{"educations", "positions"}) {
            s.on("GET", P + "/" + kind, Access.USER, r -> Resp.ok(arr(items(own(st, r), kind))));
            s.on("POST", P + "/" + kind, Access.USER, r -> {
                Store.Account a = own(st, r);
                JsonObject item = validItem(st, r.json(), kind);
                item.addProperty("id", st.newId());
                item.addProperty("profile", a.profileId);
                items(a, kind).add(item);
                return Resp.created(item);
            });
            s.on("PUT", P + "/" + kind + "/(\\d+)", Access.USER, r -> {
                Store.Account a = own(st, r);
                List<JsonObject> list = items(a, kind);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).get("id").getAsInt() != r.gi(2)) continue;
                    JsonObject item = validItem(st, r.json(), kind);
                    item.addProperty("id", r.gi(2));
                    item.addProperty("profile", a.profileId);
                    list.set(i, item);
                    return Resp.ok(item);
                }
                throw notFound();
            });
        }

        s.on("POST", P + "/upload_avatar", Access.USER, r -> {
            Store.Account a = own(st, r);
            byte[] img = filePart(r.multipart()).data;
            boolean image = img.length > 4 && ((img[0] & 0xff) == 0xFF && (img[1] & 0xff) == 0xD8
                    || (img[0] & 0xff) == 0x89 && img[1] == 'P' || img[0] == 'G' && img[1] == 'I' || img[0] == 'R' && img[1] == 'I');
            if (!image) throw bad("file", "Upload a valid image. The file you uploaded was either not an image or a corrupted image.");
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
            return Resp.ok(obj("resume_file_name", a.resumeName, "resume", "{base}api2/social/profiles/" + a.profileId + "/resume/"));
        });
        s.on("GET", P + "/resume", Access.USER, r -> {
            Store.Account a = own(st, r);
            if (a.resume == null) throw notFound();
            return new Resp(200, "application/octet-stream", a.resume);
        });
        s.on("POST", P + "/user-skills", Access.USER, r -> {
            Store.Account a = own(st, r);
            JsonObject b = r.json();
            if (b.has("profile") && b.get("profile").getAsInt() != 0 && b.get("profile").getAsInt() != a.profileId) throw bad("profile", "Does not match the profile in the URL.");
            JsonObject skill = b.has("skill") ? skill(st, b.get("skill").getAsInt()) : null;
            if (skill == null) throw bad("skill", "Invalid pk \"" + (b.has("skill") ? b.get("skill") : "") + "\" - object does not exist.");
            if (a.skillIds.contains(skill.get("id").getAsInt())) throw bad("non_field_errors", "The fields profile, skill must make a unique set.");
            a.skillIds.add(skill.get("id").getAsInt());
            return Resp.created(obj("id", st.newId(), "profile", a.profileId, "skill", skill));
        });
        s.on("POST", "api2/social/skills", Access.USER, r -> {
            String name = required(r.json(), "name");
            for (JsonElement e : st.skills) if (str(e.getAsJsonObject(), "name").equalsIgnoreCase(name)) return Resp.ok(e);
            JsonObject skill = obj("id", st.newId(), "name", name);
            st.skills.add(skill);
            return Resp.created(skill);
        });

        // ---- privacy notice and consents ----
        s.on("GET", "api3/privacy/notices/latest", Access.USER, r -> Resp.ok(notice(st, r.user)));
        s.on("POST", "api3/privacy/notices/(\\d+)/submit", Access.USER, r -> {
            JsonObject n = st.data.getAsJsonObject("notice");
            if (r.gi(1) != n.get("id").getAsInt()) throw notFound();
            JsonObject b = r.json();
            if (!b.has("basis_consents") || !b.get("basis_consents").isJsonArray()) throw bad("basis_consents", "This field is required.");
            List<Integer> given = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("basis_consents")) given.add(e.getAsInt());
            Map<Integer, Boolean> bases = bases(n);
            for (int id : given) if (!bases.containsKey(id)) throw bad("basis_consents", "Unknown legal basis " + id + ".");
            for (Map.Entry<Integer, Boolean> e : bases.entrySet()) {
                if (e.getValue() && !given.contains(e.getKey())) throw bad("basis_consents", "Consent " + e.getKey() + " is required.");
            }
            r.user.noticeConsents.put(r.gi(1), given);
            return Resp.ok(notice(st, r.user));
        });
        s.on("GET", "api3/privacy/customer_notices/consents_needed", Access.USER, r -> Resp.ok(neededNotices(st, r.user)));
        s.on("POST", "api3/privacy/customer_notices/submit", Access.USER, r -> {
            Map<Integer, Boolean> answers = idMap(st, r.json(), "consent_dict", "customer_notices");
            r.user.customerNotices.putAll(answers);
            return Resp.ok(neededNotices(st, r.user));
        });
        s.on("GET", "api3/privacy/client_consents/consents_needed", Access.USER, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("client_consents")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                if (!r.user.clientConsents.containsKey(c.get("id").getAsInt())) { c.add("consent_granted", null); out.add(c); }
            }
            return Resp.ok(out);
        });
        s.on("POST", "api3/privacy/client_consent_user_values/submit_consents", Access.USER, r -> {
            Map<Integer, Boolean> answers = idMap(st, r.json(), "consents", "client_consents");
            r.user.clientConsents.putAll(answers);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("client_consents")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                if (!answers.containsKey(c.get("id").getAsInt())) continue;
                c.addProperty("consent_granted", answers.get(c.get("id").getAsInt()));
                out.add(c);
            }
            return Resp.ok(out);
        });
    }

    /** The token's account, if the profile id in the URL is its own. */
    static Store.Account own(Store st, Req r) {
        int id = r.gi(1);
        if (r.user.profileId == id) return r.user;
        throw st.byProfile(id) != null ? forbidden() : notFound();
    }

    static JsonObject profile(Store st, Store.Account a) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"gender", "desired_travel", "years_of_experience", "highest_education", "current_city"}) p.add(k, null);
        p.addProperty("seen_exit_screen", false);
        for (Map.Entry<String, JsonElement> e : a.profile.entrySet()) p.add(e.getKey(), e.getValue().deepCopy());
        p.addProperty("id", a.profileId);
        p.add("user", st.userJson(a));
        p.add("avatar", st.userJson(a).get("avatarURL"));
        p.addProperty("resume_file_name", a.resumeName);
        p.addProperty("is_marketplace", a.marketplace);
        if (!p.get("current_city").isJsonNull()) p.add("current_city", st.find("cities", "id", p.get("current_city").getAsString()));
        JsonArray names = new JsonArray();
        for (int id : a.skillIds) names.add(str(skill(st, id), "name"));
        p.add("skills", names);
        p.addProperty("has_work_experience", !a.positions.isEmpty() || bool(a.profile, "has_work_experience", false));
        JsonObject priv = a.settings.getAsJsonObject("profile");
        p.add("privacy", obj("visible", !"PR".equals(str(priv, "privacy")), "setting", str(priv, "privacy"), "recruiting", str(priv, "recruiting_privacy")));
        p.addProperty("is_email_verified", a.emailVerified);
        return p;
    }

    private static void checkCity(Store st, JsonElement c, String field) {
        if (c == null || c.isJsonNull()) return;
        if (!c.isJsonPrimitive() || st.find("cities", "id", c.getAsString()) == null) throw bad(field, "Invalid pk \"" + c + "\" - object does not exist.");
    }

    private static List<JsonObject> items(Store.Account a, String kind) {
        return "educations".equals(kind) ? a.educations : a.positions;
    }

    private static JsonObject validItem(Store st, JsonObject b, String kind) {
        JsonObject item = b.deepCopy();
        if ("positions".equals(kind)) required(item, "title");
        else if (!(item.has("school") && item.get("school").isJsonObject()) && !(item.has("degree") && item.get("degree").isJsonObject()))
            throw bad("school", "A school or a degree is required.");
        String start = str(item, "start_date"), end = str(item, "end_date");
        if (start != null && end != null && end.compareTo(start) < 0) throw bad("end_date", "End date must not be before the start date.");
        return item;
    }

    private static Part filePart(Map<String, Part> parts) {
        Part p = parts.get("file");
        if (p == null) for (Part x : parts.values()) if (x.filename != null) p = x;
        if (p == null || p.data.length == 0) throw bad("file", "No file was submitted.");
        return p;
    }

    private static JsonObject skill(Store st, int id) {
        for (JsonElement e : st.skills) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** legal basis id -> consent_required, over all purposes of the notice. */
    private static Map<Integer, Boolean> bases(JsonObject notice) {
        Map<Integer, Boolean> out = new LinkedHashMap<>();
        for (JsonElement p : notice.getAsJsonArray("purposes")) {
            for (JsonElement b : p.getAsJsonObject().getAsJsonObject("legal_bases").getAsJsonArray("consent")) {
                out.put(b.getAsJsonObject().get("id").getAsInt(), bool(b.getAsJsonObject(), "consent_required", false));
            }
        }
        return out;
    }

    private static JsonObject notice(Store st, Store.Account a) {
        JsonObject n = st.data.getAsJsonObject("notice").deepCopy();
        List<Integer> given = a.noticeConsents.get(n.get("id").getAsInt());
        n.addProperty("consents_needed", given == null);
        for (JsonElement p : n.getAsJsonArray("purposes")) {
            boolean granted = given != null;
            for (JsonElement b : p.getAsJsonObject().getAsJsonObject("legal_bases").getAsJsonArray("consent")) {
                granted &= given != null && given.contains(b.getAsJsonObject().get("id").getAsInt());
            }
            p.getAsJsonObject().addProperty("consent_granted", granted);
        }
        return n;
    }

    private static JsonArray neededNotices(Store st, Store.Account a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("customer_notices")) {
            if (bool(e.getAsJsonObject(), "active", false) && !a.customerNotices.containsKey(e.getAsJsonObject().get("id").getAsInt())) out.add(e);
        }
        return out;
    }

    /** Parses {"field": {"<id>": bool}} and checks every id exists in the data list. */
    private static Map<Integer, Boolean> idMap(Store st, JsonObject b, String field, String list) {
        if (!b.has(field) || !b.get(field).isJsonObject()) throw bad(field, "This field is required.");
        Map<Integer, Boolean> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : b.getAsJsonObject(field).entrySet()) {
            int id;
            try { id = Integer.parseInt(e.getKey()); } catch (NumberFormatException x) { throw bad(field, "Invalid id \"" + e.getKey() + "\"."); }
            if (st.find(list, "id", String.valueOf(id)) == null) throw bad(field, "Unknown id " + id + ".");
            out.put(id, e.getValue().getAsBoolean());
        }
        return out;
    }
}
