/*
 * Stand-in for the game's backend, not the real server: recharge (amounts and privilege cards from the data
 * file, orders, payment by balance) and the users' privilege coupons. A remainder due by Alipay or WeChat
 * only gets its pay request: the order stays unpaid, as nothing here takes real money.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stub.backend.Backend.User;

import static stub.backend.Backend.map;
import static stub.backend.Backend.num;
import static stub.backend.Backend.result;
import static stub.backend.Backend.str;

class Shop {

    /** A privilege coupon of a user, as PrivilegeCardModel reads it. */
    static class Coupon {
        int id;
        int type;
        String name;
        String pic;
        String left_days;
        String detail_info;
        String desc;
        /** 1 can be taken, 2 taken (PrivilegeTakeStatusConstant). */
        int status;
        transient int days;
        transient int freeTimes;
        transient long created;
    }

    /** A recharge order, as RechargeCreateOrderModel reads it. */
    static class Order {
        String order_id;
        int bean_count;
        /** 0 waiting for payment, 6 paid (RechargeOrderStatus). */
        int order_status;
        double order_amount;
        /** In yuan, like the amount. */
        double user_balance;
        JsonArray pay_strategy;
        transient User user;
        transient JsonObject product;
        transient int productType;
    }

    final Backend backend;
    final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextCouponId = 1;
    private int nextOrder = 1;

    Shop(Backend backend) {
        this.backend = backend;
    }

    /** Every new user gets the data file's welcome coupons. */
    void welcome(User user) {
        for (JsonElement e : backend.data.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            addCoupon(user, num(c, "type"), str(c, "name"), str(c, "pic"), num(c, "days"), num(c, "free_times"),
                    str(c, "detail_info"), str(c, "desc"));
        }
    }

    private void addCoupon(User user, int type, String name, String pic, int days, int freeTimes, String detail, String desc) {
        Coupon c = new Coupon();
        c.id = nextCouponId++;
        c.type = type;
        c.name = name;
        c.pic = pic;
        c.days = days;
        c.freeTimes = freeTimes;
        c.detail_info = detail;
        c.desc = desc;
        c.status = 1;
        c.created = System.currentTimeMillis();
        user.coupons.add(c);
    }

    /** The coupons with their days left counted from now. */
    private static List<Coupon> counted(List<Coupon> coupons) {
        for (Coupon c : coupons) {
            long gone = (System.currentTimeMillis() - c.created) / (24L * 3600 * 1000);
            c.left_days = "剩余" + Math.max(0, c.days - gone) + "天";
        }
        return coupons;
    }

    /** UserBoonModel: the coupons not taken yet, and the first-recharge offer until he has paid an order. */
    Map<String, Object> userBoon(User user) {
        List<Coupon> open = new ArrayList<>();
        for (Coupon c : user.coupons) {
            if (c.status != 2)
                open.add(c);
        }
        return map("sc_boon", user.paidOrders == 0 ? str(backend.data, "sc_boon") : "",
                "user_coupons", counted(open));
    }

    /** MyPrivilegeModel: all his coupons, the free plays they hold, and the free plays he has left. */
    Map<String, Object> myCoupons(User user) {
        int total = 0;
        for (Coupon c : user.coupons)
            total += c.freeTimes;
        return map("total_times", total, "wait_user_times", user.free_times, "coupon_list", counted(user.coupons));
    }

    /** Takes a coupon: its free plays go to the user; one already taken is refused. */
    Map<String, Object> takeCoupon(User user, JsonObject req) {
        for (Coupon c : user.coupons) {
            if (c.id == num(req, "coupon_id")) {
                if (c.status == 2)
                    return result(false, "已经领取过了");
                c.status = 2;
                user.free_times += c.freeTimes;
                return result(true, "领取成功，获得" + c.freeTimes + "次免费特权");
            }
        }
        return result(false, "特权不存在");
    }

    /** GetRechargeDenominationsModel. */
    Map<String, Object> denominations(User user) {
        List<Map<String, Object>> links = backend.textLinks("recharge");
        return map("bean_count", user.bean_count,
                "text_link", links.isEmpty() ? null : links.get(0),
                "coupon_list", backend.data.getAsJsonArray("privilege_cards"),
                "denomination_list", backend.data.getAsJsonArray("denominations"));
    }

    /** An order for an amount (product_type 0) or a privilege card (1 week, 2 month). */
    Order createOrder(User user, JsonObject req) {
        int type = num(req, "product_type");
        JsonObject product = product(type, num(req, "product_id"));
        if (product == null)
            throw new Backend.Refused(1, "商品不存在");
        Order o = new Order();
        o.order_id = "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        o.bean_count = num(product, "bean_count");
        o.order_status = 0;
        o.order_amount = product.get("price").getAsDouble();
        o.user_balance = user.balance / 100;
        o.pay_strategy = backend.data.getAsJsonArray("pay_strategy");
        o.user = user;
        o.product = product;
        o.productType = type;
        orders.put(o.order_id, o);
        return o;
    }

    private JsonObject product(int type, int id) {
        JsonArray list = backend.data.getAsJsonArray(type == 0 ? "denominations" : "privilege_cards");
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, type == 0 ? "denomination_id" : "id") == id)
                return p;
        }
        return null;
    }

    /**
     * PayModel. The balance (with the pay password) pays first; when it covers the order, the order is
     * settled (20); otherwise the remainder gets an Alipay (2) or WeChat (3) pay request (10) and stays unpaid.
     */
    Map<String, Object> pay(User user, JsonObject req) {
        Order o = orders.get(str(req, "order_id"));
        if (o == null || o.user != user)
            throw new Backend.Refused(1, "订单不存在");
        if (o.order_status != 0)
            throw new Backend.Refused(1, "订单已支付");
        double fromBalance = 0;
        if (num(req, "is_use_balance") == 1) {
            if (user.payPasswd == null)
                throw new Backend.Refused(1, "请先设置支付密码");
            if (!user.payPasswd.equals(str(req, "pay_passwd")))
                throw new Backend.Refused(1, "支付密码错误");
            fromBalance = Math.min(user.balance / 100, o.order_amount);
        }
        double due = Math.round((o.order_amount - fromBalance) * 100) / 100.0;
        int payType = num(req, "pay_type");
        if (due <= 0) {
            user.balance -= Math.round(fromBalance * 100);
            int sent = settle(o);
            return map("pay_status", 20, "pay_type", 0,
                    "alipay_pay_request", null, "nowpay_pay_request", null,
                    "share_obj", backend.share(null, null),
                    "send_free_times", sent);
        }
        if (payType == 2)
            return map("pay_status", 10, "pay_type", 2, "alipay_pay_request", alipayRequest(o, due),
                    "nowpay_pay_request", null, "share_obj", backend.share(null, null), "send_free_times", 0);
        if (payType == 3)
            return map("pay_status", 10, "pay_type", 3, "alipay_pay_request", null,
                    "nowpay_pay_request", nowpayRequest(o, due), "share_obj", backend.share(null, null), "send_free_times", 0);
        throw new Backend.Refused(1, "余额不足，请选择支付方式");
    }

    /** Pays the order out: its beans, and its free plays (an amount) or its coupon (a card). */
    private int settle(Order o) {
        User user = o.user;
        o.order_status = 6;
        user.bean_count += o.bean_count;
        user.paidOrders++;
        JsonObject p = o.product;
        if (o.productType == 0) {
            int free = num(p, "free_times");
            user.free_times += free;
            return free;
        }
        addCoupon(user, num(p, "type"), str(p, "title"), str(p, "pic"), num(p, "days"), num(p, "free_times"),
                str(p, "detail_info"), str(p, "desc"));
        return 0;
    }

    private String alipayRequest(Order o, double due) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("partner", "stand-in");
        f.put("out_trade_no", o.order_id);
        f.put("subject", o.bean_count + "开心豆");
        f.put("body", "开心豆充值");
        f.put("total_fee", String.format("%.2f", due));
        f.put("notify_url", backend.origin + "/pay/notify");
        f.put("service", "mobile.securitypay.pay");
        f.put("_input_charset", "utf-8");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet())
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append("=\"").append(e.getValue()).append('"');
        return sb + "&sign=\"" + md5(sb.toString()) + "\"&sign_type=\"MD5\"";
    }

    /** NowPayRequestData: every field a String, the amount in fen, signed over the others. */
    private Map<String, String> nowpayRequest(Order o, double due) {
        Map<String, String> f = new TreeMap<>();
        f.put("app_id", "stand-in");
        f.put("mht_order_no", o.order_id);
        f.put("mht_order_type", "01");
        f.put("mht_order_name", o.bean_count + "开心豆");
        f.put("mht_currency_type", "156");
        f.put("mht_order_amt", String.valueOf(Math.round(due * 100)));
        f.put("mht_order_start_time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        f.put("mht_order_time_out", "3600");
        f.put("consumer_id", String.valueOf(o.user.uid));
        f.put("consumer_name", o.user.nickname);
        f.put("mht_order_detail", "开心豆充值");
        f.put("notify_url", backend.origin + "/pay/notify");
        f.put("mht_reserved", "");
        f.put("pay_channel_type", "13");
        f.put("mht_charset", "UTF-8");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (!e.getValue().isEmpty())
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        f.put("mht_sign_type", "MD5");
        f.put("mht_signature", md5(sb.toString()));
        return f;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
