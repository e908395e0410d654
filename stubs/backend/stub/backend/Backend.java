/*
 * Stand-in for the game's backend, not the real server: the state behind BackendServer. Users, rooms and
 * machines start from stubs/data/machines.json (which the Gizwits stand-in reads too); every answer is
 * computed from that state and the requests it has seen.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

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
        double balance;
        int send_free_times;
        transient String phone;
        transient String passwd;
        transient String payPasswd;
        transient String openid;
    }

    final JsonObject data;
    final JsonObject update;
    final List<User> users = new ArrayList<>();
    /** The last code sent to each phone number. */
    public final Map<String, String> sentCodes = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextUid = 10001;

    public Backend() {
        data = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/machines.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        update = data.getAsJsonObject("update");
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

    synchronized Object call(String service, JsonObject req, String token) {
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
            default:
                throw new Refused(404, "未知的服务: " + service);
        }
    }

    /** The user whose token came with the request; an unknown token is refused as expired. */
    User user(String token) {
        for (User u : users) {
            if (token != null && token.equals(u.token))
                return u;
        }
        throw new Refused(TOKEN_EXPIRED, "登录已过期，请重新登录");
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

    private User login(JsonObject req) {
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
        return user;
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
        users.add(u);
        return u;
    }

    private static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
