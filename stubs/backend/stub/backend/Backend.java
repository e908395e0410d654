/*
 * Stand-in for the game's backend, not the real server: the state behind BackendServer. Users, rooms and
 * machines start from stubs/data/machines.json (which the Gizwits stand-in reads too); every answer is
 * computed from that state and the requests it has seen. Rooms, rounds and prizes are in Rooms, recharge
 * and privilege cards in Shop; users, login, addresses and the app.* services are here.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

    /** The code the app treats as an expired login (500..599). */
    public static final int TOKEN_EXPIRED = 501;

    /** A refusal: the reply carries this code and message. */
    public static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The user as UserInfoModel reads it; transient fields stay on the server. */
    static class User {
        int uid;
        String nickname;
        String token;
        String head_img;
        String mobile;
        int free_times;
        int bean_count;
        boolean is_set_pay_passwd;
        Map<String, String> gizwits_user_obj = new LinkedHashMap<>();
        /** In fen, as UserInfoModel says. */
        double balance;
        int send_free_times;
        transient String phone;
        transient String passwd;
        transient String payPasswd;
        transient String openid;
        transient int paidOrders;
        transient List<Shop.Coupon> coupons = new ArrayList<>();
        transient List<Address> addresses = new ArrayList<>();
    }

    /** An address as AddressModel reads it. */
    static class Address {
        int id;
        String consignee_name;
        String mobile;
        String area;
        String address;
    }

    final JsonObject data;
    final JsonObject update;
    final List<User> users = new ArrayList<>();
    /** The last code sent to each phone number. */
    public final Map<String, String> sentCodes = new LinkedHashMap<>();
    /** Services that fail as a busy server fails them, while named here. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    /** This server's own address (scheme, host and port), for the links it hands out. */
    volatile String origin = "http://127.0.0.1";
    final Shop shop;
    final Rooms rooms;
    private final Random random = new Random();
    /** The pushes sent to every device, oldest first, each with its seq. */
    private final Deque<Map<String, Object>> pushes = new ArrayDeque<>();
    private long pushSeq;
    private int nextUid = 10001;
    private int nextAddressId = 1;

    public Backend() {
        data = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/machines.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        update = data.getAsJsonObject("update");
        shop = new Shop(this);
        rooms = new Rooms(this);
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("nickname").getAsString());
            u.phone = o.get("mobile").getAsString();
            u.mobile = mask(u.phone);
            u.passwd = o.get("passwd").getAsString();
            u.bean_count = o.get("bean_count").getAsInt();
            u.free_times = o.get("free_times").getAsInt();
            u.balance = o.get("balance").getAsDouble();
        }
    }

    /** Answers one request; client is the request's "client" object (may be empty). */
    synchronized Object call(String service, JsonObject req, String token, JsonObject client) {
        if (failing.contains(service))
            throw new Refused(1, "服务器繁忙，请稍后再试");
        switch (service) {
            case "sms.send_vcode":
                return sendCode(req);
            case "account.login":
                return login(req);
            case "account.valid_token":
                return validToken(token);
            case "account.get_userinfo":
                return user(token);
            case "account.logout":
                user(token).token = null;
                return null;
            case "account.set_pay_passwd":
                return setPayPasswd(user(token), req);
            case "account.address_list":
                return map("address_list", user(token).addresses);
            case "account.add_address":
                return addAddress(user(token), req);
            case "account.edit_address":
                return editAddress(user(token), req);
            case "account.remove_address":
                return removeAddress(user(token), req);
            case "account.query_user_boon":
                return shop.userBoon(user(token));
            case "account.my_coupon":
                return shop.myCoupons(user(token));
            case "account.coupon_take":
                return shop.takeCoupon(user(token), req);
            case "recharge.denominations":
                return shop.denominations(user(token));
            case "recharge.create_order":
                return shop.createOrder(user(token), req);
            case "recharge.pay":
                return shop.pay(user(token), req);
            case "app.home_page":
                return homePage(guest(token));
            case "app.text_link":
                return map("activity_obj", textLinks(str(req, "tag")));
            case "app.about":
                JsonObject about = data.getAsJsonObject("about");
                return map("email", str(about, "email"), "phone", str(about, "phone"), "site_url", absolute(str(about, "site_url")));
            case "app.update":
                return appUpdate(client);
            case "room.detail":
                return rooms.detail(guest(token), req);
            case "room.quit":
                return rooms.quit(user(token), req);
            case "machine.list":
                return rooms.machineList(rooms.machine(num(req, "machine_id")));
            case "machine.prepare_play":
                return rooms.preparePlay(user(token), req);
            case "machine.continue_play":
                return rooms.continuePlay(user(token), req);
            case "machine.play":
                return rooms.play(user(token), req);
            case "machine.off_play":
                return rooms.offPlay(user(token), req);
            case "machine.unbind":
                return rooms.unbind(user(token), req);
            case "device.report":
                return rooms.deviceReport(req);
            case "play.records":
                return rooms.records(user(token), req);
            case "play.record_detail":
                return rooms.recordDetail(user(token), req);
            case "prize.exchange_bean":
                return rooms.exchangeBean(user(token), req);
            case "prize.apply":
                return rooms.applyData(user(token), req);
            case "play.exchange_prize":
                return rooms.exchangePrize(user(token), req);
            case "push.poll":
                return pushPoll(req);
            default:
                throw new Refused(404, "未知的服务: " + service);
        }
    }

    /** A custom message to every device, as the push service sends it; the push stand-in fetches it. */
    void push(String message, Map<String, Object> extras) {
        pushes.add(map("seq", ++pushSeq, "message", message, "extras", extras));
        if (pushes.size() > 100)
            pushes.poll();
        notifyAll();
    }

    /**
     * The pushes after the one the device saw last, waiting up to a second for one. A device that saw more than
     * this server sent met an earlier server: it gets all that are kept.
     */
    private Map<String, Object> pushPoll(JsonObject req) {
        long after = req.has("after") ? req.get("after").getAsLong() : 0;
        if (after > pushSeq)
            after = 0;
        long end = System.currentTimeMillis() + 1000;
        try {
            while (pushSeq <= after && System.currentTimeMillis() < end)
                wait(Math.max(1, end - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> push : pushes) {
            if ((Long) push.get("seq") > after)
                list.add(push);
        }
        return map("pushes", list);
    }

    /** The user whose token came with the request; an unknown token is refused as expired. */
    User user(String token) {
        for (User u : users) {
            if (token != null && token.equals(u.token))
                return u;
        }
        throw new Refused(TOKEN_EXPIRED, "登录已过期，请重新登录");
    }

    /** The user of the token, or null for a visitor (no token, or one it does not know). */
    User guest(String token) {
        for (User u : users) {
            if (token != null && token.equals(u.token))
                return u;
        }
        return null;
    }

    private JsonObject sendCode(JsonObject req) {
        String mobile = str(req, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}"))
            throw new Refused(1, "手机号格式有误");
        String code = String.valueOf(1000 + random.nextInt(9000));
        sentCodes.put(mobile, code);
        JsonObject o = new JsonObject();
        o.addProperty("is_send", true);
        o.addProperty("msg", "voice".equals(str(req, "type")) ? "语音验证码已拨出" : "验证码已发送");
        return o;
    }

    private JsonObject login(JsonObject req) {
        String type = str(req, "type");
        String mobile = str(req, "mobile");
        User user;
        if ("sms".equals(type)) {
            String code = sentCodes.get(mobile);
            if (code == null || !code.equals(str(req, "vcode")))
                throw new Refused(1, "验证码错误");
            sentCodes.remove(mobile);
            user = find(mobile, null);
            if (user == null) {
                user = newUser("用户" + mobile.substring(7));
                user.phone = mobile;
                user.mobile = mask(mobile);
                user.free_times = user.send_free_times = 1;
            }
        } else if ("mobile".equals(type)) {
            user = find(mobile, null);
            if (user == null || user.passwd == null || !user.passwd.equals(str(req, "passwd")))
                throw new Refused(1, "手机号或密码错误");
        } else if ("qq".equals(type) || "wechat".equals(type)) {
            JsonObject auth = req.getAsJsonObject(type);
            String openid = auth == null ? null : str(auth, "openid");
            if (openid == null || str(auth, "access_token") == null)
                throw new Refused(1, "授权信息有误");
            user = find(null, type + ":" + openid);
            if (user == null) {
                user = newUser(("qq".equals(type) ? "QQ用户" : "微信用户") + openid.substring(0, Math.min(4, openid.length())));
                user.openid = type + ":" + openid;
                user.free_times = user.send_free_times = 1;
            }
        } else {
            throw new Refused(1, "不支持的登录方式");
        }
        user.token = UUID.randomUUID().toString();
        // A new user's gift is told in the reply to his first login only.
        JsonObject reply = new com.google.gson.Gson().toJsonTree(user).getAsJsonObject();
        user.send_free_times = 0;
        return reply;
    }

    private JsonObject validToken(String token) {
        JsonObject o;
        try {
            o = new com.google.gson.Gson().toJsonTree(user(token)).getAsJsonObject();
            o.addProperty("is_valid", true);
        } catch (Refused e) {
            o = new JsonObject();
            o.addProperty("is_valid", false);
        }
        return o;
    }

    /** Checks the code sent to the phone, binds the phone when the user has none, and sets the password. */
    private Map<String, Object> setPayPasswd(User user, JsonObject req) {
        String mobile = str(req, "mobile");
        String code = sentCodes.get(mobile);
        if (code == null || !code.equals(str(req, "vcode")))
            throw new Refused(1, "验证码错误");
        if (user.phone == null) {
            User other = find(mobile, null);
            // Answered as a result, not a refusal: the request was right, the number is taken.
            if (other != null && other != user)
                return result(false, "该手机号已绑定其他账号");
            user.phone = mobile;
            user.mobile = mask(mobile);
        }
        sentCodes.remove(mobile);
        user.payPasswd = str(req, "passwd");
        user.is_set_pay_passwd = true;
        return result(true, "支付密码设置成功");
    }

    private Map<String, Object> addAddress(User user, JsonObject req) {
        Address a = new Address();
        a.id = nextAddressId++;
        fill(a, req);
        user.addresses.add(a);
        Map<String, Object> m = result(true, "添加成功");
        m.put("id", a.id);
        return m;
    }

    private Map<String, Object> editAddress(User user, JsonObject req) {
        Address a = address(user, num(req, "address_id"));
        if (a == null)
            return result(false, "地址不存在");
        fill(a, req);
        return result(true, "修改成功");
    }

    private Map<String, Object> removeAddress(User user, JsonObject req) {
        Address a = address(user, num(req, "address_id"));
        if (a == null)
            return result(false, "地址不存在");
        user.addresses.remove(a);
        return result(true, "删除成功");
    }

    private static void fill(Address a, JsonObject req) {
        a.consignee_name = str(req, "consignee_name");
        a.mobile = str(req, "mobile");
        a.area = str(req, "area");
        a.address = str(req, "address");
    }

    private static Address address(User user, int id) {
        for (Address a : user.addresses) {
            if (a.id == id)
                return a;
        }
        return null;
    }

    private Map<String, Object> homePage(User user) {
        List<Map<String, Object>> banners = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            banners.add(map("image_url", str(b, "image_url"), "link", absolute(str(b, "link"))));
        }
        return map("free_times", user == null ? 0 : user.free_times,
                "head_slider_list", banners,
                "room_list", rooms.roomList());
    }

    /** The text links placed at the tag, as TextLinkModel reads them. */
    List<Map<String, Object>> textLinks(String tag) {
        List<Map<String, Object>> list = new ArrayList<>();
        JsonArray links = tag == null ? null : data.getAsJsonObject("text_links").getAsJsonArray(tag);
        if (links != null) {
            for (JsonElement e : links) {
                JsonObject l = e.getAsJsonObject();
                list.add(map("title", str(l, "title"), "url", absolute(str(l, "url"))));
            }
        }
        return list;
    }

    /** Offers the data file's update when its version is above the client's. */
    private Map<String, Object> appUpdate(JsonObject client) {
        int clientVersion = client == null ? 0 : num(client, "ve_code");
        boolean newer = update.get("vesion_code").getAsInt() > clientVersion;
        List<Map<String, Object>> content = new ArrayList<>();
        if (newer) {
            content.add(map("type", "app",
                    "download_url", absolute(str(update, "download_url")),
                    "vesion_code", update.get("vesion_code").getAsInt(),
                    "vesion_name", str(update, "vesion_name"),
                    "force_update", update.get("force_update").getAsBoolean(),
                    "update_desc", str(update, "update_desc"),
                    "need_alert", update.get("need_alert").getAsBoolean()));
        }
        return map("need_update", newer, "content", content);
    }

    /** A path of this server ("/...") made a full URL; anything else as it is. */
    String absolute(String url) {
        return url != null && url.startsWith("/") ? origin + url : url;
    }

    /** The share card for a room or a recharge, from the data file's share entry. */
    Map<String, Object> share(String title, String img) {
        JsonObject s = data.getAsJsonObject("share");
        return map("img", img == null ? str(s, "img") : img,
                "title", title == null ? str(s, "title") : title,
                "desc", str(s, "desc"),
                "url", absolute(str(s, "url")));
    }

    private User find(String phone, String openid) {
        for (User u : users) {
            if ((phone != null && phone.equals(u.phone)) || (openid != null && openid.equals(u.openid)))
                return u;
        }
        return null;
    }

    private User newUser(String nickname) {
        User u = new User();
        u.uid = nextUid++;
        u.nickname = nickname;
        u.head_img = "http://127.0.0.1/img/head" + u.uid + ".png";
        u.gizwits_user_obj.put("uid", "giz" + u.uid);
        u.gizwits_user_obj.put("token", UUID.randomUUID().toString());
        shop.welcome(u);
        users.add(u);
        return u;
    }

    private static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** A ResultOkMsgModel. */
    static Map<String, Object> result(boolean ok, String msg) {
        return map("ok", ok, "msg", msg);
    }

    /** A reply object from key, value, key, value... */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static List<Integer> nums(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (Iterator<JsonElement> it = e.getAsJsonArray().iterator(); it.hasNext(); )
                list.add(it.next().getAsInt());
        }
        return list;
    }
}
