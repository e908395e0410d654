/*
 * Stand-in for WeChat's token server (a sign-in service), not WeChat: on the backend stand-in's HTTP server it
 * answers /sns/oauth2/access_token in plain JSON as WeChat does. An authorised code gives a new access token for
 * the WeChat user that the code stands for (the same code, the same openid); an empty or missing code is refused.
 * AppHost routes the app's requests for https://api.weixin.qq.com here.
 */
package stub.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class WechatOAuth implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String code = query.get("code");
        JsonObject reply = new JsonObject();
        if (code == null || code.isEmpty()) {
            reply.addProperty("errcode", 40029);
            reply.addProperty("errmsg", "invalid code");
        } else if (!"authorization_code".equals(query.get("grant_type"))) {
            reply.addProperty("errcode", 40002);
            reply.addProperty("errmsg", "invalid grant_type");
        } else {
            reply.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            reply.addProperty("expires_in", 7200);
            reply.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            reply.addProperty("openid", Shop.md5("wechat:" + code));
            reply.addProperty("scope", "snsapi_userinfo");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        BackendServer.send(exchange, reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
