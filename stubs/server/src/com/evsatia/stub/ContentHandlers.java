// Stand-in for the app's server, used for local runs and tests only (not production code):
// results (careers, jobs, factors and the trait report's PDF), matches, look-up lists, applications, games, video interviews and device checks.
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
            for (JsonElement t : c.getAsJsonArray("traits")) traits.add(byId(st, "factors", t));
            career(r.user, c).add("traits", traits);
            return Resp.ok(c);
        });
        s.on("GET", "api2/results/careers/(\\d+)/record_interest", Access.USER, r -> {
            byId(st, "careers", r.gi(1));
            Boolean v = interest(r.q("interest"));
            if (v == null) r.user.careerInterest.remove(r.gi(1)); else r.user.careerInterest.put(r.gi(1), v);
            return Resp.ok(obj("interest", v, "interested", v));
        });
        s.on("GET", "api2/results/factors", Access.USER, r -> Resp.ok(page(r, search(st.list("factors"), null), null, 100)));
        s.on("GET", "api2/results/factors/(\\d+)/careers", Access.USER, r -> {
            byId(st, "factors", r.gi(1));
            JsonArray out = new JsonArray();
            for (JsonObject c : search(st.list("careers"), null)) if (c.getAsJsonArray("traits").contains(new JsonPrimitive(r.gi(1)))) out.add(career(r.user, c));
            return Resp.ok(out);
        });
        s.on("GET", "api3/results/factor-scores", Access.USER, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("factors")) {
                JsonObject f = e.getAsJsonObject(), t = f.getAsJsonObject("trait");
                out.add(obj("id", f.get("id"), "slug", t.get("slug"), "name", t.get("verbose_name"), "score", f.get("score")));
            }
            return Resp.ok(out);
        });
        s.on("GET", "results/downloads/traits", Access.USER, r -> {   // the trait report as a PDF, from the user's factor scores
            List<String> lines = new ArrayList<>(Collections.singletonList("Trait report: " + r.user.firstName + " " + r.user.lastName));
            for (JsonElement e : st.list("factors")) {
                JsonObject f = e.getAsJsonObject();
                lines.add(str(f.getAsJsonObject("trait"), "verbose_name") + ": " + Math.round(f.get("score").getAsDouble()));
            }
            return new Resp(200, "application/pdf", pdf(lines, r.q("lang") == null ? "en" : r.q("lang").replaceAll("[^A-Za-z-]", "")));
        });
        s.on("GET", "api2/results/jobs", Access.USER, r -> {   // careers by slug, as the app sends them
            Set<Integer> cities = ids(r.q("cities"), "cities");
            Set<String> careers = slugs(r.q("careers")), levels = slugs(r.q("job_levels")), top = new HashSet<>();
            if ("true".equalsIgnoreCase(r.q("top_matches"))) {   // jobs in the user's three best-scored careers
                List<JsonObject> best = search(st.list("careers"), null);
                best.sort((x, y) -> Double.compare(y.get("score").getAsDouble(), x.get("score").getAsDouble()));
                for (JsonObject c : best.subList(0, Math.min(3, best.size()))) top.add(str(c, "slug"));
            }
            boolean saved = "true".equalsIgnoreCase(r.q("favorited")) || "true".equalsIgnoreCase(r.q("saved_jobs"));
            List<JsonObject> list = new ArrayList<>();
            JsonObject facets = obj("careers", new JsonArray(), "cities", new JsonArray());
            for (JsonObject j : search(st.list("jobs"), r.q("keyword"), "title", "description")) {
                JsonObject city = j.getAsJsonObject("city");
                j = job(st, r.user, j);
                boolean careerHit = careers == null, topHit = top.isEmpty();
                for (JsonElement c : j.getAsJsonArray("careers")) {
                    careerHit |= careers != null && careers.contains(str(c.getAsJsonObject(), "slug"));
                    topHit |= top.contains(str(c.getAsJsonObject(), "slug"));
                }
                if (!careerHit || !topHit || cities != null && !cities.contains(city.get("id").getAsInt())) continue;
                if (levels != null && !levels.contains(str(j, "job_level"))) continue;
                if (saved && !Boolean.TRUE.equals(r.user.favorites.get(j.get("id").getAsInt()))) continue;
                list.add(j);
                for (JsonElement c : j.getAsJsonArray("careers")) facet(facets.getAsJsonArray("careers"), c.getAsJsonObject().get("name"), c.getAsJsonObject().get("slug"));
                facet(facets.getAsJsonArray("cities"), city.get("verbose_name"), city.get("id"));
            }
            return Resp.ok(page(r, list, facets, size));
        });
        s.on("GET", "api2/results/jobs/(\\d+)", Access.USER, r -> Resp.ok(job(st, r.user, byId(st, "jobs", r.gi(1)))));
        s.on("GET", "api2/results/jobs/(\\d+)/record_favorite", Access.USER, r -> {
            JsonObject j = byId(st, "jobs", r.gi(1));
            if (!"1".equals(r.q("favorite")) && !"0".equals(r.q("favorite"))) throw bad("favorite", "Must be 1 or 0.");
            r.user.favorites.put(r.gi(1), "1".equals(r.q("favorite")));
            return Resp.ok(job(st, r.user, j));
        });

        // ---- company matches and the marketplace ----
        s.on("GET", "api2/matches/company_matches/(\\d+)", Access.USER, r -> Resp.ok(match(r.user, byId(st, "positions", r.gi(1)))));
        s.on("GET", "api2/company_pages/positions/(\\d+)/record_interest", Access.USER, r -> {
            JsonObject p = byId(st, "positions", r.gi(1));
            interest(r.q("interest"));
            r.user.positionInterest.put(r.gi(1), r.q("interest"));
            return Resp.ok(match(r.user, p));
        });
        s.on("POST", "api3/sorting/register-position-interest", Access.USER, r -> {
            JsonObject b = r.json();
            if (st.find("positions", "id", str(b, "position_id")) == null) throw bad("position_id", "Unknown position.");
            interest(str(b, "interest"));
            r.user.positionInterest.put(b.get("position_id").getAsInt(), str(b, "interest"));
            return Resp.empty(204);
        });
        s.on("GET", "api3/marketplace/marketplace-matches", Access.USER, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : search(st.list("positions"), null)) if (bool(p, "is_match", false)) list.add(match(r.user, p));
            return Resp.ok(page(r, list, null, size));
        });
        s.on("GET", "api3/marketplace/new-marketplace-matches", Access.USER, r -> {
            Set<Integer> cities = ids(r.q("cities"), "cities");
            Set<Integer> countryIds = ids(r.q("countries"), "countries");   // the app sends country ids; "" is no filter
            List<String> countries = null;
            if (countryIds != null) {
                countries = new ArrayList<>();
                for (JsonElement c : st.list("countries")) if (countryIds.contains(c.getAsJsonObject().get("id").getAsInt())) countries.add(str(c.getAsJsonObject(), "name").toLowerCase());
            }
            JsonArray data = new JsonArray();
            for (JsonObject p : search(st.list("positions"), null)) {
                boolean cityOk = cities == null, countryOk = countries == null;
                for (JsonElement c : p.getAsJsonArray("cities")) {
                    cityOk |= cities != null && cities.contains(c.getAsJsonObject().get("id").getAsInt());
                    countryOk |= countries != null && countries.contains(str(c.getAsJsonObject(), "country").toLowerCase());
                }
                if (cityOk && countryOk && !r.user.positionInterest.containsKey(p.get("id").getAsInt())) data.add(obj("id", p.get("id"), "position", posting(r.user, p)));
            }
            JsonObject filters = obj("countries", r.q("countries"), "default", !"false".equalsIgnoreCase(r.q("default")), "project", r.q("project"),
                    "team", r.q("team"), "organization", r.q("organization"), "cities", r.q("cities"));
            return Resp.ok(obj("filters", filters, "extraData", st.data.get("marketplace_extra_data"), "data", data));
        });
        s.on("GET", "api3/sorting/position-recommendation-sets", Access.USER, r -> {
            JsonObject set = byId(st, "sorting_applications", intParam(r, "sorting_application_id", -1));
            JsonArray recs = new JsonArray();
            for (JsonElement id : set.getAsJsonArray("positions")) recs.add(obj("id", id, "position", posting(r.user, byId(st, "positions", id))));
            return Resp.ok(obj("data", arr(Collections.singletonList(obj("id", set.get("id"), "user", r.user.id, "sorting_application", set.get("id"), "recommendations", recs)))));
        });
        s.on("GET", "media/(banners/\\d+\\.png)", Access.PUBLIC, r -> {
            JsonElement file = st.data.getAsJsonObject("media").get(r.g(1));
            if (file == null) throw notFound();
            return new Resp(200, "image/png", Base64.getDecoder().decode(file.getAsString()));
        });

        // ---- look-up lists from data.json ----
        s.on("GET", "api2/social/cities", Access.USER, r -> {
            Set<Integer> ids = ids(r.q("ids"), "ids");
            List<JsonObject> list = search(st.list("cities"), r.q("search"), "name", "verbose_name", "region", "country");
            if (ids != null) list.removeIf(c -> !ids.contains(c.get("id").getAsInt()));
            return Resp.ok(page(r, list, null, size));
        });
        s.on("GET", "api2/social/cities/(\\d+)", Access.USER, r -> Resp.ok(byId(st, "cities", r.gi(1))));
        for (String list : new String[]{"countries", "schools", "companies"}) {
            s.on("GET", "api2/social/" + list, Access.USER, r -> Resp.ok(page(r, search(st.list(list), r.q("search"), "name"), null, size)));
        }
        s.on("GET", "social/get-degree-choices", Access.USER, r -> Resp.ok(obj("DEGREE_CHOICES", st.list("degrees"))));
        s.on("GET", "api2/social/get-exit-screen-data", Access.USER, r -> Resp.ok(st.data.get("exit_screen_data")));
        s.on("GET", "api2/faq/questions", Access.USER, r -> Resp.ok(st.list("faq")));
        s.on("GET", "api3/marketplace/get-occupations", Access.USER, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : search(st.list("occupations"), r.q("search"), "label")) out.add(obj("id", o.get("id"), "label", o.get("label")));
            return Resp.ok(out);
        });
        s.on("GET", "api3/marketplace/occupation-profile", Access.USER, r -> Resp.ok(byId(st, "occupations", intParam(r, "occupation_id", -1)).get("profile")));

        // ---- applications and their steps ----
        s.on("GET", "api3/apps/applications", Access.USER, r -> {
            List<JsonObject> apps = new ArrayList<>(r.user.applications);
            if ("true".equalsIgnoreCase(r.q("common_app"))) apps.removeIf(a -> !bool(a, "common_app", false));
            String self = "{base}api3/apps/applications/";
            JsonObject pagination = obj("total", apps.size(), "limit", 100, "partial", false, "previous", null, "next", null, "first", self, "last", self, "current", 1);
            return Resp.ok(obj("type", "collection", "data", arr(apps), "pagination", pagination, "filters", null, "sortLinks", null,
                    "collectionFilters", null, "sort", null, "resourceType", "application", "actions", new JsonObject(), "links", obj("self", self)));
        });
        s.on("GET", "api3/apps/applications/(\\d+)", Access.USER, r -> Resp.ok(application(r.user, r.gi(1))));
        s.on("PATCH", "api3/apps/applications/(\\d+)/applicationSteps/(\\d+)", Access.USER, r -> {
            JsonObject app = application(r.user, r.gi(1)), step = null, body = r.json();
            for (JsonElement e : app.getAsJsonArray("steps")) if (e.getAsJsonObject().get("id").getAsInt() == r.gi(2)) step = e.getAsJsonObject();
            if (step == null) throw notFound();
            JsonObject config = step.getAsJsonObject("config");
            // the answer to the replay question: keep the earlier submissions, or (false) play the step's games again
            JsonElement reuse = body.get("data") instanceof JsonObject ? body.getAsJsonObject("data").get("useExistingGameSubmissions") : null;
            boolean replay = reuse != null && !reuse.getAsBoolean();
            if ("GS".equals(str(step, "step_type"))) {   // a game step completes once its required games are submitted
                for (JsonObject g : st.games(str(config.getAsJsonObject("constraints"), "gamesetId"))) {
                    if (replay) r.user.completedGames.remove(str(g, "slug"));
                    else if (bool(g, "is_required", false) && !r.user.completedGames.contains(str(g, "slug"))) throw bad("detail", "Required game \"" + str(g, "slug") + "\" is not complete.");
                }
            } else {   // a video step completes once every non-practice answer is uploaded and confirmed
                for (String key : videoKeys(st, str(config, "questionset_id"))) {
                    if (!r.user.confirmedVideos.contains(key)) throw bad("detail", "Video answer " + key + " is not confirmed.");
                }
            }
            if (body.get("data") instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("data").entrySet()) {
                    String k = e.getKey().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();   // app sends camelCase map keys
                    if (step.getAsJsonObject("data").has(k)) step.getAsJsonObject("data").addProperty(k, e.getValue().getAsBoolean());
                }
            }
            if (reuse != null) step.getAsJsonObject("data").addProperty("show_game_replay_prompt", false);   // answered: not asked again
            if (!replay) complete(app, step);
            return Resp.ok(step);
        });

        // ---- games ----
        s.on("GET", "api2/games/list", Access.USER, r -> Resp.ok(arr(games(st, r.user, null))));
        s.on("GET", "api3/games/games", Access.USER, r -> Resp.ok(obj("data", arr(games(st, r.user, r.q("gamesetId"))))));
        s.on("POST", "api/game/submission", Access.USER, r -> {
            JsonObject b = r.json(), sub = r.json();
            if (!b.has("user_id") || b.get("user_id").getAsInt() != r.user.id) throw forbidden();
            String slug = str(b, "game_slug") != null ? str(b, "game_slug") : required(b, "task_slug");
            if (st.find("games", "slug", slug) == null) throw bad("game_slug", "Unknown game \"" + slug + "\".");
            if (b.has("task_start") && b.has("task_end") && b.get("task_end").getAsLong() < b.get("task_start").getAsLong()) throw bad("task_end", "task_end is before task_start.");
            sub.addProperty("id", st.newId());
            sub.addProperty("game_slug", slug);
            sub.addProperty("submitted_at", Store.now());
            r.user.submissions.add(sub);
            r.user.completedGames.add(slug);
            for (JsonObject app : r.user.applications) for (JsonElement e : app.getAsJsonArray("steps")) {
                JsonObject step = e.getAsJsonObject();
                if ("GS".equals(str(step, "step_type")) && "NOS".equals(str(step, "status"))) { step.addProperty("status", "INP"); step.addProperty("start_date", Store.now()); }
            }
            JsonObject insight = st.data.getAsJsonObject("trait_insights").getAsJsonObject(slug);
            return Resp.created(obj("trait", insight == null ? null : insight.get("trait"), "insight", insight == null ? null : insight.get("insight"), "game", slug));
        });

        // ---- video interviews: question sets, presigned PUT uploads, confirmation ----
        s.on("GET", "api3/video-assessment/user-question-sets/([^/]+)", Access.USER, r -> {
            JsonObject qs = byId(st, "question_sets", r.g(1));
            int done = 0;
            for (JsonElement e : qs.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                boolean confirmed = r.user.confirmedVideos.contains(r.g(1) + "/" + str(q, "id"));
                if (confirmed && !bool(q, "is_practice", false)) done++;
                if (confirmed) q.addProperty("status", "completed");   // no status until answered
                q.addProperty("question_set", r.g(1));
                q.addProperty("submission_folder", st.uploadUrl(r.base, r.user, r.g(1), str(q, "id")));
            }
            qs.addProperty("status", done == 0 ? "not_started" : done < videoKeys(st, r.g(1)).size() ? "in_progress" : "completed");
            qs.addProperty("user_id", r.user.id);
            qs.add("links", obj("self", "{base}api3/video-assessment/user-question-sets/" + r.g(1) + "/"));
            qs.add("actions", new JsonObject());
            return Resp.ok(qs);
        });
        s.on("PUT", "video-uploads/(\\d+)/([^/]+)/([^/]+)\\.mp4", Access.PUBLIC, r -> {   // the presigned URL: no Bearer, a signature
            String expires = String.valueOf(r.q("expires"));
            if (!st.sign(r.path.substring(1) + "|" + expires).equals(r.q("signature"))) throw new HttpError(403, err("detail", "SignatureDoesNotMatch"));
            if (Long.parseLong(expires) * 1000 < System.currentTimeMillis()) throw new HttpError(403, err("detail", "Request has expired"));
            if (!String.valueOf(r.header("Content-Type")).startsWith("video/")) throw bad("detail", "Content-Type must be video/*.");
            if (r.body.length == 0) throw bad("detail", "Empty upload.");
            st.byId(r.gi(1)).uploadedVideos.add(dec(r.g(2)) + "/" + dec(r.g(3)));
            return Resp.empty(200);
        });
        s.on("GET", "api3/video-assessment/questions/([^/]+)/confirm", Access.USER, r -> {   // a question id, or a set id for all its answers
            List<String> keys = st.find("question_sets", "id", r.g(1)) != null ? videoKeys(st, r.g(1)) : new ArrayList<>();
            for (JsonElement e : st.list("question_sets")) for (JsonElement q : e.getAsJsonObject().getAsJsonArray("questions")) {
                if (r.g(1).equals(str(q.getAsJsonObject(), "id"))) keys.add(str(e.getAsJsonObject(), "id") + "/" + r.g(1));
            }
            if (keys.isEmpty()) throw notFound();
            for (String k : keys) if (!r.user.uploadedVideos.contains(k)) throw bad("detail", "No video uploaded for " + k + ".");
            r.user.confirmedVideos.addAll(keys);
            for (JsonObject app : r.user.applications) for (JsonElement e : app.getAsJsonArray("steps")) {   // the set's last answer completes its video step
                JsonObject step = e.getAsJsonObject();
                if ("VS".equals(str(step, "step_type")) && !"COM".equals(str(step, "status"))
                        && r.user.confirmedVideos.containsAll(videoKeys(st, str(step.getAsJsonObject("config"), "questionset_id")))) complete(app, step);
            }
            return Resp.ok(obj("confirmed", GSON.toJsonTree(keys)));
        });

        // ---- device checks (audio SNR and bandwidth uploads), served under {base}device-checks ----
        s.on("POST", "device-checks/audio-service/audibility-tests", Access.PUBLIC, r -> {
            JsonObject keys = st.data.getAsJsonObject("config").getAsJsonObject("environment").getAsJsonObject("keys");
            if (!str(keys, "audio_test_api_key").equals(r.header("x-api-key"))) throw new HttpError(403, obj("message", "Forbidden"));
            Map<String, Part> parts = r.multipart();
            Part user = parts.get("user_id"), qs = parts.get("question_set_id"), audio = null;
            for (Part p : parts.values()) if (p.filename != null) audio = p;
            if (user == null || !user.text().matches("\\d+") || st.byId(Integer.parseInt(user.text())) == null) throw bad("user_id", "Unknown user.");
            if (qs == null || qs.text().isEmpty()) throw bad("question_set_id", "This field is required.");
            if (audio == null || audio.data.length < 2048) throw bad("audio_file", "The recording is missing or too short.");
            st.deviceUploads.put("audio/" + user.text() + "/" + qs.text(), (long) audio.data.length);
            long now = System.currentTimeMillis() / 1000;
            return Resp.ok(obj("snr", snr(audio.data), "name", audio.filename, "slug", "audibility-test", "external_id", UUID.randomUUID().toString(), "created", now, "updated_at", now));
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

    /** Marks the step complete, and its application once every step is. */
    private static void complete(JsonObject app, JsonObject step) {
        boolean all = true;
        for (JsonObject o : new JsonObject[]{step, app}) if (o.get("start_date").isJsonNull()) o.addProperty("start_date", Store.now());
        step.addProperty("status", "COM");
        step.addProperty("complete_date", Store.now());
        for (JsonElement e : app.getAsJsonArray("steps")) all &= "COM".equals(str(e.getAsJsonObject(), "status"));
        app.addProperty("status", all ? "COM" : "INP");
        if (all) app.addProperty("complete_date", Store.now());
    }

    private static JsonObject byId(Store st, String list, Object id) {
        JsonObject o = st.find(list, "id", id);
        if (o == null) throw notFound();
        return o.deepCopy();
    }

    /** "1" -> true, "-1" -> false, "0" -> null (cleared). */
    private static Boolean interest(String v) {
        if (!Arrays.asList("1", "0", "-1").contains(v)) throw bad("interest", "Must be 1, 0 or -1.");
        return "0".equals(v) ? null : "1".equals(v);
    }

    private static Set<Integer> ids(String csv, String field) {
        if (csv == null || csv.trim().isEmpty()) return null;
        Set<Integer> out = new HashSet<>();
        for (String p : csv.split(",")) {
            try { out.add(Integer.parseInt(p.trim())); } catch (NumberFormatException e) { throw bad(field, "\"" + p + "\" is not a valid id."); }
        }
        return out;
    }

    /** A one-page PDF (Helvetica, in this language) with these lines, the first as its heading. */
    static byte[] pdf(List<String> lines, String lang) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 72 740 Td 24 TL");
        for (int i = 0; i < lines.size(); i++) text.append(i == 1 ? " /F1 12 Tf" : "").append(" (").append(lines.get(i).replaceAll("([()\\\\])", "\\\\$1")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R /Lang (" + lang + ") >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static Set<String> slugs(String csv) {
        if (csv == null || csv.trim().isEmpty()) return null;
        Set<String> out = new HashSet<>();
        for (String p : csv.split(",")) out.add(p.trim());
        return out;
    }

    /** Adds one to the filter option with this id, creating it if needed. */
    private static void facet(JsonArray options, JsonElement value, JsonElement id) {
        for (JsonElement e : options) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("serialized").getAsString().equals(id.getAsString())) { o.addProperty("count", o.get("count").getAsInt() + 1); return; }
        }
        options.add(obj("value", value, "serialized", id.getAsString(), "count", 1));
    }

    private static List<String> videoKeys(Store st, String questionSet) {
        List<String> keys = new ArrayList<>();
        JsonObject qs = st.find("question_sets", "id", questionSet);
        if (qs == null) throw notFound();
        for (JsonElement q : qs.getAsJsonArray("questions")) if (!bool(q.getAsJsonObject(), "is_practice", false)) keys.add(questionSet + "/" + str(q.getAsJsonObject(), "id"));
        return keys;
    }

    private static JsonObject career(Store.Account a, JsonObject c) {
        c.remove("traits");
        c.add("interested", a.careerInterest.containsKey(c.get("id").getAsInt()) ? new JsonPrimitive(a.careerInterest.get(c.get("id").getAsInt())) : null);
        return c;
    }

    private static JsonObject job(Store st, Store.Account a, JsonObject j) {
        JsonArray careers = new JsonArray();
        for (JsonElement id : j.getAsJsonArray("careers")) {
            JsonObject c = byId(st, "careers", id);
            careers.add(obj("id", c.get("id"), "name", c.get("name"), "slug", c.get("slug")));
        }
        j.add("careers", careers);
        j.addProperty("favorited_at", Boolean.TRUE.equals(a.favorites.get(j.get("id").getAsInt())));
        j.add("interested", null);
        return j;
    }

    private static JsonObject match(Store.Account a, JsonObject p) {
        JsonObject pos = p.deepCopy();
        pos.remove("is_match");
        pos.addProperty("interest", a.positionInterest.get(p.get("id").getAsInt()));
        return obj("id", p.get("id"), "position", pos, "percentile", p.get("percentile"), "is_match", p.get("is_match"));
    }

    private static JsonObject posting(Store.Account a, JsonObject p) {
        JsonObject company = p.getAsJsonObject("company");
        return obj("id", p.get("id"), "title", p.get("title"), "companymatch_id", p.get("id").getAsString(), "description", p.get("description"),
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
            JsonElement when = null;
            for (JsonObject sub : a.submissions) if (sub.get("game_slug").equals(g.get("slug"))) when = sub.get("submitted_at");
            boolean done = a.completedGames.contains(str(g, "slug"));
            g.addProperty("complete", done);
            g.addProperty("submitted", done);
            g.addProperty("locked", false);
            g.add("date_played", done ? when : null);
            g.add("date_submitted", done ? when : null);
        }
        return list;
    }

    /**
     * Rough signal-to-noise estimate in dB: the bytes are read as 16-bit little-endian PCM (a WAV
     * header is skipped) in 320-sample frames; mean power of the loudest tenth over the quietest tenth.
     */
    static double snr(byte[] d) {
        int start = d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F' ? 44 : 0, frames = (d.length - start) / 640;
        double[] power = new double[frames];
        for (int i = 0; i < frames * 320; i++) {
            short v = (short) ((d[start + 2 * i] & 0xff) | (d[start + 2 * i + 1] << 8));
            power[i / 320] += (double) v * v / 320;
        }
        Arrays.sort(power);
        double noise = 1e-9, signal = 1e-9;
        for (int i = 0; i < Math.max(1, frames / 10); i++) { noise += power[i]; signal += power[frames - 1 - i]; }
        return Math.round(Math.min(60, Math.max(0, 10 * Math.log10(signal / noise))) * 100) / 100.0;
    }
}
