/*
 * Decides where the splash screen leads: the guide while the stored guide version is below 2, the
 * main screen after that. Starting the guide writes version 2, so later launches go straight to
 * the main screen. Any link carried by the splash intent is then opened, and the splash finishes
 * on both branches.
 */
package cn.fendedex.jiawawa.activity;

import android.content.Intent;
import android.net.Uri;

import cn.fendedex.jiawawa.activity.guide.GuideActivity;
import cn.fendedex.jiawawa.util.UrlNavigator;
import cn.fendedex.jiawawa.util.UserPrefs;

class SplashNavigator implements Runnable {
    final SplashActivity splashActivity;

    SplashNavigator(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        // 跳转页面
        Intent intent;
        if (UserPrefs.getInt("guide_v", 0) >= 2) {
            intent = new Intent(splashActivity, MainActivity.class);
            splashActivity.startActivity(intent);
        } else {
            intent = new Intent(splashActivity, GuideActivity.class);
            splashActivity.startActivity(intent);
            UserPrefs.putInt("guide_v", 2);
        }
        // A link handed over by RedirectActivity opens above the screen just started.
        Uri link = splashActivity.getIntent().getData();
        if (link != null) {
            UrlNavigator.openUrl(splashActivity, link.toString());
        }
        splashActivity.finish();
    }
}
