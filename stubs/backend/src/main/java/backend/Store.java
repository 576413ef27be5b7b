// Stand-in for the app's backend service: its data (read from data/) and its in-memory state.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Every method is called with the store's monitor held (see Main). */
final class Store {

    static final class User {
        int id;
        String mobile;
        String pwd;
        String name;
        String image = "";
        int sex;
        String birthday = "0000-00-00";
        int hight;
        int weight;
        String allergy = "";
        String disease = "";
        String blood = "";
        String openId = "";
        String unionId = "";
        String deviceToken = "";
        /** The newest access token issued to this user. */
        String token;
        final List<Contact> contacts = new ArrayList<>();
        final List<Urgent> urgents = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        /** Collected article ids in the order they were collected. */
        final LinkedHashSet<Integer> collected = new LinkedHashSet<>();
        final List<Message> messages = new ArrayList<>();
    }

    static final class Contact {
        int id;
        String name;
        String mobile;
    }

    static final class Urgent {
        int id;
        String name;
        String mobile;
        int sex;
        String relation;
    }

    static final class Address {
        int id;
        String provinceCode;
        String cityCode;
        String disCode;
        String detail;
    }

    static final class Message {
        String sendName;
        String sendPhone;
        String content;
        String createdAt;
    }

    static final class Category {
        int id;
        String name;
    }

    static final class Article {
        int id;
        int cat_id;
        String title;
        String image;
        String created_at;
        int is_top;
        String content;
    }

    static final class Notice {
        String title;
        String content;
        String created_at;
    }

    /** A 120 call (isVideo 1 video, 2 voice) or a one-key help request (isVideo 3). */
    static final class Call {
        String id;
        int userId;
        int isVideo;
        String address = "";
        long created;
        String createdAt;
        String operator;
        long takenAt;
        long endedAt;
        boolean ended;
    }

    static final class Upload {
        final String contentType;
        final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final Path dataDir;
    /** Prefix of the absolute urls the stand-in hands out for files it serves itself. */
    final String base;
    final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    // Data from data/.
    List<Map<String, String>> banners;
    List<Category> categories;
    List<Article> articles;
    List<Notice> platform;
    List<String> operators;
    String areaVersion;
    byte[] cityFile;
    JsonArray provinces;

    // State.
    int nextUserId = 1;
    int nextContactId = 1;
    int nextUrgentId = 1;
    int nextAddressId = 1;
    int nextCallId = 1;
    int nextUploadId = 1;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** SMS outbox: "mobile|type" to code. */
    final Map<String, String> sms = new HashMap<>();
    /** The newest code sent to each mobile. */
    final Map<String, String> lastSms = new HashMap<>();
    /** Mobiles whose code was checked (1008) and not yet used by 1024 or 1025. */
    final Set<String> verified = new HashSet<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final List<Call> calls = new ArrayList<>();
    final Deque<Call> waiting = new ArrayDeque<>();
    /** Operator RTM id to the call it is on (absent when free). */
    final Map<String, Call> busy = new HashMap<>();
    /** Socket events received, oldest first, for tests and tries (GET /stub/events). */
    final List<Map<String, Object>> socketEvents = new ArrayList<>();

    Store(Path dataDir, String base) throws IOException {
        this.dataDir = dataDir;
        this.base = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        load();
    }

    private void load() throws IOException {
        banners = gson.fromJson(read("banners.json"), new TypeToken<List<Map<String, String>>>() {
        }.getType());
        JsonObject knowledge = gson.fromJson(read("knowledge.json"), JsonObject.class);
        categories = gson.fromJson(knowledge.get("categories"), new TypeToken<List<Category>>() {
        }.getType());
        articles = gson.fromJson(knowledge.get("articles"), new TypeToken<List<Article>>() {
        }.getType());
        platform = gson.fromJson(read("platform.json"), new TypeToken<List<Notice>>() {
        }.getType());
        platform.sort((a, b) -> b.created_at.compareTo(a.created_at));
        operators = gson.fromJson(read("operators.json"), new TypeToken<List<String>>() {
        }.getType());
        JsonObject area = gson.fromJson(read("area.json"), JsonObject.class);
        areaVersion = area.get("version").getAsString();
        cityFile = Files.readAllBytes(dataDir.resolve(area.get("file").getAsString()));
        provinces = gson.fromJson(new String(cityFile, StandardCharsets.UTF_8), JsonArray.class);
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
    }

    String url(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        return s.startsWith("/") ? base + s : s;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    // ---- users and sessions ----

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User userByWeChat(String openId, String unionId) {
        for (User u : users.values()) {
            if (!unionId.isEmpty() && unionId.equals(u.unionId)) {
                return u;
            }
            if (!openId.isEmpty() && openId.equals(u.openId)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String mobile, String pwd) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.pwd = pwd;
        u.name = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        users.put(u.id, u);
        return u;
    }

    String newToken(User u) {
        String token = hex(16);
        tokens.put(token, u.id);
        u.token = token;
        return token;
    }

    /** The token this user's sessions go on with: the newest one issued, or a new one. */
    String currentToken(User u) {
        return u.token != null ? u.token : newToken(u);
    }

    /** The user named by an "authentication: <user id>,<access_token>" header, or null. */
    User authenticated(String header) {
        if (header == null) {
            return null;
        }
        int comma = header.indexOf(',');
        if (comma < 0) {
            return null;
        }
        String id = header.substring(0, comma).trim();
        String token = header.substring(comma + 1).trim();
        Integer owner = tokens.get(token);
        if (owner == null || !id.equals(String.valueOf(owner))) {
            return null;
        }
        return users.get(owner);
    }

    // ---- SMS outbox ----

    String sendCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(mobile + "|" + type, code);
        lastSms.put(mobile, code);
        return code;
    }

    /** True when the code is the one sent to this mobile for this type; the code is then used up. */
    boolean useCode(String mobile, String type, String code) {
        String key = mobile + "|" + type;
        if (code.isEmpty() || !code.equals(sms.get(key))) {
            return false;
        }
        sms.remove(key);
        return true;
    }

    /** True when the code is any code sent to this mobile; that code is then used up. */
    boolean useAnyCode(String mobile, String code) {
        if (code.isEmpty()) {
            return false;
        }
        String prefix = mobile + "|";
        for (Map.Entry<String, String> e : sms.entrySet()) {
            if (e.getKey().startsWith(prefix) && e.getValue().equals(code)) {
                sms.remove(e.getKey());
                return true;
            }
        }
        return false;
    }

    // ---- regions ----

    JsonObject province(String code) {
        return find(provinces, code);
    }

    JsonObject city(JsonObject province, String code) {
        return province == null ? null : find(province.getAsJsonArray("cities"), code);
    }

    JsonObject district(JsonObject city, String code) {
        return city == null ? null : find(city.getAsJsonArray("districts"), code);
    }

    private static JsonObject find(JsonArray array, String code) {
        if (array == null) {
            return null;
        }
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("code").getAsString().equals(code)) {
                return o;
            }
        }
        return null;
    }

    // ---- knowledge ----

    Article article(int id) {
        for (Article a : articles) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    // ---- calls and operators ----

    String newCallId() {
        return String.valueOf(nextCallId++);
    }

    Call call(String id) {
        for (Call c : calls) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    String freeOperator() {
        for (String op : operators) {
            if (!busy.containsKey(op)) {
                return op;
            }
        }
        return null;
    }

    void take(Call c, String operator) {
        c.operator = operator;
        c.takenAt = System.currentTimeMillis();
        busy.put(operator, c);
    }

    /**
     * Ends a call and frees its operator. Returns the waiting call that the freed operator then
     * takes, or null.
     */
    Call hangUp(String callId) {
        Call c = call(callId);
        if (c == null || c.ended) {
            return null;
        }
        c.ended = true;
        c.endedAt = System.currentTimeMillis();
        waiting.remove(c);
        if (c.operator == null) {
            return null;
        }
        busy.remove(c.operator);
        Call next = waiting.pollFirst();
        if (next != null) {
            take(next, c.operator);
        }
        return next;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
