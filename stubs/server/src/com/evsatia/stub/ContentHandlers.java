// Stand-in for the app's server, used for local runs and tests only (not production code):
// results (careers, jobs, factors), matches, look-up lists, applications, games, video interviews and device checks.
package com.evsatia.stub;

import com.google.gson.*;

import java.util.*;

import static com.evsatia.stub.Http.*;

final class ContentHandlers {
    private ContentHandlers() {}

    static void register(StubServer s) {
        final Store st = s.store;
        final int size = st.data.get("page_size").getAsInt();

        // ---- results: careers, factors, jobs ----
        s.on("GET", "api2/results/careers", Access.USER, r -> {
            List<JsonObject> list = search(st.list("careers"), r.q("search"), "name", "slug");
            list.sort((x, y) -> Double.compare(y.get("score").getAsDouble(), x.get("score").getAsDouble()));
            for (JsonObject c : list) career(r.user, c);
            return Resp.ok(page(r, list, null, size));
        });
        s.on("GET", "api2/results/careers/(\\d+)", Access.USER, r -> {
            JsonObject c = byId(st, "careers", r.gi(1));
            JsonArray traits = new JsonArray();
            for (JsonElement t : c.getAsJsonArray("traits")) traits.add(byId(st, "factors", t.getAsInt()));
            career(r.user, c).add("traits", traits);
            return Resp.ok(c);
        });
        s.on("GET", "api2/results/careers/(\\d+)/record_interest", Access.USER, r -> {
            byId(st, "careers", r.gi(1));
            Boolean v = interest(r.q("interest"), "interest");
            if (v == null) r.user.careerInterest.remove(r.gi(1)); else r.user.careerInterest.put(r.gi(1), v);
            return Resp.ok(obj("interest", v, "interested", v));
        });
        s.on("GET", "api2/results/factors", Access.USER, r -> Resp.ok(page(r, search(st.list("factors"), null), null, 100)));
        s.on("GET", "api2/results/factors/(\\d+)/careers", Access.USER, r -> {
            byId(st, "factors", r.gi(1));
            JsonArray out = new JsonArray();
            for (JsonObject c : search(st.list("careers"), null)) {
                for (JsonElement t : c.getAsJsonArray("traits")) if (t.getAsInt() == r.gi(1)) { out.add(career(r.user, c)); break; }
            }
            return Resp.ok(out);
        });
        s.on("GET", "api3/results/factor-scores", Access.USER, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("factors")) {
                JsonObject f = e.getAsJsonObject(), t = f.getAsJsonObject("trait");
                out.add(obj("id", f.get("id"), "slug", str(t, "slug"), "name", str(t, "verbose_name"), "score", f.get("score")));
            }
            return Resp.ok(out);
        });
        s.on("GET", "api2/results/jobs", Access.USER, r -> {
            Set<Integer> careers = ids(r.q("careers"), "careers"), cities = ids(r.q("cities"), "cities");
            boolean favOnly = "true".equalsIgnoreCase(r.q("favorited"));
            List<JsonObject> list = new ArrayList<>();
            Map<String, int[]> byCareer = new TreeMap<>(), byCity = new TreeMap<>();
            for (JsonObject j : search(st.list("jobs"), r.q("search"), "title")) {
                boolean careerHit = careers == null;
                for (JsonElement c : j.getAsJsonArray("careers")) careerHit |= careers != null && careers.contains(c.getAsInt());
                if (!careerHit || (cities != null && !cities.contains(j.getAsJsonObject("city").get("id").getAsInt()))) continue;
                if (favOnly && !Boolean.TRUE.equals(r.user.favorites.get(j.get("id").getAsInt()))) continue;
                job(st, r.user, j);
                for (JsonElement c : j.getAsJsonArray("careers")) count(byCareer, str(c.getAsJsonObject(), "name") + "\u0000" + c.getAsJsonObject().get("id"));
                count(byCity, str(j.getAsJsonObject("city"), "verbose_name") + "\u0000" + j.getAsJsonObject("city").get("id"));
                list.add(j);
            }
            return Resp.ok(page(r, list, obj("careers", facet(byCareer), "cities", facet(byCity)), size));
        });
        s.on("GET", "api2/results/jobs/(\\d+)", Access.USER, r -> Resp.ok(job(st, r.user, byId(st, "jobs", r.gi(1)))));
        s.on("GET", "api2/results/jobs/(\\d+)/record_favorite", Access.USER, r -> {
            JsonObject j = byId(st, "jobs", r.gi(1));
            String f = r.q("favorite");
            if (!"1".equals(f) && !"0".equals(f)) throw bad("favorite", "Must be 1 or 0.");
            r.user.favorites.put(r.gi(1), "1".equals(f));
            return Resp.ok(job(st, r.user, j));
        });

        // ---- company matches and the marketplace ----
        s.on("GET", "api2/matches/company_matches/(\\d+)", Access.USER, r -> Resp.ok(match(st, r.user, byId(st, "positions", r.gi(1)))));
        s.on("GET", "api2/company_pages/positions/(\\d+)/record_interest", Access.USER, r -> {
            JsonObject p = byId(st, "positions", r.gi(1));
            r.user.positionInterest.put(r.gi(1), positionInterest(r.q("interest"), "interest"));
            return Resp.ok(match(st, r.user, p));
        });
        s.on("POST", "api3/sorting/register-position-interest", Access.USER, r -> {
            JsonObject b = r.json();
            int id = b.has("position_id") ? b.get("position_id").getAsInt() : 0;
            if (st.find("positions", "id", String.valueOf(id)) == null) throw bad("position_id", "Unknown position.");
            r.user.positionInterest.put(id, positionInterest(str(b, "interest"), "interest"));
            return Resp.empty(204);
        });
        s.on("GET", "api3/marketplace/marketplace-matches", Access.USER, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : search(st.list("positions"), null)) if (bool(p, "is_match", false)) list.add(match(st, r.user, p));
            return Resp.ok(page(r, list, null, size));
        });
        s.on("GET", "api3/marketplace/new-marketplace-matches", Access.USER, r -> {
            Set<Integer> cities = ids(r.q("cities"), "cities");
            String countries = r.q("countries");
            JsonArray data = new JsonArray();
            for (JsonObject p : search(st.list("positions"), null)) {
                if (r.user.positionInterest.containsKey(p.get("id").getAsInt())) continue;
                boolean cityOk = cities == null, countryOk = countries == null;
                for (JsonElement c : p.getAsJsonArray("cities")) {
                    cityOk |= cities != null && cities.contains(c.getAsJsonObject().get("id").getAsInt());
                    countryOk |= countries != null && Arrays.asList(countries.toLowerCase().split(",")).contains(str(c.getAsJsonObject(), "country").toLowerCase());
                }
                if (cityOk && countryOk) data.add(obj("id", p.get("id"), "position", posting(r.user, p)));
            }
            JsonObject filters = obj("countries", countries, "default", !"false".equalsIgnoreCase(r.q("default")), "project", r.q("project"),
                    "team", r.q("team"), "organization", r.q("organization"), "cities", r.q("cities"));
            return Resp.ok(obj("filters", filters, "extraData", st.data.get("marketplace_extra_data"), "data", data));
        });
        s.on("GET", "api3/sorting/position-recommendation-sets", Access.USER, r -> {
            if (r.q("sorting_application_id") == null) throw bad("sorting_application_id", "This field is required.");
            JsonObject set = byId(st, "sorting_applications", intParam(r, "sorting_application_id", 0));
            JsonArray recs = new JsonArray();
            for (JsonElement id : set.getAsJsonArray("positions")) {
                recs.add(obj("id", id, "position", posting(r.user, byId(st, "positions", id.getAsInt()))));
            }
            return Resp.ok(obj("data", arr(Collections.singletonList(obj("id", set.get("id"), "user", r.user.id,
                    "sorting_application", set.get("id"), "recommendations", recs)))));
        });

        // ---- look-up lists ----
        s.on("GET", "api2/social/cities", Access.USER, r -> {
            Set<Integer> ids = ids(r.q("ids"), "ids");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : search(st.list("cities"), r.q("search"), "name", "verbose_name", "region", "country")) {
                if (ids == null || ids.contains(c.get("id").getAsInt())) list.add(c);
            }
            return Resp.ok(page(r, list, null, size));
        });
        s.on("GET", "api2/social/cities/(\\d+)", Access.USER, r -> Resp.ok(byId(st, "cities", r.gi(1))));
        s.on("GET", "api2/social/countries", Access.USER, r -> Resp.ok(page(r, search(st.list("countries"), r.q("search"), "name"), null, size)));
        s.on("GET", "api2/social/schools", Access.USER, r -> Resp.ok(page(r, search(st.list("schools"), r.q("search"), "name"), null, size)));
        s.on("GET", "api2/social/companies", Access.USER, r -> Resp.ok(page(r, search(st.list("companies"), r.q("search"), "name"), null, size)));
        s.on("GET", "social/get-degree-choices", Access.USER, r -> Resp.ok(obj("DEGREE_CHOICES", st.list("degrees"))));
        s.on("GET", "api2/social/get-exit-screen-data", Access.USER, r -> Resp.ok(st.data.get("exit_screen_data")));
        s.on("GET", "api2/faq/questions", Access.USER, r -> Resp.ok(st.list("faq")));
        s.on("GET", "api3/marketplace/get-occupations", Access.USER, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : search(st.list("occupations"), r.q("search"), "label")) out.add(obj("id", o.get("id"), "label", o.get("label")));
            return Resp.ok(out);
        });
        s.on("GET", "api3/marketplace/occupation-profile", Access.USER, r -> {
            if (r.q("occupation_id") == null) throw bad("occupation_id", "This field is required.");
            return Resp.ok(byId(st, "occupations", intParam(r, "occupation_id", 0)).get("profile"));
        });

        // ---- applications and their steps ----
        s.on("GET", "api3/apps/applications", Access.USER, r -> {
            boolean commonOnly = "true".equalsIgnoreCase(r.q("common_app"));
            List<JsonObject> apps = new ArrayList<>();
            for (JsonObject a : r.user.applications) if (!commonOnly || bool(a, "common_app", false)) apps.add(a);
            JsonObject pagination = obj("total", apps.size(), "limit", 100, "partial", false, "previous", null, "next", null,
                    "first", "{base}api3/apps/applications/", "last", "{base}api3/apps/applications/", "current", 1);
            return Resp.ok(obj("type", "collection", "data", arr(apps), "pagination", pagination, "filters", null, "sortLinks", null,
                    "collectionFilters", null, "sort", null, "resourceType", "application", "actions", new JsonObject(),
                    "links", obj("self", "{base}api3/apps/applications/")));
        });
        s.on("GET", "api3/apps/applications/(\\d+)", Access.USER, r -> Resp.ok(application(r.user, r.gi(1))));
        s.on("PATCH", "api3/apps/applications/(\\d+)/applicationSteps/(\\d+)", Access.USER, r -> {
            JsonObject app = application(r.user, r.gi(1)), step = null;
            for (JsonElement e : app.getAsJsonArray("steps")) if (e.getAsJsonObject().get("id").getAsInt() == r.gi(2)) step = e.getAsJsonObject();
            if (step == null) throw notFound();
            if ("GS".equals(str(step, "step_type"))) {
                for (JsonObject g : st.games(str(step.getAsJsonObject("config").getAsJsonObject("constraints"), "gamesetId"))) {
                    if (bool(g, "is_required", false) && !r.user.completedGames.contains(str(g, "slug"))) throw bad("detail", "Required game \"" + str(g, "slug") + "\" is not complete.");
                }
            } else if ("VS".equals(str(step, "step_type"))) {
                String qs = str(step.getAsJsonObject("config"), "questionset_id");
                for (JsonElement q : byId(st, "question_sets", qs).getAsJsonArray("questions")) {
                    if (!bool(q.getAsJsonObject(), "is_practice", false) && !r.user.confirmedVideos.contains(qs + "/" + str(q.getAsJsonObject(), "id")))
                        throw bad("detail", "Video question \"" + str(q.getAsJsonObject(), "id") + "\" is not confirmed.");
                }
            }
            JsonObject body = r.json();
            if (body.has("data") && body.get("data").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("data").entrySet()) {
                    String k = e.getKey().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
                    if (step.getAsJsonObject("data").has(k)) step.getAsJsonObject("data").addProperty(k, e.getValue().getAsBoolean());
                }
            }
            if (step.get("start_date").isJsonNull()) step.addProperty("start_date", Store.now());
            step.addProperty("status", "COM");
            step.addProperty("complete_date", Store.now());
            boolean all = true;
            for (JsonElement e : app.getAsJsonArray("steps")) all &= "COM".equals(str(e.getAsJsonObject(), "status"));
            app.addProperty("status", all ? "COM" : "INP");
            if (app.get("start_date").isJsonNull()) app.addProperty("start_date", Store.now());
            if (all) app.addProperty("complete_date", Store.now());
            return Resp.ok(step);
        });

        // ---- games ----
        s.on("GET", "api2/games/list", Access.USER, r -> Resp.ok(arr(games(st, r.user, null))));
        s.on("GET", "api3/games/games", Access.USER, r -> Resp.ok(obj("data", arr(games(st, r.user, r.q("gamesetId"))))));
        s.on("POST", "api/game/submission", Access.USER, r -> {
            JsonObject b = r.json();
            if (!b.has("user_id") || b.get("user_id").getAsInt() != r.user.id) throw forbidden();
            String slug = str(b, "game_slug") != null ? str(b, "game_slug") : required(b, "task_slug");
            if (st.find("games", "slug", slug) == null) throw bad("game_slug", "Unknown game \"" + slug + "\".");
            if (b.has("task_start") && b.has("task_end") && b.get("task_end").getAsLong() < b.get("task_start").getAsLong())
                throw bad("task_end", "task_end is before task_start.");
            JsonObject sub = b.deepCopy();
            sub.addProperty("id", st.newId());
            sub.addProperty("submitted_at", Store.now());
            r.user.submissions.add(sub);
            r.user.completedGames.add(slug);
            for (JsonObject app : r.user.applications) {
                for (JsonElement e : app.getAsJsonArray("steps")) {
                    JsonObject step = e.getAsJsonObject();
                    if ("GS".equals(str(step, "step_type")) && "NOS".equals(str(step, "status"))) { step.addProperty("status", "INP"); step.addProperty("start_date", Store.now()); }
                }
            }
            JsonObject insight = st.data.getAsJsonObject("trait_insights").getAsJsonObject(slug);
            return Resp.created(obj("trait", insight == null ? null : insight.get("trait"), "insight", insight == null ? null : insight.get("insight"), "game", slug));
        });

        // ---- video interviews: question sets, presigned PUT uploads, confirmation ----
        s.on("GET", "api3/video-assessment/user-question-sets/([^/]+)", Access.USER, r -> {
            JsonObject qs = byId(st, "question_sets", r.g(1)).deepCopy();
            int done = 0, total = 0;
            for (JsonElement e : qs.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                boolean confirmed = r.user.confirmedVideos.contains(r.g(1) + "/" + str(q, "id"));
                q.addProperty("status", confirmed ? "completed" : "not_started");
                q.addProperty("question_set", r.g(1));
                q.addProperty("submission_folder", st.uploadUrl(r.base, r.user, r.g(1), str(q, "id")));
                if (!bool(q, "is_practice", false)) { total++; if (confirmed) done++; }
            }
            qs.addProperty("user_id", r.user.id);
            qs.addProperty("status", done == 0 ? "not_started" : done < total ? "in_progress" : "completed");
            qs.add("links", obj("self", "{base}api3/video-assessment/user-question-sets/" + r.g(1) + "/"));
            qs.add("actions", new JsonObject());
            return Resp.ok(qs);
        });
        s.on("PUT", "video-uploads/(\\d+)/([^/]+)/([^/]+)\\.mp4", Access.PUBLIC, r -> {
            String expires = r.q("expires"), sig = r.q("signature");
            if (expires == null || sig == null || !st.sign(r.path.substring(1) + "|" + expires).equals(sig))
                throw new HttpError(403, err("detail", "SignatureDoesNotMatch"));
            if (Long.parseLong(expires) * 1000 < System.currentTimeMillis()) throw new HttpError(403, err("detail", "Request has expired"));
            String ct = r.header("Content-Type");
            if (ct == null || !ct.startsWith("video/")) throw bad("detail", "Content-Type must be video/*.");
            if (r.body.length == 0) throw bad("detail", "Empty upload.");
            Store.Account a = st.byId(r.gi(1));
            a.uploadedVideos.add(dec(r.g(2)) + "/" + dec(r.g(3)));
            return Resp.empty(200);
        });
        s.on("GET", "api3/video-assessment/questions/([^/]+)/confirm", Access.USER, r -> {
            String id = r.g(1);
            List<String> keys = new ArrayList<>();
            for (JsonElement e : st.list("question_sets")) {
                JsonObject qs = e.getAsJsonObject();
                for (JsonElement q : qs.getAsJsonArray("questions")) {
                    String key = str(qs, "id") + "/" + str(q.getAsJsonObject(), "id");
                    if (id.equals(str(q.getAsJsonObject(), "id")) || id.equals(str(qs, "id")) && !bool(q.getAsJsonObject(), "is_practice", false)) keys.add(key);
                }
            }
            if (keys.isEmpty()) throw notFound();
            for (String k : keys) if (!r.user.uploadedVideos.contains(k)) throw bad("detail", "No video uploaded for " + k + ".");
            r.user.confirmedVideos.addAll(keys);
            return Resp.ok(obj("confirmed", arr(toJson(keys))));
        });

        // ---- device checks (audio SNR and bandwidth uploads), served under {base}device-checks ----
        s.on("POST", "device-checks/audio-service/audibility-tests", Access.PUBLIC, r -> {
            String key = str(st.data.getAsJsonObject("config").getAsJsonObject("environment").getAsJsonObject("keys"), "audio_test_api_key");
            if (!key.equals(r.header("x-api-key"))) throw new HttpError(403, obj("message", "Forbidden"));
            Map<String, Part> parts = r.multipart();
            Part user = parts.get("user_id"), qs = parts.get("question_set_id"), audio = null;
            for (Part p : parts.values()) if (p.filename != null) audio = p;
            if (user == null || !user.text().matches("\\d+") || st.byId(Integer.parseInt(user.text())) == null) throw bad("user_id", "Unknown user.");
            if (qs == null || qs.text().isEmpty()) throw bad("question_set_id", "This field is required.");
            if (audio == null || audio.data.length < 2048) throw bad("audio_file", "The recording is missing or too short.");
            st.deviceUploads.put("audio/" + user.text() + "/" + qs.text(), (long) audio.data.length);
            long now = System.currentTimeMillis() / 1000;
            return Resp.ok(obj("snr", snr(audio.data), "name", audio.filename, "slug", "audibility-test", "external_id", UUID.randomUUID().toString(),
                    "created", now, "updated_at", now));
        });
        s.on("PUT", "device-checks/uploads/set-([^/]+)/user-(\\d+)/upload", Access.PUBLIC, r -> {
            if (st.byId(r.gi(2)) == null) throw notFound();
            long bytes = 0;
            for (Part p : r.multipart().values()) bytes += p.data.length;
            if (bytes == 0) throw bad("detail", "Empty upload.");
            st.deviceUploads.put("bandwidth/" + r.g(2) + "/" + r.g(1), bytes);
            return Resp.ok(obj("bytes", bytes));
        });
    }

    private static JsonObject byId(Store st, String list, Object id) {
        JsonObject o = st.find(list, "id", String.valueOf(id));
        if (o == null) throw notFound();
        return o.deepCopy();
    }

    private static List<JsonElement> toJson(List<String> items) {
        List<JsonElement> out = new ArrayList<>();
        for (String s : items) out.add(new com.google.gson.JsonPrimitive(s));
        return out;
    }

    /** "1" -> true, "-1" -> false, "0" -> null (cleared). */
    private static Boolean interest(String v, String field) {
        if ("1".equals(v)) return true;
        if ("-1".equals(v)) return false;
        if ("0".equals(v)) return null;
        throw bad(field, "Must be 1, 0 or -1.");
    }

    private static String positionInterest(String v, String field) {
        interest(v, field);
        return v;
    }

    private static Set<Integer> ids(String csv, String field) {
        if (csv == null || csv.trim().isEmpty()) return null;
        Set<Integer> out = new HashSet<>();
        for (String p : csv.split(",")) {
            try { out.add(Integer.parseInt(p.trim())); } catch (NumberFormatException e) { throw bad(field, "\"" + p + "\" is not a valid id."); }
        }
        return out;
    }

    private static void count(Map<String, int[]> m, String key) {
        m.computeIfAbsent(key, k -> new int[1])[0]++;
    }

    private static JsonArray facet(Map<String, int[]> m) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, int[]> e : m.entrySet()) {
            String[] kv = e.getKey().split("\u0000");
            out.add(obj("value", kv[0], "serialized", kv[1], "count", e.getValue()[0]));
        }
        return out;
    }

    private static JsonObject career(Store.Account a, JsonObject c) {
        c.remove("traits");
        c.add("interested", a.careerInterest.containsKey(c.get("id").getAsInt()) ? new com.google.gson.JsonPrimitive(a.careerInterest.get(c.get("id").getAsInt())) : null);
        return c;
    }

    private static JsonObject job(Store st, Store.Account a, JsonObject j) {
        JsonArray careers = new JsonArray();
        for (JsonElement id : j.getAsJsonArray("careers")) {
            JsonObject c = id.isJsonObject() ? id.getAsJsonObject() : byId(st, "careers", id.getAsInt());
            careers.add(obj("id", c.get("id"), "name", c.get("name"), "slug", c.get("slug")));
        }
        j.add("careers", careers);
        j.addProperty("favorited_at", Boolean.TRUE.equals(a.favorites.get(j.get("id").getAsInt())));
        j.add("interested", null);
        return j;
    }

    private static JsonObject match(Store st, Store.Account a, JsonObject p) {
        JsonObject pos = p.deepCopy();
        pos.remove("is_match");
        pos.addProperty("interest", a.positionInterest.get(p.get("id").getAsInt()));
        return obj("id", p.get("id"), "position", pos, "percentile", p.get("percentile"), "is_match", p.get("is_match"));
    }

    private static JsonObject posting(Store.Account a, JsonObject p) {
        JsonObject company = p.getAsJsonObject("company");
        return obj("id", p.get("id"), "title", p.get("title"), "companymatch_id", String.valueOf(p.get("id")), "description", p.get("description"),
                "company", company, "interested", "1".equals(a.positionInterest.get(p.get("id").getAsInt())), "apply_url", p.get("apply_url"),
                "cities", p.get("cities"), "banner_image", p.get("banner"), "url_action_text", "Apply", "logo_url", company.get("logo_url"));
    }

    private static JsonObject application(Store.Account a, int id) {
        for (JsonObject app : a.applications) if (app.get("id").getAsInt() == id) return app;
        throw notFound();
    }

    private static List<JsonObject> games(Store st, Store.Account a, String gameset) {
        List<JsonObject> list = st.games(gameset);
        for (JsonObject g : list) {
            String slug = str(g, "slug");
            JsonObject last = null;
            for (JsonObject sub : a.submissions) if (slug.equals(str(sub, "game_slug")) || slug.equals(str(sub, "task_slug"))) last = sub;
            boolean done = a.completedGames.contains(slug);
            g.addProperty("complete", done);
            g.addProperty("submitted", done);
            g.addProperty("locked", false);
            g.add("date_played", done && last != null ? last.get("submitted_at") : null);
            g.add("date_submitted", done && last != null ? last.get("submitted_at") : null);
        }
        return list;
    }

    /**
     * Rough signal-to-noise estimate in dB: the bytes are read as 16-bit little-endian PCM (a WAV
     * header is skipped) in 20 ms frames at 16 kHz; loudest tenth of frames over quietest tenth.
     */
    static double snr(byte[] data) {
        int start = data.length > 44 && data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F' ? 44 : 0;
        int frame = 320, frames = (data.length - start) / 2 / frame;
        if (frames < 2) return 0;
        double[] power = new double[frames];
        for (int f = 0; f < frames; f++) {
            double sum = 0;
            for (int i = 0; i < frame; i++) {
                int o = start + (f * frame + i) * 2;
                short v = (short) ((data[o] & 0xff) | (data[o + 1] << 8));
                sum += (double) v * v;
            }
            power[f] = sum / frame;
        }
        Arrays.sort(power);
        int tenth = Math.max(1, frames / 10);
        double noise = 0, signal = 0;
        for (int i = 0; i < tenth; i++) { noise += power[i]; signal += power[frames - 1 - i]; }
        double db = 10 * Math.log10(Math.max(signal, 1e-9) / Math.max(noise, 1e-9));
        return Math.round(Math.min(60, Math.max(0, db)) * 100) / 100.0;
    }
}
