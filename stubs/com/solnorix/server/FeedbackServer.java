// Stand-in for the feedback server (the octopus host's suggestion API and file upload), which is absent here.
// It keeps its data in memory, seeded on each start from the file named by the setting feedback.seed.
package com.solnorix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A small HTTP server for the feedback API on 127.0.0.1. Every API answer is
 * {@code {"status":0,"msg":"","data":...}}; a failure has a non-zero status and a readable msg.
 * Settings (System properties): {@code feedback.port} (used by {@link #main}, default 8098) and
 * {@code feedback.seed} (default {@code stubs/feedback-seed.json}; its sibling folder
 * {@code seed-images} holds the seed images, served at {@code /files/seed-<name>}).
 */
public class FeedbackServer {

    private static final String SEED_DEFAULT = "stubs/feedback-seed.json";

    /** An error answer: the status and message that go into the JSON. */
    private static class ApiException extends Exception {
        final int status;

        ApiException(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    // --- seed/model ---

    private static class User {
        long sid;
        String st;
        String name;
        String workNo;
        String mobile;
    }

    private static class Module {
        long id;
        String moduleName;
    }

    private static class Tag {
        int id;
        String tagName;
        int status;
    }

    private static class Answer {
        String id;
        String creatorName;
        String creatorWorkNo;
        String createTime;
        long createMillis;
        String answer;
    }

    private static class Suggestion {
        long id;
        long owner;
        Long moduleId;
        List<Integer> tagIds;
        String content;
        String createTime;
        String replyTime;
        String scheduleTime;
        String updateTime;
        int status;
        int processStatus;
        String orderNo;
        List<String> images;
        String score;
        String remark;
        boolean hasNewReply;
        List<Answer> answers;
        // times in epoch millis, from the seed's text times or set at run time
        long createMillis;
        long replyMillis;
        long scheduleMillis;
        long updateMillis;
    }

    private static class Seed {
        List<User> users;
        List<Module> modules;
        List<Tag> tags;
        List<Suggestion> suggestions;
    }

    private static class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final Gson gson = new Gson();
    private final Gson envelopeGson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final Seed seed;
    private final Map<String, StoredFile> files = new HashMap<>();
    private long nextAnswerId = 1;

    private FeedbackServer(int port) throws IOException {
        Path seedPath = Paths.get(System.getProperty("feedback.seed", SEED_DEFAULT));
        try (Reader reader = Files.newBufferedReader(seedPath, StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, Seed.class);
        }
        for (Suggestion s : seed.suggestions) {
            s.createMillis = parseSeedTime(s.createTime);
            s.replyMillis = parseSeedTime(s.replyTime);
            s.scheduleMillis = parseSeedTime(s.scheduleTime);
            s.updateMillis = s.updateTime != null ? parseSeedTime(s.updateTime) : s.createMillis;
            if (s.orderNo == null) {
                s.orderNo = orderNo(s.createMillis, s.id);
            }
            if (s.tagIds == null) {
                s.tagIds = new ArrayList<>();
            }
            if (s.images == null) {
                s.images = new ArrayList<>();
            }
            if (s.answers == null) {
                s.answers = new ArrayList<>();
            }
            for (Answer a : s.answers) {
                a.id = String.valueOf(nextAnswerId++);
                a.createMillis = parseSeedTime(a.createTime);
            }
        }
        Path imageDir = seedPath.toAbsolutePath().getParent().resolve("seed-images");
        if (Files.isDirectory(imageDir)) {
            try (DirectoryStream<Path> dir = Files.newDirectoryStream(imageDir)) {
                for (Path image : dir) {
                    String name = image.getFileName().toString();
                    files.put("seed-" + name, new StoredFile(contentTypeOf(name), Files.readAllBytes(image)));
                }
            }
        }

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port), with the seed freshly loaded. */
    public static FeedbackServer start(int port) {
        try {
            return new FeedbackServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("feedback server did not start: " + e.getMessage(), e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        FeedbackServer feedbackServer = start(Integer.getInteger("feedback.port", 8098));
        System.out.println("feedback server on http://127.0.0.1:" + feedbackServer.getPort());
        // the server's own thread keeps the process running
    }

    // --- HTTP ---

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            JsonElement data;
            try {
                data = dispatch(exchange, path, body);
            } catch (ApiException e) {
                sendJson(exchange, e.status, e.getMessage(), null);
                return;
            }
            sendJson(exchange, 0, "", data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 500, "server error: " + e, null);
        } finally {
            exchange.close();
        }
    }

    private JsonElement dispatch(HttpExchange exchange, String path, byte[] body) throws ApiException {
        if (path.equals("/mobile/octopus/upload")) {
            return upload(exchange, body);
        }
        Map<String, String> params = parseForm(new String(body, StandardCharsets.UTF_8));
        switch (path) {
            case "/mobile/suggestion/list-mine":
                return listMine(params);
            case "/mobile/suggestion/get-detail-for-mobile":
                return detail(params, baseUrl(exchange));
            case "/mobile/suggestion/create":
                return create(params);
            case "/mobile/suggestion/reply/submit":
                return reply(params);
            case "/mobile/suggestion/create-evaluation":
                return evaluate(params);
            case "/mobile/suggestion/module/list":
                return moduleList();
            case "/mobile/suggestion/tag/list":
                return tagList(params);
            default:
                throw new ApiException(404, "unknown path " + path);
        }
    }

    private void sendJson(HttpExchange exchange, int status, String msg, JsonElement data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        byte[] bytes = envelopeGson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // the status travels in the JSON
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange exchange, String storeId) throws IOException {
        StoredFile file;
        synchronized (this) {
            file = files.get(storeId);
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.contentType);
        exchange.sendResponseHeaders(200, file.data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.data);
        }
    }

    // --- API ---

    private synchronized JsonElement listMine(Map<String, String> params) throws ApiException {
        User user = requireUser(params);
        int pn = intParam(params, "pn", 1);
        int ps = intParam(params, "ps", 15);
        if (pn < 1 || ps < 1) {
            throw new ApiException(400, "bad paging pn=" + pn + " ps=" + ps);
        }
        List<Integer> statuses = null;
        String processStatus = params.get("processStatus");
        if (processStatus != null && !processStatus.isEmpty()) {
            statuses = new ArrayList<>();
            for (String id : processStatus.split(",")) {
                statuses.add(parseInt(id.trim(), "processStatus"));
            }
        }
        long from = Long.MIN_VALUE;
        long to = Long.MAX_VALUE;
        if (params.get("startDate") != null && !params.get("startDate").isEmpty()) {
            from = parseDay(params.get("startDate"), "startDate");
        }
        if (params.get("endDate") != null && !params.get("endDate").isEmpty()) {
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(parseDay(params.get("endDate"), "endDate"));
            end.add(Calendar.DAY_OF_MONTH, 1);
            to = end.getTimeInMillis();
        }

        List<Suggestion> mine = new ArrayList<>();
        for (Suggestion s : seed.suggestions) {
            if (s.owner == user.sid && (statuses == null || statuses.contains(s.processStatus))
                    && s.createMillis >= from && s.createMillis < to) {
                mine.add(s);
            }
        }
        mine.sort((a, b) -> a.createMillis != b.createMillis
                ? Long.compare(b.createMillis, a.createMillis) : Long.compare(b.id, a.id));

        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (pn - 1) * ps; i < mine.size() && i < pn * ps; i++) {
            Suggestion s = mine.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", s.id);
            row.put("moduleId", s.moduleId);
            row.put("moduleName", moduleName(s));
            row.put("tagsName", tagsName(s));
            row.put("orderNo", s.orderNo);
            row.put("processStatus", s.processStatus);
            row.put("createTime", s.createMillis);
            row.put("creatorWorkNo", user.workNo);
            row.put("creatorName", user.name);
            row.put("hasNewReply", s.hasNewReply);
            rows.add(row);
        }
        return gson.toJsonTree(rows);
    }

    private synchronized JsonElement detail(Map<String, String> params, String baseUrl) throws ApiException {
        User user = requireUser(params);
        Suggestion s = ownSuggestion(user, params);
        User owner = findUser(s.owner);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", s.id);
        d.put("createTime", s.createMillis);
        d.put("creatorId", s.owner);
        d.put("creatorName", owner.name);
        d.put("creatorWorkNo", owner.workNo);
        d.put("creatorMobile", owner.mobile);
        d.put("moduleId", s.moduleId);
        d.put("moduleName", moduleName(s));
        d.put("orderNo", s.orderNo);
        d.put("suggestion", s.content);
        d.put("status", s.status);
        d.put("processStatus", s.processStatus);
        d.put("images", imageUrls(s, baseUrl));
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Integer tagId : s.tagIds) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("id", tagId);
            tag.put("tagName", findTag(tagId).tagName);
            tags.add(tag);
        }
        d.put("tags", tags);
        d.put("bizTypeNames", tagsName(s));
        d.put("remark", s.remark);
        d.put("score", s.score);
        d.put("replyTime", s.replyMillis);
        d.put("scheduleTime", s.scheduleMillis);
        d.put("updateTime", s.updateMillis);
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Answer a : s.answers) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", a.id);
            record.put("creatorName", a.creatorName);
            record.put("creatorWorkNo", a.creatorWorkNo);
            record.put("createTime", a.createMillis);
            record.put("answer", a.answer);
            answers.add(record);
        }
        d.put("answerRecords", answers);
        s.hasNewReply = false;
        return gson.toJsonTree(d);
    }

    private synchronized JsonElement create(Map<String, String> params) throws ApiException {
        User user = requireUser(params);
        Suggestion s = new Suggestion();
        String moduleId = params.get("moduleId");
        if (moduleId != null && !moduleId.isEmpty()) {
            s.moduleId = parseLong(moduleId, "moduleId");
            if (findModule(s.moduleId) == null) {
                throw new ApiException(400, "unknown module " + moduleId);
            }
        }
        s.tagIds = new ArrayList<>();
        for (String id : split(params.get("tagIds"))) {
            int tagId = parseInt(id, "tagIds");
            if (findTag(tagId) == null) {
                throw new ApiException(400, "unknown tag " + id);
            }
            s.tagIds.add(tagId);
        }
        if (s.tagIds.isEmpty()) {
            throw new ApiException(400, "no tagIds");
        }
        // the client applied Uri.encode, which never writes '+', so a '+' here is a literal one
        String content = params.get("content");
        s.content = content == null ? "" : decode(content.replace("+", "%2B"), "content");
        if (s.content.trim().isEmpty()) {
            throw new ApiException(400, "no content");
        }
        s.images = split(params.get("images"));
        long id = 0;
        for (Suggestion other : seed.suggestions) {
            id = Math.max(id, other.id);
        }
        s.id = id + 1;
        s.owner = user.sid;
        s.createMillis = System.currentTimeMillis();
        s.updateMillis = s.createMillis;
        s.status = 1;
        s.processStatus = 1;
        s.orderNo = orderNo(s.createMillis, s.id);
        s.answers = new ArrayList<>();
        seed.suggestions.add(s);
        return null;
    }

    private synchronized JsonElement reply(Map<String, String> params) throws ApiException {
        Suggestion s = suggestion(params);
        String reply = params.get("reply");
        if (reply == null || reply.isEmpty()) {
            throw new ApiException(400, "no reply");
        }
        // the client does not send the session with a reply; without it the owner is the author
        User user = sessionUser(params);
        if (user == null) {
            user = findUser(s.owner);
        }
        Answer a = new Answer();
        a.id = String.valueOf(nextAnswerId++);
        a.creatorName = user.name;
        a.creatorWorkNo = user.workNo;
        a.createMillis = System.currentTimeMillis();
        a.answer = decode(reply, "reply");
        s.answers.add(a);
        s.updateMillis = a.createMillis;
        return null;
    }

    private synchronized JsonElement evaluate(Map<String, String> params) throws ApiException {
        User user = requireUser(params);
        Suggestion s = ownSuggestion(user, params);
        String score = params.get("score");
        if (score == null || score.isEmpty()) {
            throw new ApiException(400, "no score");
        }
        int value = parseInt(score, "score");
        if (value < 1 || value > 5) {
            throw new ApiException(400, "score must be 1 to 5");
        }
        String remark = params.get("remark");
        s.score = score;
        s.remark = remark == null ? "" : decode(remark, "remark");
        s.processStatus = 6;
        s.updateMillis = System.currentTimeMillis();
        return null;
    }

    private synchronized JsonElement moduleList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Module m : seed.modules) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", m.id);
            item.put("moduleName", m.moduleName);
            list.add(item);
        }
        return gson.toJsonTree(list);
    }

    private synchronized JsonElement tagList(Map<String, String> params) throws ApiException {
        String status = params.get("status");
        if (status == null || status.isEmpty()) {
            throw new ApiException(400, "no status");
        }
        int wanted = parseInt(status, "status");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Tag t : seed.tags) {
            if (t.status == wanted) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", t.id);
                item.put("tagName", t.tagName);
                list.add(item);
            }
        }
        return gson.toJsonTree(list);
    }

    private JsonElement upload(HttpExchange exchange, byte[] body) throws ApiException {
        MultipartForm form;
        try {
            form = MultipartForm.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        } catch (IllegalArgumentException e) {
            throw new ApiException(400, e.getMessage());
        }
        MultipartForm.Part file = form.get("file");
        if (file == null || file.fileName == null) {
            throw new ApiException(400, "no file part");
        }
        String name = file.fileName;
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        name = name.substring(slash + 1);
        int dot = name.lastIndexOf('.');
        String storeId = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : "");
        synchronized (this) {
            files.put(storeId, new StoredFile(contentTypeOf(name), file.data));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("storeId", storeId);
        d.put("url", baseUrl(exchange) + "/files/" + storeId);
        return gson.toJsonTree(d);
    }

    // --- helpers ---

    private User sessionUser(Map<String, String> params) {
        String sid = params.get("sid");
        String st = params.get("st");
        if (sid == null || st == null) {
            return null;
        }
        for (User u : seed.users) {
            if (String.valueOf(u.sid).equals(sid) && u.st.equals(st)) {
                return u;
            }
        }
        return null;
    }

    private User requireUser(Map<String, String> params) throws ApiException {
        User user = sessionUser(params);
        if (user == null) {
            throw new ApiException(401, "not signed in");
        }
        return user;
    }

    private User findUser(long sid) {
        for (User u : seed.users) {
            if (u.sid == sid) {
                return u;
            }
        }
        throw new IllegalStateException("seed names no user " + sid);
    }

    private Suggestion suggestion(Map<String, String> params) throws ApiException {
        String id = params.get("suggestionId");
        if (id == null || id.isEmpty()) {
            throw new ApiException(400, "no suggestionId");
        }
        long suggestionId = parseLong(id, "suggestionId");
        for (Suggestion s : seed.suggestions) {
            if (s.id == suggestionId) {
                return s;
            }
        }
        throw new ApiException(404, "unknown suggestion " + suggestionId);
    }

    private Suggestion ownSuggestion(User user, Map<String, String> params) throws ApiException {
        Suggestion s = suggestion(params);
        if (s.owner != user.sid) {
            throw new ApiException(403, "suggestion " + s.id + " is not yours");
        }
        return s;
    }

    private Module findModule(long id) {
        for (Module m : seed.modules) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    private Tag findTag(int id) {
        for (Tag t : seed.tags) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    private String moduleName(Suggestion s) {
        return s.moduleId == null ? null : findModule(s.moduleId).moduleName;
    }

    private String tagsName(Suggestion s) {
        List<String> names = new ArrayList<>();
        for (Integer tagId : s.tagIds) {
            names.add(findTag(tagId).tagName);
        }
        return String.join(",", names);
    }

    /** Seed images are kept as server paths ("/files/seed-x.png"), made absolute with the client's host. */
    private static List<String> imageUrls(Suggestion s, String baseUrl) {
        List<String> urls = new ArrayList<>();
        for (String image : s.images) {
            urls.add(image.startsWith("/") ? baseUrl + image : image);
        }
        return urls;
    }

    /** http://host:port as the client named this server in its Host header. */
    private String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + getPort();
        }
        return "http://" + host;
    }

    private static Map<String, String> parseForm(String body) throws ApiException {
        Map<String, String> params = new HashMap<>();
        if (body.isEmpty()) {
            return params;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key, "form"), decode(value, "form"));
        }
        return params;
    }

    private static String decode(String text, String what) throws ApiException {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiException(400, "bad encoding of " + what);
        }
    }

    private static List<String> split(String csv) {
        List<String> items = new ArrayList<>();
        if (csv != null) {
            for (String item : csv.split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    private static int intParam(Map<String, String> params, String name, int missing) throws ApiException {
        String value = params.get(name);
        return value == null || value.isEmpty() ? missing : parseInt(value, name);
    }

    private static int parseInt(String value, String name) throws ApiException {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiException(400, "bad " + name + ": " + value);
        }
    }

    private static long parseLong(String value, String name) throws ApiException {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ApiException(400, "bad " + name + ": " + value);
        }
    }

    private static long parseDay(String value, String name) throws ApiException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            throw new ApiException(400, "bad " + name + ": " + value);
        }
    }

    /** Seed times are "yyyy-MM-dd HH:mm" in the server's time zone; none gives 0. */
    private static long parseSeedTime(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(value).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad seed time " + value, e);
        }
    }

    private static String orderNo(long createMillis, long id) {
        return "FK" + new SimpleDateFormat("yyyyMMdd").format(new Date(createMillis)) + String.format("%04d", id);
    }

    private static String contentTypeOf(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "image/*";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
