// Stands in for the gym backend: answers every call of the app's ApiServer (POST api/<name>,
// form or multipart fields, "token" header) from data.json and the accounts it keeps in memory,
// and serves the placeholder pictures and uploaded portraits under img/.
package gymserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GymServer {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");

    public final Catalogue data;
    /** Accounts by phone number. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Valid tokens and the phone number each belongs to. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Last verification code by phone + "/" + purpose (1 register, 2 password change). */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Uploaded portraits by file name, served at img/<name>. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** The server's "now"; tests may replace it. */
    public volatile Clock clock = Clock.systemDefaultZone();

    private final AtomicInteger ids = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Path imgDir;
    private HttpServer http;

    GymServer(Catalogue data, Path imgDir) {
        this.data = data;
        this.imgDir = imgDir;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. Data from System property gym.data. */
    public static GymServer start(int port) throws IOException {
        Path file = Paths.get(System.getProperty("gym.data", "stubs/server/data.json"));
        Path dir = file.toAbsolutePath().getParent();
        GymServer server = new GymServer(Catalogue.read(file), dir.resolve("img"));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/api/", server::api);
        server.http.createContext("/img/", server::image);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        GymServer server = start(Integer.parseInt(System.getProperty("gym.port", "8080")));
        System.out.println("[gym] backend stand-in listening on " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A fresh id for records (also for tests that add a bought course). */
    public int newId() {
        return ids.incrementAndGet();
    }

    /** The last code sent to tel for purpose type (1 register, 2 password change), or null. */
    public String code(String tel, int type) {
        return codes.get(tel + "/" + type);
    }

    // ---- HTTP ----

    private void api(HttpExchange ex) throws IOException {
        Object answer;
        try {
            String method = ex.getRequestURI().getPath().substring("/api/".length());
            Req req = new Req(ex);
            synchronized (this) {
                answer = call(method, req);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
                return;
            }
        } catch (Fail f) {
            answer = answer(f.code, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = answer(500, null);
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        byte[] bytes = null;
        if (name.matches("[A-Za-z0-9_.-]+")) {
            bytes = uploads.get(name);
            Path file = imgDir.resolve(name);
            if (bytes == null && Files.isRegularFile(file)) {
                bytes = Files.readAllBytes(file);
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
            send(ex, 200, type, bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- the calls of ApiServer ----

    private Object call(String method, Req r) {
        switch (method) {
            case "sendMessage": return sendMessage(r);
            case "register": return register(r);
            case "login": return login(r);
            case "logout": return logout(r);
            case "changePassword": return changePassword(r);
            case "getStoreList": return getStoreList();
            case "getHome": return getHome(r);
            case "getCoachList": return getCoachList(r);
            case "getCourseTable": return getCourseTable(r);
            case "getEquipmentInfo": return getEquipmentInfo(r);
            case "insertTrain": return insertTrain(r);
            case "getUserTrain": return getUserTrain(r);
            case "getAppointmentList": return getAppointmentList(r);
            case "getRefundRule": return getRefundRule(r);
            case "refund": return refund(r);
            case "getUserCourseList": return getUserCourseList(r);
            case "getAppointmentTimeList": return getAppointmentTimeList(r);
            case "appointment": return appointment(r);
            case "getUserMember": return getUserMember(r);
            case "getContract": return getContract(r);
            case "getUserInfo": return getUserInfo(r);
            case "changeUserInfo": return changeUserInfo(r);
            case "getMessageList": return getMessageList(r);
            case "readMessage": return readMessage(r);
            case "getUserHealth": return getUserHealth(r);
            case "consumeRecord": return consumeRecord(r);
            case "feedBack": return feedBack(r);
            case "about": return about();
            default: return null;
        }
    }

    private Object sendMessage(Req r) {
        String tel = r.tel();
        int type = r.num("type");
        if (type != 1 && type != 2) throw new Fail(400);
        if (type == 1 && users.containsKey(tel)) throw new Fail(406);
        if (type == 2 && !users.containsKey(tel)) throw new Fail(404);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(tel + "/" + type, code);
        System.out.println("[gym] verification code for " + tel + " (type " + type + "): " + code);
        return ok("");
    }

    private Object register(Req r) {
        String tel = r.tel();
        String code = r.need("code");
        String password = r.need("password");
        if (users.containsKey(tel)) throw new Fail(406);
        if (!code.equals(code(tel, 1))) throw new Fail(403);
        codes.remove(tel + "/1");
        User user = new User(tel, password);
        user.portrait = data.default_portrait;
        for (Catalogue.Seed seed : data.seeds) {
            if (!tel.equals(seed.tel)) continue;
            for (User.Message m : seed.messages) {
                User.Message copy = new User.Message();
                copy.id = newId();
                copy.store_id = seed.store_id;
                copy.title = m.title;
                copy.content = m.content;
                copy.html = m.html;
                copy.create_time = m.create_time;
                user.messages.add(copy);
            }
            for (User.Health h : seed.health) {
                User.Health copy = new User.Health();
                copy.store_id = seed.store_id;
                copy.file = h.file;
                copy.time = h.time;
                user.health.add(copy);
            }
        }
        users.put(tel, user);
        return ok("");
    }

    private Object login(Req r) {
        String tel = r.need("tel");
        String password = r.need("password");
        User user = users.get(tel);
        if (user == null) throw new Fail(404);
        if (!password.equals(user.password)) throw new Fail(405);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), tel);
        return ok(map("token", token.toString()));
    }

    private Object logout(Req r) {
        String token = r.get("token").isEmpty() ? r.token : r.get("token");
        if (token.isEmpty()) throw new Fail(401);
        // An already unknown token counts as ended, so a stale login can always log out.
        tokens.remove(token);
        return ok("");
    }

    private Object changePassword(Req r) {
        String tel = r.tel();
        String code = r.need("code");
        String password = r.need("password");
        User user = users.get(tel);
        if (user == null) throw new Fail(404);
        if (!code.equals(code(tel, 2))) throw new Fail(403);
        codes.remove(tel + "/2");
        user.password = password;
        tokens.values().removeIf(tel::equals);
        return ok("");
    }

    private Object getStoreList() {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Store s : data.stores) {
            list.add(map("id", s.id, "name", s.name));
        }
        return list(list);
    }

    private Object getHome(Req r) {
        Catalogue.Store store = r.store();
        List<Object> banners = new ArrayList<>();
        for (Catalogue.Banner b : data.banners) {
            banners.add(map("banner", url(b.banner), "url", b.url));
        }
        List<Object> recommend = new ArrayList<>();
        for (int id : data.recommend) {
            Catalogue.Coach c = data.coach(id);
            if (c != null && c.store_id == store.id) {
                recommend.add(map("portrait", url(c.portrait), "pic", urls(c.pic), "course", c.course,
                        "star", c.star, "name", c.name, "label", c.label, "count", c.count));
            }
        }
        List<String> equipment = new ArrayList<>();
        for (Catalogue.Equipment e : data.equipment) {
            if (e.store_id == store.id) equipment.add(url(e.pic));
        }
        return ok(map("banner", banners, "recommend", recommend,
                "store_info", map("pic", urls(store.pic), "address", store.address, "label", store.label),
                "equipment", equipment));
    }

    private Object getCoachList(Req r) {
        Catalogue.Store store = r.store();
        List<Object> list = new ArrayList<>();
        for (Catalogue.Coach c : data.coaches) {
            if (c.store_id == store.id) {
                list.add(map("id", c.id, "name", c.name, "portrait", url(c.portrait), "pic", urls(c.pic),
                        "course", c.course, "star", c.star, "label", c.label, "count", c.count, "price", c.price));
            }
        }
        return list(list);
    }

    private Object getCourseTable(Req r) {
        Catalogue.Store store = r.store();
        if (store.course_table == null || store.course_table.isEmpty()) return empty();
        return ok(map("course_table", url(store.course_table)));
    }

    private Object getEquipmentInfo(Req r) {
        User user = r.user();
        Catalogue.Store store = r.store();
        int eqId = r.num("eq_id");
        if (member(user, store) == null) throw new Fail(402);
        Catalogue.Equipment e = data.equipment(eqId, store.id);
        if (e == null) return empty();
        List<Object> items = new ArrayList<>();
        for (Catalogue.Item i : e.item) {
            items.add(map("id", i.id, "name", i.name, "unit", i.unit));
        }
        return ok(map("name", e.name, "video", url(e.video), "pic", url(e.pic), "principle", e.principle,
                "note", e.note, "item", items));
    }

    private Object insertTrain(Req r) {
        User user = r.user();
        Catalogue.Store store = r.store();
        int eqId = r.num("eq_id");
        if (member(user, store) == null) throw new Fail(402);
        Catalogue.Equipment e = data.equipment(eqId, store.id);
        if (e == null) throw new Fail(400);
        List<User.Train> records = new ArrayList<>();
        String now = now().format(TIME);
        try {
            for (JsonElement record : new JsonParser().parse(r.need("data")).getAsJsonArray()) {
                User.Train train = new User.Train();
                train.store_id = store.id;
                train.eq_id = e.id;
                train.time = now;
                for (JsonElement v : record.getAsJsonArray()) {
                    JsonObject o = v.getAsJsonObject();
                    int id = o.get("id").getAsInt();
                    if (e.item(id) == null) throw new Fail(400);
                    train.values.add(new User.Value(id, o.has("value") ? o.get("value").getAsString() : ""));
                }
                if (train.values.isEmpty()) throw new Fail(400);
                records.add(train);
            }
        } catch (IllegalStateException | UnsupportedOperationException | NullPointerException
                | com.google.gson.JsonParseException | NumberFormatException ex) {
            throw new Fail(400);
        }
        if (records.isEmpty()) throw new Fail(400);
        user.trains.addAll(records);
        return ok("");
    }

    private Object getUserTrain(Req r) {
        User user = r.user();
        Catalogue.Store store = r.store();
        YearMonth month = r.month();
        // One entry per day and equipment, holding that day's records of it in the order made.
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (User.Train t : user.trains) {
            LocalDateTime time = LocalDateTime.parse(t.time, TIME);
            if (t.store_id != store.id || !YearMonth.from(time).equals(month)) continue;
            Catalogue.Equipment e = data.equipment(t.eq_id, t.store_id);
            String day = time.format(DAY);
            Map<String, Object> group = groups.get(day + "/" + t.eq_id);
            if (group == null) {
                group = map("date", day, "name", e.name, "actually", new ArrayList<Object>());
                groups.put(day + "/" + t.eq_id, group);
            }
            List<Object> values = new ArrayList<>();
            for (User.Value v : t.values) {
                Catalogue.Item item = e.item(v.id);
                values.add(map("name", item.name, "unit", item.unit, "value", v.value));
            }
            @SuppressWarnings("unchecked")
            List<Object> actually = (List<Object>) group.get("actually");
            actually.add(values);
        }
        List<Object> list = new ArrayList<Object>(groups.values());
        Collections.reverse(list);
        return list(list);
    }

    /** The user's appointments at the store in the week the bookings tab shows: today and the six days after. */
    private Object getAppointmentList(Req r) {
        User user = r.user();
        Catalogue.Store store = r.store();
        finishPast();
        String from = now().toLocalDate().toString();
        String until = now().toLocalDate().plusDays(7).toString();
        List<User.Appointment> mine = new ArrayList<>();
        for (User.Appointment a : user.appointments) {
            if (a.store_id == store.id && a.start_time.compareTo(from) >= 0 && a.start_time.compareTo(until) < 0) mine.add(a);
        }
        mine.sort((a, b) -> a.start_time.compareTo(b.start_time));
        List<Object> list = new ArrayList<>();
        for (User.Appointment a : mine) {
            Catalogue.Coach c = data.coach(a.coach_id);
            User.Course course = user.course(a.user_course_id, a.store_id);
            list.add(map("id", a.id, "name", c.name, "course_name", course.course_name, "portrait", url(c.portrait),
                    "start_time", a.start_time, "end_time", a.end_time, "quantity", course.quantity,
                    "surplus", course.surplus, "status", a.status));
        }
        return list(list);
    }

    private Object getRefundRule(Req r) {
        Catalogue.Store store = r.store();
        return ok(map("refund_time", store.refund_time, "refund_percentage", store.refund_percentage));
    }

    /**
     * Cancels a booking: the hour goes back to the course. Until refund_time minutes before the
     * start it is free; later (and until the end) refund_percentage of the lesson price is kept,
     * taken from the balance. The refund record shows the lesson price less what was kept.
     */
    private Object refund(Req r) {
        User user = r.user();
        Catalogue.Store store = r.store();
        int id = r.num("appointment_id");
        finishPast();
        User.Appointment a = null;
        for (User.Appointment x : user.appointments) {
            if (x.id == id && x.store_id == store.id) a = x;
        }
        if (a == null) throw new Fail(400);
        if (a.status != User.Appointment.BOOKED) throw new Fail(408);
        LocalDateTime start = LocalDateTime.parse(a.start_time, TIME);
        boolean late = now().isAfter(start.minusMinutes(store.refund_time));
        BigDecimal price = money(data.coach(a.coach_id).price);
        BigDecimal kept = late
                ? price.multiply(BigDecimal.valueOf(store.refund_percentage)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                : BigDecimal.ZERO;
        a.status = User.Appointment.CANCELLED;
        user.course(a.user_course_id, a.store_id).surplus++;
        user.balance = plain(money(user.balance).subtract(kept));
        user.consumption.add(new User.Consumption(store.id, User.Consumption.REFUND, plain(price.subtract(kept)),
                now().format(TIME)));
        return ok("");
    }

    private Object getUserCourseList(Req r) {
        User user = r.user();
        Catalogue.Store store = r.store();
        List<Object> list = new ArrayList<>();
        for (User.Course c : user.courses) {
            if (c.store_id != store.id) continue;
            Catalogue.Coach coach = data.coach(c.coach_id);
            list.add(map("user_course_id", c.user_course_id, "name", coach.name, "course_name", c.course_name,
                    "portrait", url(coach.portrait), "quantity", c.quantity, "surplus", c.surplus, "status", c.status));
        }
        return list(list);
    }

    /** The hourly slots of that day in the store's hours that have not started and are free for the coach. */
    private Object getAppointmentTimeList(Req r) {
        User user = r.user();
        Catalogue.Store store = r.store();
        User.Course course = user.course(r.num("user_course_id"), store.id);
        if (course == null) throw new Fail(400);
        LocalDate day;
        try {
            day = LocalDate.parse(r.need("date"), DAY);
        } catch (DateTimeParseException e) {
            throw new Fail(400);
        }
        List<Object> time = new ArrayList<>();
        for (int h = store.open_hour; h < store.close_hour; h++) {
            LocalDateTime start = day.atTime(h, 0);
            if (start.isAfter(now()) && !taken(course.coach_id, null, start)) {
                time.add(Arrays.asList(start.format(HOUR_MINUTE), start.plusHours(1).format(HOUR_MINUTE)));
            }
        }
        if (time.isEmpty()) return empty();
        return ok(map("time", time));
    }

    private Object appointment(Req r) {
        User user = r.user();
        Catalogue.Store store = r.store();
        User.Course course = user.course(r.num("user_course_id"), store.id);
        if (course == null) throw new Fail(400);
        LocalDateTime start;
        try {
            start = LocalDateTime.parse(r.need("time"), TIME);
        } catch (DateTimeParseException e) {
            throw new Fail(400);
        }
        if (course.status != User.Course.RUNNING || course.surplus <= 0) throw new Fail(407);
        if (start.getMinute() != 0 || start.getSecond() != 0 || start.getHour() < store.open_hour
                || start.getHour() >= store.close_hour || !start.isAfter(now())) throw new Fail(407);
        if (taken(course.coach_id, user, start)) throw new Fail(407);
        User.Appointment a = new User.Appointment();
        a.id = newId();
        a.store_id = store.id;
        a.user_course_id = course.user_course_id;
        a.coach_id = course.coach_id;
        a.start_time = start.format(TIME);
        a.end_time = start.plusHours(1).format(TIME);
        user.appointments.add(a);
        course.surplus--;
        return ok("");
    }

    private Object getUserMember(Req r) {
        User user = r.user();
        Catalogue.Store store = r.store();
        User.Member m = member(user, store);
        if (m == null) {
            return ok(map("member_id", 0, "member_name", "", "member_pic", "", "pic", "", "expire_time", ""));
        }
        return ok(map("member_id", m.member_id, "member_name", m.member_name, "member_pic", url(m.member_pic),
                "pic", url(m.pic), "expire_time", m.expire_time));
    }

    private Object getContract(Req r) {
        User user = r.user();
        Catalogue.Store store = r.store();
        List<Object> list = new ArrayList<>();
        for (User.Contract c : user.contracts) {
            if (c.store_id == store.id) list.add(map("contract", url(c.contract), "create_time", c.create_time));
        }
        return list(list);
    }

    /** Profile and balance; membership name and expiry at the store ("" without one or without a store). */
    private Object getUserInfo(Req r) {
        User user = r.user();
        User.Member m = r.get("store_id").isEmpty() ? null : user.members.get(r.store().id);
        return ok(map("name", user.name, "portrait", url(user.portrait), "gender", user.gender,
                "birth", user.birth, "height", user.height, "weight", user.weight, "region", user.region,
                "member_name", m == null ? "" : m.member_name, "expire_time", m == null ? "" : m.expire_time,
                "money", user.balance));
    }

    private Object changeUserInfo(Req r) {
        User user = r.user();
        String name = r.need("name");
        String gender = r.need("gender");
        String birth = r.get("birth");
        String height = r.get("height");
        String weight = r.get("weight");
        if (!gender.matches("[01]") || !birth.matches("(\\d{4}-\\d{2}-\\d{2})?")
                || !height.matches("(\\d+(\\.\\d+)?)?") || !weight.matches("(\\d+(\\.\\d+)?)?")) {
            throw new Fail(400);
        }
        user.name = name;
        user.gender = Integer.parseInt(gender);
        user.birth = birth.isEmpty() ? "0000-00-00" : birth;
        user.height = height.isEmpty() ? "0" : height;
        user.weight = weight.isEmpty() ? "0" : weight;
        user.region = r.get("region");
        Part portrait = r.files.get("portrait");
        if (portrait != null && portrait.bytes.length > 0) {
            String ext = portrait.filename.matches(".*\\.(png|gif|jpeg)$")
                    ? portrait.filename.substring(portrait.filename.lastIndexOf('.')) : ".jpg";
            String file = "u" + newId() + ext;
            uploads.put(file, portrait.bytes);
            user.portrait = "img/" + file;
        }
        return ok("");
    }

    private Object getMessageList(Req r) {
        User user = r.user();
        Catalogue.Store store = r.store();
        List<User.Message> mine = new ArrayList<>();
        for (User.Message m : user.messages) {
            if (m.store_id == store.id) mine.add(m);
        }
        mine.sort((a, b) -> b.create_time.compareTo(a.create_time));
        List<Object> list = new ArrayList<>();
        for (User.Message m : mine) {
            list.add(map("id", m.id, "title", m.title, "content", m.content, "html", m.html,
                    "create_time", m.create_time, "status", m.status));
        }
        return list(list);
    }

    private Object readMessage(Req r) {
        User user = r.user();
        Catalogue.Store store = r.store();
        int id = r.num("message_id");
        for (User.Message m : user.messages) {
            if (m.id == id && m.store_id == store.id) {
                m.status = User.Message.READ;
                return ok("");
            }
        }
        throw new Fail(400);
    }

    private Object getUserHealth(Req r) {
        User user = r.user();
        Catalogue.Store store = r.store();
        List<Object> list = new ArrayList<>();
        for (User.Health h : user.health) {
            if (h.store_id == store.id) list.add(map("file", url(h.file), "time", h.time));
        }
        return list(list);
    }

    private Object consumeRecord(Req r) {
        User user = r.user();
        Catalogue.Store store = r.store();
        YearMonth month = r.month();
        List<User.Consumption> mine = new ArrayList<>();
        for (User.Consumption c : user.consumption) {
            if (c.store_id == store.id && YearMonth.from(LocalDateTime.parse(c.time, TIME)).equals(month)) mine.add(c);
        }
        mine.sort((a, b) -> b.time.compareTo(a.time));
        List<Object> list = new ArrayList<>();
        for (User.Consumption c : mine) {
            list.add(map("time", c.time, "type", c.type, "price", c.price));
        }
        return list(list);
    }

    private Object feedBack(Req r) {
        User user = r.user();
        String content = r.need("content");
        if (content.length() > 200) throw new Fail(400);
        user.feedback.add(content);
        return ok("");
    }

    private Object about() {
        return ok(map("content", data.about));
    }

    // ---- rules ----

    private LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    /** The user's membership at the store, or null when there is none or it has expired. */
    private User.Member member(User user, Catalogue.Store store) {
        User.Member m = user.members.get(store.id);
        boolean valid = m != null && m.member_id != 0 && LocalDateTime.parse(m.expire_time, TIME).isAfter(now());
        return valid ? m : null;
    }

    /** Bookings whose hour has passed are done. */
    private void finishPast() {
        for (User u : users.values()) {
            for (User.Appointment a : u.appointments) {
                if (a.status == User.Appointment.BOOKED && !LocalDateTime.parse(a.end_time, TIME).isAfter(now())) {
                    a.status = User.Appointment.DONE;
                }
            }
        }
    }

    /** Whether the coach (or the user, when given) already has a booking starting then. */
    private boolean taken(int coachId, User user, LocalDateTime start) {
        String time = start.format(TIME);
        for (User u : users.values()) {
            for (User.Appointment a : u.appointments) {
                if (a.status != User.Appointment.CANCELLED && a.start_time.equals(time)
                        && (a.coach_id == coachId || u == user)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException | NullPointerException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    // ---- answers ----

    private String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return baseUrl() + path;
    }

    private List<String> urls(List<String> paths) {
        List<String> list = new ArrayList<>();
        for (String p : paths) list.add(url(p));
        return list;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Error answers carry "data":null, which every bean parses, so the app sees their code. */
    private static Map<String, Object> answer(int code, Object data) {
        return map("code", code, "msg", MESSAGES.get(code), "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return answer(200, data);
    }

    /** Empty list or absent object: the app's parse of "" fails and shows its empty panel. */
    private static Map<String, Object> empty() {
        return map("code", 200, "msg", "暂无数据", "data", "");
    }

    private static Map<String, Object> list(List<?> list) {
        return list.isEmpty() ? empty() : ok(list);
    }

    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(200, "成功");
        MESSAGES.put(400, "参数错误");
        MESSAGES.put(401, "未登录/登录已过期");
        MESSAGES.put(402, "您不是本店会员");
        MESSAGES.put(403, "验证码错误");
        MESSAGES.put(404, "账号不存在");
        MESSAGES.put(405, "密码错误");
        MESSAGES.put(406, "账号已存在");
        MESSAGES.put(407, "该时段不可预约");
        MESSAGES.put(408, "该预约不可取消");
        MESSAGES.put(500, "服务器错误");
    }

    /** Ends a call with that code. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    static class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One request: its form or multipart fields, file parts and token header. */
    class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        final String token;

        Req(HttpExchange ex) throws IOException {
            String t = ex.getRequestHeaders().getFirst("token");
            token = t == null ? "" : t.trim();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (m.find()) parseMultipart(body, m.group(1));
            } else {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    fields.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            Pattern name = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
            Pattern filename = Pattern.compile("filename=\"([^\"]*)\"");
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                int head = indexOf(body, headEnd, start);
                if (next < 0 || head < 0 || head > next) break;
                String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
                Matcher n = name.matcher(headers);
                Matcher f = filename.matcher(headers);
                if (n.find()) {
                    if (f.find()) {
                        files.put(n.group(1), new Part(f.group(1), content));
                    } else {
                        fields.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        /** The trimmed field, "" when absent. */
        String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key) {
            String v = get(key);
            if (v.isEmpty()) throw new Fail(400);
            return v;
        }

        int num(String key) {
            try {
                return Integer.parseInt(need(key));
            } catch (NumberFormatException e) {
                throw new Fail(400);
            }
        }

        String tel() {
            String tel = need("tel");
            if (!tel.matches("\\d{11}")) throw new Fail(400);
            return tel;
        }

        User user() {
            String tel = token.isEmpty() ? null : tokens.get(token);
            User user = tel == null ? null : users.get(tel);
            if (user == null) throw new Fail(401);
            return user;
        }

        Catalogue.Store store() {
            Catalogue.Store store = data.store(num("store_id"));
            if (store == null) throw new Fail(400);
            return store;
        }

        /** "yyyy-M" or "yyyy-MM". */
        YearMonth month() {
            Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})").matcher(need("date"));
            if (!m.matches()) throw new Fail(400);
            int month = Integer.parseInt(m.group(2));
            if (month < 1 || month > 12) throw new Fail(400);
            return YearMonth.of(Integer.parseInt(m.group(1)), month);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Fail(400);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
