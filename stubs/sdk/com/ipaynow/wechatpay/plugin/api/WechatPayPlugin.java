/*
 * Stand-in for the ipaynow WeChat pay plugin (a billing service): every payment ends unpaid; the receiver gets
 * respCode "02" (cancelled) on the main thread.
 */
package com.ipaynow.wechatpay.plugin.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;

/**
 * pay ignores its order message and opens no payment screen, where the real plugin passes that
 * signed message on to WeChat to be paid.
 */
public class WechatPayPlugin {
    private static final WechatPayPlugin instance = new WechatPayPlugin();

    private Activity activity;
    private ReceivePayResult receiver;

    private WechatPayPlugin() {
    }

    public static WechatPayPlugin getInstance() {
        return instance;
    }

    public WechatPayPlugin init(Activity activity) {
        this.activity = activity;
        return this;
    }

    public WechatPayPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(String preSignMessage) {
        Log.i("WechatPayPlugin", "pay: not paid, cancelled");
        final ReceivePayResult target = receiver;
        final ResponseParams params = new ResponseParams();
        params.respCode = "02";
        params.respMsg = "用户取消";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onIpaynowTransResult(params);
                }
            }
        });
    }
}
