package cn.fendedex.jiawawa.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import cn.fendedex.jiawawa.service.AccountHelper;

/**
 * The launcher: shows the app name for a moment, checks the stored token, then SplashNavigator
 * leaves for the guide or the main screen.
 */
public class SplashActivity extends BaseActivity {

    private static final long SPLASH_DELAY = 1500L;

    Handler handler = new Handler();
    Runnable navigator = new SplashNavigator(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView appName = new TextView(this);
        appName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        appName.setTextColor(Color.WHITE);
        appName.setTextSize(28);
        appName.setGravity(Gravity.CENTER);
        appName.setBackgroundColor(0xffffa410);
        setContentView(appName);

        AccountHelper.validateToken();
        handler.postDelayed(navigator, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // Leaving by the back key must not start the next screen afterwards.
        handler.removeCallbacks(navigator);
        super.onDestroy();
    }
}
