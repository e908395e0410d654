/*
 * Stand-in for the Umeng social SDK: activity results are accepted, and a share of a web link is accepted and
 * ends there (it is logged; no platform is reached).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final String TAG = "UMShareAPI";
    private static final UMShareAPI instance = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + "/" + resultCode);
    }

    /** Shares the link url, with its title, description and thumbnail image URL, to the platform. */
    public void shareWeb(Activity activity, SHARE_MEDIA platform, String url, String title, String description, String thumbUrl) {
        Log.i(TAG, "share to " + platform + ": " + title + " / " + description + " / " + url + " / " + thumbUrl);
    }
}
