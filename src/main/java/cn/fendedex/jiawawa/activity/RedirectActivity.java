/*
 * Pass-through activity that forwards an incoming data URI to SplashActivity, or else opens its
 * url extra through UrlNavigator. It finishes within the same onCreate, so it does not stay in the
 * back stack.
 */
package cn.fendedex.jiawawa.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.fendedex.jiawawa.util.UrlNavigator;

public class RedirectActivity extends BaseActivity {
    Uri intentUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.intentUri = this.getIntent().getData();
        if (intentUri != null) {
            openSplash();
        } else {
            openUrlFromExtra();
        }
        finish();
    }

    private void openSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setData(intentUri);
        startActivity(intent);
    }

    private void openUrlFromExtra() {
        String url = this.getIntent().getStringExtra("url");
        UrlNavigator.openUrl(this, url);
    }
}
