/*
 * Stand-in for the Tencent QQ sign-in SDK: every sign-in is approved. login answers the listener's onComplete on
 * the main thread with an org.json.JSONObject of access_token (random), expires_in and openid (derived from the
 * app id, so stable for that app id); no activity is started, so there is no activity result to hand on.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class Tencent {
    /** Seconds a token lasts: 90 days. */
    private static final long EXPIRES_IN = 7776000L;
    private static final SecureRandom random = new SecureRandom();

    private final String appId;
    private final Context context;
    private String accessToken;
    private String expiresIn;
    private String openId;

    private Tencent(String appId, Context context) {
        this.appId = appId == null ? "" : appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** Approves the sign-in; returns 0, the request was taken. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            response.put("openid", openIdOf(appId));
            response.put("access_token", hex(randomBytes(16)));
            response.put("expires_in", String.valueOf(EXPIRES_IN));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * The result of a sign-in comes from login itself, never through an activity result, so nothing is handed
     * on and false is returned.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        Log.d("Tencent", "onActivityResultData " + requestCode + "/" + resultCode + ": no sign-in result pending");
        return false;
    }

    private static String openIdOf(String appId) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return hex(md5.digest(("openid:" + appId).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
