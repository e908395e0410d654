/*
 * Stand-in for the JPush push SDK. Custom messages come from the backend stand-in: from init on, one thread per
 * process asks it (service push.poll, at the app's API address) for the pushes after the last one seen, and
 * each arrives as JPush delivers one, a broadcast of ACTION_MESSAGE_RECEIVED to the app with EXTRA_MESSAGE and
 * EXTRA_EXTRA (its extras as a JSON object), sent with the app's JPUSH_MESSAGE permission. setAlias succeeds
 * (code 0, on the main thread), and the registration id is made once per install and kept in the app's shared
 * preferences.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;

import cn.fendedex.base.http.base.client.PostClient;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static boolean debugMode;
    private static volatile Context appContext;
    private static Thread poller;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        if (poller == null) {
            poller = new Thread(new Runnable() {
                @Override
                public void run() {
                    poll();
                }
            }, "jpush-poll");
            poller.setDaemon(true);
            poller.start();
        }
    }

    /** Asks for the pushes after the last one seen, again and again; the backend answers when it has one. */
    private static void poll() {
        long seen = 0;
        while (true) {
            try {
                JsonObject data = new JsonObject();
                data.addProperty("after", seen);
                JsonObject body = new JsonObject();
                body.addProperty("service", "push.poll");
                body.add("data", data);
                JsonObject reply = JsonParser.parseString(PostClient.post(body.toString())).getAsJsonObject();
                if (reply.get("code").getAsInt() != 0) {
                    throw new IllegalStateException(reply.get("msg").getAsString());
                }
                for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("pushes")) {
                    JsonObject push = e.getAsJsonObject();
                    seen = push.get("seq").getAsLong();
                    deliver(push.get("message").getAsString(), push.getAsJsonObject("extras").toString());
                }
            } catch (Exception e) {
                Log.d(TAG, "no pushes: " + e.getMessage());
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
    }

    private static void deliver(final String message, final String extras) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = appContext;
                Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
                intent.addCategory(context.getPackageName());
                intent.setPackage(context.getPackageName());
                intent.putExtra(EXTRA_MESSAGE, message);
                intent.putExtra(EXTRA_EXTRA, extras);
                context.sendBroadcast(intent, context.getPackageName() + ".permission.JPUSH_MESSAGE");
            }
        });
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(0, alias, null);
                }
            }
        });
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            byte[] bytes = new byte[9];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            id = sb.toString();
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }
}
