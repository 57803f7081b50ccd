/*
 * Stand-in for the cloud servers that the request layer calls: EPG/catalog, user (favorites, play
 * records, authentication), pay (VIP products), voucher, rights, terms, feedback, the statement
 * pages and the metrics collector. The real servers can't be had here; this is a small HTTP server
 * on the loopback address, written from the request layer's converters and response classes. It
 * pages, filters and looks up a catalog read from a JSON data file, and keeps favorites, play records
 * and terms sign records per user, and the play and analytics reports it receives, in memory as it
 * is told. Billing is not rebuilt: no right is ever granted, so paid content stays unpaid.
 */

package com.huawei.cloudstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * The cloud service stand-in. {@link #start()} binds 127.0.0.1 on a free port, points the configured
 * hosts at it through the system property hvr.cloud.url and returns its base URL; {@link #stop()} ends
 * it. Its threads are daemons, so it also ends with the JVM. One handler answers each interface path.
 *
 * <p>Errors come in the shape each client reads (retCode/retMsg for the cloud and voucher services,
 * retcode/retmsg for the EPG, errorCode/errorMessage for the terms service) with these codes: 400 bad
 * request, 402 no right to play, 404 unknown interface or item, 1002 no session token.
 */
public final class CloudServiceStub {
    /**
     * The setting that points the configured hosts at this server.
     */
    public static final String URL_PROPERTY = "hvr.cloud.url";

    /**
     * Path of the data file; relative to the working directory, the project root under Maven.
     */
    public static final String DATA_PROPERTY = "hvr.cloud.data";

    private static final String DEFAULT_DATA = "stubs/cloudstub-data/catalog.json";

    private static final String STATEMENTS = "/minisite/cloudservice/vr-video/";

    private static CloudServiceStub running;

    private final HttpServer server;

    private final JSONObject data;

    private final Map<String, JSONObject> vods = new LinkedHashMap<>();

    private final Map<String, Handler> handlers = new HashMap<>();

    /** user id -> "favorites" / "records" -> vod id -> item, as the client sent it */
    private final Map<String, Map<String, Map<String, JSONObject>>> behaviors = new HashMap<>();

    /** user id + list name -> version, raised on each change */
    private final Map<String, Integer> versions = new HashMap<>();

    /** access token -> terms type -> last sign record */
    private final Map<String, Map<Integer, JSONObject>> signs = new HashMap<>();

    /** user id -> rights; billing is a stand-in that answers unpaid, so none are ever added */
    private final Map<String, List<JSONObject>> rights = new HashMap<>();

    private final Map<String, Long> innerUserIds = new HashMap<>();

    private final List<JSONObject> epgPlayRecords = Collections.synchronizedList(new ArrayList<JSONObject>());

    /** analytics reports that the metrics collector received */
    private final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<JSONObject>());

    private final Map<String, String> questions = new LinkedHashMap<>();

    private CloudServiceStub(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty(DATA_PROPERTY,
            DEFAULT_DATA))), StandardCharsets.UTF_8));
        for (JSONObject vod : list(data, "vods")) {
            vods.put(vod.getString("vodId"), vod);
        }
        on("/contentserver/vod/getCatalogList", this::catalogList);
        on("/contentserver/vod/getCatalogInfo", this::catalogInfo);
        on("/contentserver/vod/getColumnVodList", this::columnVodList);
        on("/contentserver/vod/queryRecmSubject", this::recommendations);
        on("/contentserver/vod/getSearchFilters", this::filterCondition);
        on("/contentserver/search/conditionSearch", this::filteredContent);
        on("/contentserver/vod/getAlbum", this::album);
        on("/contentserver/vod/getVodDetail", this::vodDetail);
        on("/playserver/vod/playVOD", this::playAuth);
        on("/behaviorservice/collect/addCollection", call -> change(call, "favorites", true));
        on("/behaviorservice/collect/cancelCollection", call -> change(call, "favorites", false));
        on("/behaviorservice/collect/getCollections", call -> behaviorList(call, "favorites"));
        on("/behaviorservice/record/addPlayRecord", call -> change(call, "records", true));
        on("/behaviorservice/record/delPlayRecord", call -> change(call, "records", false));
        on("/behaviorservice/record/getPlayRecords", call -> behaviorList(call, "records"));
        on("/userservice/user/authenticate", this::authenticate);
        on("/sysserver/getBeInfo", this::beInfo);
        on("/productservice/product/getVipProducts", this::vipProducts);
        on("/rightservice/userRights/getUserSvodRights", this::svodRights);
        on("/voucherservice/v1/voucherWallet/getUserVouchers", this::vouchers);
        on("/agreementservice/user", this::terms);
        on("/EPG/JSON/PlayRecord", this::epgPlayRecord);
        on("/feedbackAction!addQuestion.htm", this::addQuestion);
        on("/feedbackAction!getRespMsg.htm", this::questionReply);
        // the metrics collector: its URL is the host alone
        on("/", call -> {
            reports.add(call.data);
            return new JSONObject();
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "cloud-stub");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /**
     * Starts the server on a free loopback port, unless it runs already, and sets hvr.cloud.url.
     *
     * @return base URL, e.g. http://127.0.0.1:40123
     * @throws IOException the data file can't be read or the port can't be bound
     */
    public static synchronized String start() throws IOException {
        return start(0);
    }

    private static synchronized String start(int port) throws IOException {
        if (running == null) {
            CloudServiceStub stub = new CloudServiceStub(port);
            // The dispatcher thread takes the daemon flag of the thread that starts it.
            Thread starter = new Thread(stub.server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            running = stub;
        }
        String url = "http://127.0.0.1:" + running.server.getAddress().getPort();
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    /**
     * Stops the server, drops what it stored and clears hvr.cloud.url.
     */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
            System.clearProperty(URL_PROPERTY);
        }
    }

    /**
     * @return the analytics reports that the collector received, oldest first
     */
    public static synchronized List<JSONObject> reports() {
        return running == null ? new ArrayList<JSONObject>() : new ArrayList<>(running.reports);
    }

    /**
     * @return the EPG play reports received, oldest first
     */
    public static synchronized List<JSONObject> playReports() {
        return running == null ? new ArrayList<JSONObject>() : new ArrayList<>(running.epgPlayRecords);
    }

    /**
     * Start command: runs the stand-in until the process is ended.
     *
     * @param args optional port
     * @throws Exception start failed
     */
    public static void main(String[] args) throws Exception {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Cloud service stand-in at " + url + " (set -D" + URL_PROPERTY + "=" + url + ")");
        new CountDownLatch(1).await();
    }

    private void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
        String[] shape = path.startsWith("/EPG/") ? new String[] {"retcode", "retmsg"}
            : path.startsWith("/agreementservice/") ? new String[] {"errorCode", "errorMessage"}
            : path.startsWith("/feedbackAction") ? null : new String[] {"retCode", "retMsg"};
        JSONObject statements = data.getJSONObject("statements");
        String statement = path.startsWith(STATEMENTS) && statements != null
            ? statements.getString(path.substring(STATEMENTS.length())) : null;
        if (statement != null) {
            reply(exchange, 200, "text/html", statement);
            return;
        }
        JSONObject answer;
        try {
            Handler handler = handlers.get(path);
            if (handler == null) {
                throw new Refusal(404, "unknown interface " + path);
            }
            Call call = new Call(exchange);
            synchronized (this) {
                answer = handler.handle(call);
            }
            if (shape != null) {
                answer.putIfAbsent(shape[0], 0);
            }
        } catch (Refusal refusal) {
            answer = error(shape, refusal.code, refusal.getMessage());
        } catch (RuntimeException e) {
            answer = error(shape, 400, "bad request: " + e);
        }
        boolean failed = shape == null && answer.containsKey("error");
        reply(exchange, failed ? answer.getIntValue("error") : 200, "application/json", answer.toJSONString());
    }

    private static JSONObject error(String[] shape, int code, String message) {
        JSONObject answer = new JSONObject();
        answer.put(shape == null ? "error" : shape[0], code);
        answer.put(shape == null ? "message" : shape[1], message);
        return answer;
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------- catalog ----------------

    private JSONObject catalogList(Call call) {
        String tabId = call.data.getString("tabId");
        JSONArray catalogs = new JSONArray();
        for (JSONObject catalog : list(data, "catalogs")) {
            if (tabId == null || tabId.equals(catalog.getString("tabId"))) {
                catalogs.add(without(catalog, "columns"));
            }
        }
        return answer("catalogList", catalogs);
    }

    private JSONObject catalogInfo(Call call) {
        JSONObject catalog = find(list(data, "catalogs"), "catalogId", call.need("catalogId"));
        List<String> columnIds = catalog.getJSONArray("columns").toJavaList(String.class);
        JSONArray columns = new JSONArray();
        for (String columnId : page(columnIds, call.data)) {
            JSONObject column = without(find(list(data, "columns"), "columnId", columnId), "vods");
            column.put("catalogId", catalog.getString("catalogId"));
            column.put("catalogName", catalog.getString("catalogName"));
            column.put("content", contents(columnVods(columnId)));
            columns.add(column);
        }
        JSONObject answer = answer("columns", columns);
        answer.put("catalogId", catalog.getString("catalogId"));
        answer.put("catalogName", catalog.getString("catalogName"));
        answer.put("total", columnIds.size());
        return answer;
    }

    private JSONObject columnVodList(Call call) {
        List<JSONObject> all = columnVods(call.need("columnId"));
        JSONObject answer = answer("vodList", page(all, call.data));
        answer.put("total", all.size());
        return answer;
    }

    /**
     * A subject names a VOD (contentID or subjectId), which asks for the VODs that share a column with
     * it, or a column, which asks for that column's VODs; an id that names neither finds nothing.
     */
    private JSONObject recommendations(Call call) {
        Set<JSONObject> found = new LinkedHashSet<>();
        for (JSONObject subject : list(call.data, "subjectList")) {
            Set<JSONObject> picks = new LinkedHashSet<>();
            for (String id : new String[] {subject.getString("contentID"), subject.getString("subjectId")}) {
                for (JSONObject column : list(data, "columns")) {
                    if (column.getString("columnId").equals(id) || vods.containsKey(id)
                        && column.getJSONArray("vods").contains(id)) {
                        picks.addAll(columnVods(column.getString("columnId")));
                    }
                }
                picks.remove(vods.get(id));
            }
            int max = subject.getIntValue("pageNum");
            picks.stream().limit(max > 0 ? max : picks.size()).forEach(found::add);
        }
        return answer("contents", contents(found));
    }

    private JSONObject filterCondition(Call call) {
        for (JSONObject filter : list(data, "filters")) {
            if (matches(call.data, filter, "columnId") && matches(call.data, filter, "categoryId")) {
                return answer("filter", filter);
            }
        }
        throw new Refusal(404, "no filter");
    }

    private JSONObject filteredContent(Call call) {
        JSONObject filter = call.data.getJSONObject("filter");
        if (filter == null) {
            throw new Refusal(400, "filter missing");
        }
        Collection<JSONObject> scope = vods.values();
        if (filter.getString("columnId") != null) {
            scope = columnVods(filter.getString("columnId"));
        } else if (filter.getString("categoryId") != null) {
            scope = new LinkedHashSet<>();
            JSONObject catalog = find(list(data, "catalogs"), "catalogId", filter.getString("categoryId"));
            for (String columnId : catalog.getJSONArray("columns").toJavaList(String.class)) {
                scope.addAll(columnVods(columnId));
            }
        }
        JSONObject conditions = filter.getJSONObject("conditions");
        JSONArray packageIds = call.data.getJSONArray("packageIds");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject vod : scope) {
            boolean hit = packageIds == null || packageIds.isEmpty() || (vod.getJSONObject("vodPackage") != null
                && packageIds.contains(vod.getJSONObject("vodPackage").getString("packageId")));
            for (String key : conditions == null ? new ArrayList<String>() : conditions.keySet()) {
                List<String> wanted = conditions.getJSONArray(key).toJavaList(String.class);
                JSONObject tags = vod.getJSONObject("tags");
                List<String> has = tags == null || tags.getJSONArray(key) == null ? new ArrayList<String>()
                    : tags.getJSONArray(key).toJavaList(String.class);
                hit &= wanted.isEmpty() || has.stream().anyMatch(wanted::contains);
            }
            if (hit) {
                hits.add(vod);
            }
        }
        JSONObject answer = answer("vodList", page(hits, call.data));
        answer.put("total", hits.size());
        return answer;
    }

    private JSONObject album(Call call) {
        JSONObject album = find(list(data, "albums"), "albumId", call.need("albumId"));
        List<JSONObject> members = new ArrayList<>();
        for (String vodId : album.getJSONArray("vods").toJavaList(String.class)) {
            members.add(vod(vodId));
        }
        JSONObject answer = answer("album", without(album, "vods"));
        answer.put("total", members.size());
        answer.put("contents", contents(page(members, call.data)));
        return answer;
    }

    private JSONObject vodDetail(Call call) {
        Object ids = call.data.get("vodId");
        if (ids == null) {
            throw new Refusal(400, "vodId missing");
        }
        JSONArray found = new JSONArray();
        for (String vodId : ids instanceof JSONArray ? ((JSONArray) ids).toJavaList(String.class)
            : Collections.singletonList(ids.toString())) {
            if (vods.containsKey(vodId)) {
                found.add(vods.get(vodId));
            }
        }
        return answer("vodInfo", found);
    }

    /**
     * Free content gets its play URL; paid content only with a stored right for its package, else the
     * packages that would give one.
     */
    private JSONObject playAuth(Call call) {
        JSONObject vod = vod(call.need("vodId"));
        String spVolumeId = call.data.getString("spVolumeId");
        String mediaId = call.data.getString("mediaId");
        for (JSONObject volume : list(vod, "volume")) {
            for (JSONObject source : list(volume, "volumeSourceInfos")) {
                if ((spVolumeId == null || spVolumeId.equals(source.getString("spVolumeId")))
                    && (mediaId == null || mediaId.equals(source.getString("mediaId")))) {
                    JSONObject vodPackage = vod.getJSONObject("vodPackage");
                    boolean paid = vod.getIntValue("payType") != 0 || volume.getIntValue("volumePayType") != 0;
                    if (!paid || vodPackage != null && hasRight(call.user, vodPackage.getString("packageId"))) {
                        return answer("playURLs", new JSONArray(Collections.singletonList(
                            source.getString("url"))));
                    }
                    JSONObject answer = error(new String[] {"retCode", "retMsg"}, 402, "no right to play");
                    answer.put("packages", vodPackage == null ? new JSONArray() : new JSONArray(
                        Collections.singletonList(vodPackage)));
                    return answer;
                }
            }
        }
        throw new Refusal(404, "no such media");
    }

    private boolean hasRight(String user, String packageId) {
        for (JSONObject right : rights.getOrDefault(user, new ArrayList<JSONObject>())) {
            if (packageId.equals(right.getString("packageId")) && !"1".equals(right.getString("isOverdue"))) {
                return true;
            }
        }
        return false;
    }

    // ---------------- user: favorites, play records, authentication ----------------

    /**
     * Adds or removes favorites or play records, keyed by VOD id; the list's version goes up.
     */
    private JSONObject change(Call call, String name, boolean add) {
        String user = call.signedIn();
        List<JSONObject> items = list(call.data, name);
        if (items.isEmpty()) {
            throw new Refusal(400, name + " missing");
        }
        Map<String, JSONObject> stored = behaviors.computeIfAbsent(user, key -> new HashMap<>())
            .computeIfAbsent(name, key -> new LinkedHashMap<>());
        for (JSONObject item : items) {
            String vodId = item.getString("vodId");
            if (vodId == null) {
                throw new Refusal(400, "vodId missing");
            }
            if (add) {
                if (item.getLongValue("createTime") == 0) {
                    item.put("createTime", System.currentTimeMillis());
                }
                stored.put(vodId, item);
            } else {
                stored.remove(vodId);
            }
        }
        versions.merge(user + "/" + name, 1, Integer::sum);
        return new JSONObject();
    }

    private JSONObject behaviorList(Call call, String name) {
        String user = call.signedIn();
        String category = call.data.getString("category");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : behaviors.getOrDefault(user, new HashMap<>()).getOrDefault(name,
            new HashMap<>()).values()) {
            if (category == null || category.isEmpty() || category.equals(item.getString("category"))) {
                items.add(item);
            }
        }
        items.sort((one, other) -> Long.compare(other.getLongValue("createTime"), one.getLongValue("createTime")));
        JSONObject answer = answer(name, items);
        answer.put("lastVersion", String.valueOf(versions.getOrDefault(user + "/" + name, 0)));
        return answer;
    }

    /**
     * The user's VUID is its user id; inner user ids are given out in order of first sign-in.
     */
    private JSONObject authenticate(Call call) {
        String user = call.user == null || call.user.isEmpty() ? "guest" : call.user;
        JSONObject answer = new JSONObject();
        answer.put("innerUserId", innerUserIds.computeIfAbsent(user, key -> innerUserIds.size() + 1L));
        answer.put("vuid", user);
        return answer;
    }

    /**
     * The business entity, its country and the operator's parameters from the data file, with the
     * server time (UTC, yyyyMMddHHmmss).
     */
    private JSONObject beInfo(Call call) {
        JSONObject answer = answer("beInfo", data.getJSONObject("beInfo"));
        answer.put("operParameters", data.getJSONArray("operParameters"));
        answer.put("timestamp", DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
            .format(LocalDateTime.now(ZoneOffset.UTC)));
        return answer;
    }

    // ---------------- pay, rights, vouchers ----------------

    private JSONObject vipProducts(Call call) {
        int mode = call.data.getIntValue("queryMode");
        String[] keys = {null, "classId", "packageId", "columnId"};
        if (mode < 1 || mode > 3) {
            throw new Refusal(400, "queryMode " + mode);
        }
        JSONArray wanted = mode == 2 ? call.data.getJSONArray("packageIds")
            : new JSONArray(Collections.singletonList(call.data.getString(keys[mode])));
        JSONArray products = new JSONArray();
        for (JSONObject product : list(data, "products")) {
            if (wanted != null && wanted.contains(product.getString(keys[mode]))) {
                products.add(product);
            }
        }
        return answer("products", products);
    }

    private JSONObject svodRights(Call call) {
        return answer("userSvodRights", rights.getOrDefault(call.signedIn(), new ArrayList<JSONObject>()));
    }

    /**
     * Query type 1 gives the vouchers still valid today, 2 the expired ones, 3 all; pages count from 1.
     */
    private JSONObject vouchers(Call call) {
        int type = call.data.getIntValue("queryType");
        if (type < 1 || type > 3) {
            throw new Refusal(400, "queryType " + type);
        }
        int catalog = call.data.getIntValue("voucherCatalog");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject voucher : list(data, "vouchers")) {
            boolean valid = !LocalDate.parse(voucher.getString("endTime")).isBefore(LocalDate.now());
            if ((catalog == 0 || catalog == voucher.getIntValue("voucherCatalog"))
                && (type == 3 || valid == (type == 1))) {
                found.add(voucher);
            }
        }
        int size = call.data.getIntValue("pageSize");
        JSONObject paging = new JSONObject();
        paging.put("offset", Math.max(call.data.getIntValue("pageNo") - 1, 0) * size);
        paging.put("count", size);
        JSONObject page = answer("userVouchers", page(found, paging));
        page.put("totalCount", found.size());
        return answer("data", page);
    }

    // ---------------- terms ----------------

    /**
     * as.user.sign stores the records of the access token's user; as.user.query gives them back with the
     * latest versions from the data file.
     */
    private JSONObject terms(Call call) {
        String token = call.params.get("access_token");
        if (token == null || token.isEmpty()) {
            throw new Refusal(400, "access_token missing");
        }
        Map<Integer, JSONObject> signed = signs.computeIfAbsent(token, key -> new HashMap<>());
        String api = String.valueOf(call.params.get("apiName"));
        if ("as.user.sign".equals(api)) {
            List<JSONObject> records = list(call.data, "signInfo");
            if (records.isEmpty()) {
                throw new Refusal(400, "signInfo missing");
            }
            for (JSONObject record : records) {
                if (record.getInteger("agrType") == null) {
                    throw new Refusal(400, "agrType missing");
                }
                record.putIfAbsent("signTime", String.valueOf(System.currentTimeMillis()));
                signed.put(record.getInteger("agrType"), record);
            }
            return new JSONObject();
        }
        if (!"as.user.query".equals(api)) {
            throw new Refusal(404, "unknown apiName " + api);
        }
        JSONArray versionInfo = new JSONArray();
        JSONArray signInfo = new JSONArray();
        for (JSONObject agr : list(call.data, "agrInfo")) {
            int type = agr.getIntValue("agrType");
            long latest = 0;
            for (JSONObject term : list(data, "terms")) {
                if (term.getIntValue("agrType") == type) {
                    latest = term.getLongValue("latestVersion");
                    JSONObject version = (JSONObject) term.clone();
                    version.put("country", agr.getString("country"));
                    versionInfo.add(version);
                }
            }
            JSONObject record = signed.get(type);
            if (record != null) {
                JSONObject answer = (JSONObject) record.clone();
                long signedVersion = record.getLongValue("version");
                answer.put("latestVersion", Math.max(latest, signedVersion));
                answer.put("needSign", !record.getBooleanValue("isAgree") || signedVersion < latest);
                signInfo.add(answer);
            }
        }
        JSONObject answer = answer("signInfo", signInfo);
        if (call.data.getBooleanValue("obtainVersion")) {
            answer.put("versionInfo", versionInfo);
        }
        return answer;
    }

    // ---------------- EPG play report, feedback ----------------

    private JSONObject epgPlayRecord(Call call) {
        call.need("recordtype");
        call.need("channel");
        JSONObject record = (JSONObject) call.data.clone();
        record.put("userId", call.user);
        record.put("time", System.currentTimeMillis());
        epgPlayRecords.add(record);
        return new JSONObject();
    }

    private JSONObject addQuestion(Call call) {
        String question = call.params.get("question");
        if (question == null || question.isEmpty()) {
            return error(null, 400, "question missing");
        }
        String questionId = String.valueOf(questions.size() + 1);
        questions.put(questionId, question);
        return answer("questionId", questionId);
    }

    /**
     * Nobody answers here, so a known question gets an empty answer.
     */
    private JSONObject questionReply(Call call) {
        String questionId = call.params.get("questionId");
        if (!questions.containsKey(questionId)) {
            return error(null, 404, "no such question");
        }
        JSONObject answer = answer("questionId", questionId);
        answer.put("answer", "");
        answer.put("picUrl", "");
        return answer;
    }

    // ---------------- helpers ----------------

    private JSONObject vod(String vodId) {
        JSONObject vod = vods.get(vodId);
        if (vod == null) {
            throw new Refusal(404, "no such vod " + vodId);
        }
        return vod;
    }

    private List<JSONObject> columnVods(String columnId) {
        List<JSONObject> found = new ArrayList<>();
        for (String vodId : find(list(data, "columns"), "columnId", columnId).getJSONArray("vods")
            .toJavaList(String.class)) {
            found.add(vod(vodId));
        }
        return found;
    }

    private static JSONArray contents(Collection<JSONObject> vodList) {
        JSONArray contents = new JSONArray();
        for (JSONObject vod : vodList) {
            JSONObject content = new JSONObject();
            // 1: a VOD content
            content.put("type", 1);
            content.put("contentName", vod.getString("vodName"));
            content.put("picture", vod.get("picture"));
            content.put("vod", vod);
            contents.add(content);
        }
        return contents;
    }

    private static JSONObject find(List<JSONObject> items, String key, String value) {
        for (JSONObject item : items) {
            if (item.getString(key).equals(value)) {
                return item;
            }
        }
        throw new Refusal(404, "no such " + key + " " + value);
    }

    private static boolean matches(JSONObject asked, JSONObject item, String key) {
        String value = asked.getString(key);
        return value == null || value.isEmpty() || value.equals(item.getString(key));
    }

    private static List<JSONObject> list(JSONObject holder, String key) {
        JSONArray array = holder.getJSONArray(key);
        return array == null ? new ArrayList<JSONObject>() : array.toJavaList(JSONObject.class);
    }

    private static JSONObject without(JSONObject item, String key) {
        JSONObject copy = (JSONObject) item.clone();
        copy.remove(key);
        return copy;
    }

    private static JSONObject answer(String key, Object value) {
        JSONObject answer = new JSONObject();
        answer.put(key, value);
        return answer;
    }

    /**
     * The items from "offset", at most "count" of them; a count of 0 or less means all.
     */
    private static <T> List<T> page(List<T> items, JSONObject asked) {
        int from = Math.min(Math.max(asked.getIntValue("offset"), 0), items.size());
        int count = asked.getIntValue("count");
        return new ArrayList<>(items.subList(from, count > 0 ? Math.min(from + count, items.size()) : items.size()));
    }

    private interface Handler {
        JSONObject handle(Call call);
    }

    /**
     * A refused request: its code and message go back in the error shape of the interface.
     */
    private static final class Refusal extends RuntimeException {
        private final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * One request: the JSON the converters send ("data" or "request" form field, or the body or its
     * "data" object), the form and query fields, and the user from the common headers.
     */
    private static final class Call {
        private final Map<String, String> params = new HashMap<>();

        private final JSONObject data;

        private final String user;

        private final String session;

        Call(HttpExchange exchange) throws IOException {
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String body = new String(bytes, StandardCharsets.UTF_8);
            fields(exchange.getRequestURI().getRawQuery());
            if (type.startsWith("application/x-www-form-urlencoded")) {
                fields(body);
            } else if (type.startsWith("multipart/form-data")) {
                parts(new String(bytes, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
            }
            JSONObject json = type.startsWith("application/json") && !body.isEmpty() ? JSON.parseObject(body) : null;
            String text = params.containsKey("data") ? params.get("data") : params.get("request");
            JSONObject parsed = text != null ? JSON.parseObject(text)
                : json != null && json.get("data") instanceof JSONObject ? json.getJSONObject("data") : json;
            data = parsed == null ? new JSONObject() : parsed;
            user = exchange.getRequestHeaders().getFirst("x-himovie-userId");
            String token = exchange.getRequestHeaders().getFirst("x-himovie-sessionToken");
            if (token == null && json != null && json.getJSONObject("userInfo") != null) {
                token = json.getJSONObject("userInfo").getString("serviceToken");
            }
            session = token != null ? token : data.getString("serviceToken");
        }

        private void fields(String text) throws IOException {
            for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
                int split = pair.indexOf('=');
                params.put(URLDecoder.decode(split < 0 ? pair : pair.substring(0, split), "UTF-8"),
                    split < 0 ? "" : URLDecoder.decode(pair.substring(split + 1), "UTF-8"));
            }
        }

        private void parts(String body, String boundary) {
            for (String part : body.split("--" + boundary)) {
                int name = part.indexOf("name=\"");
                int start = part.indexOf("\r\n\r\n");
                if (name >= 0 && start > name && !part.substring(name, start).contains("filename=")) {
                    String value = part.substring(start + 4, Math.max(start + 4, part.length() - 2));
                    params.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        String need(String key) {
            String value = data.getString(key);
            if (value == null || value.isEmpty()) {
                throw new Refusal(400, key + " missing");
            }
            return value;
        }

        /**
         * The user of a request that needs a signed-in session.
         */
        String signedIn() {
            if (user == null || user.isEmpty() || session == null || session.isEmpty()) {
                throw new Refusal(1002, "no session token");
            }
            return user;
        }
    }
}
