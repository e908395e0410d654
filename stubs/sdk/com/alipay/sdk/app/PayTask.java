/* Stand-in for the Alipay payment SDK (a billing service): every payment ends unpaid, as cancelled by the user. */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Returns Alipay's result string for a payment the user cancelled (6001). */
    public String pay(String orderInfo) {
        Log.i("PayTask", "pay: not paid, cancelled");
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
